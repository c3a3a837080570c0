/*
 * Drives AudioPlayerController's player callbacks against a PlayerImpl with a two-period timeline.
 * It checks what each callback stores by event id and what the listener receives. attachPlayer
 * sets the positions and buffering, initializes on the main looper and records each event's class
 * name and id. Each test then sets the tracker by hand to put the player on queued, playing or
 * reading periods.
 */
package app.audio.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.PlaybackEventTime;
import android.os.Looper;
import android.util.SparseArray;
import collect.ArrayBackedList;
import common.SystemTimeSource;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import player.MediaTimeline;
import player.PlaybackError;
import player.PlayerImpl;
import source.BasePeriodId;
import source.PeriodId;
import support.EventListenerSet;
import tracking.PeriodQueueTracker;

@RunWith(RobolectricTestRunner.class)
public class PlayerEventsTest {
    private final PeriodId first = new PeriodId(new BasePeriodId("first", -1, -1));
    private final PeriodId second = new PeriodId(new BasePeriodId("second", -1, -1));
    private final List<String> received = new ArrayList<>();
    private PlayerImpl player;
    private AudioPlayerController controller;
    private PeriodQueueTracker tracker;

    @Before
    public void attachPlayer() {
        player = new PlayerImpl();
        // Window 1's 9_000_000 us comes back as 9000 ms for a load event on window 1.
        player.timeline = new MediaTimeline(new Object[] {"first", "second"}, new long[] {7_000_000, 9_000_000});
        player.contentPositionMs = 1500;
        // The two positions differ so each check shows which one an event took: 1500 off an ad,
        // 2500 on an ad being played.
        player.currentPositionMs = 2500;
        // Microseconds, so the stored value is 4000.
        player.playbackInfo.totalBufferedDurationUs = 4_000_000;
        controller = new AudioPlayerController(new SystemTimeSource());
        controller.initialize(player, Looper.getMainLooper());
        ((EventListenerSet) controller.context).listeners.add((event, id) -> received.add(event.getClass().getSimpleName() + " " + id));
        tracker = (PeriodQueueTracker) controller.stateHolder;
    }

    private PlaybackEventTime stored(int eventId) {
        // SparseArray.get gives null for an id that was never stored.
        return (PlaybackEventTime) ((SparseArray) controller.eventStore).get(eventId);
    }

    @Test
    public void initializeRefusesASecondPlayerWhilePeriodsAreQueued() {
        // A second player is accepted while nothing is queued. The check fails only once a period
        // is queued.
        controller.initialize(new PlayerImpl(), Looper.getMainLooper());
        tracker.periodQueue = new ArrayBackedList<>(first);
        assertThrows(IllegalStateException.class, () -> controller.initialize(player, Looper.getMainLooper()));
    }

    @Test
    public void playerEventStoresCurrentWindowTimeAndFlushesOnce() {
        controller.onIsPlayingChanged(true);
        controller.onRepeatModeChanged(1);
        PlaybackEventTime time = stored(7);
        // Id 7 is where onIsPlayingChanged stores. No period is queued, so the event has window 0
        // and the content position 1500.
        assertEquals(List.of(0, 1500L, 2500L, 4000L), List.of(time.windowIndex, time.eventPositionMs, time.currentPositionMs, time.totalBufferedDurationMs));
        // Listeners get each event at once, before the looper runs.
        assertEquals(List.of("AnalyticsCallback 7", "AnalyticsNotification 4"), received);
        shadowOf(Looper.getMainLooper()).idle();
        // Two sends give one FlushListener, because the second send found the message still
        // pending.
        assertEquals(List.of("AnalyticsCallback 7", "AnalyticsNotification 4", "FlushListener -1"), received);
    }

    @Test
    public void loadEventsReportTheirOwnWindowOrTheEmptyTimeline() {
        controller.onLoadStarted(1, null, null, null);
        // Load event 1000 with no period: 9_000_000 / 1000 = 9000.
        assertEquals(9000, stored(1000).eventPositionMs);
        controller.onDownstreamFormatChanged(2, null, null);
        // Window 2 is past this two-window timeline, so the event gets the empty timeline.
        assertSame(MediaTimeline.EMPTY, stored(1004).timeline);
        controller.onLoadCanceled(0, second, null, null);
        // second has no timeline recorded in the tracker, so the event gets the empty timeline
        // even on window 0.
        assertSame(MediaTimeline.EMPTY, stored(1002).timeline);
    }

    @Test
    public void adPeriodGetsLivePositionOnlyOnThatAd() {
        PeriodId ad = new PeriodId(new BasePeriodId("first", 0, 1));
        tracker.periodQueue = new ArrayBackedList<>(ad);
        player.adGroupIndex = 0;
        player.adIndexInAdGroup = 1;
        controller.onPlaybackStateChanged(3);
        // On the ad, the event takes the current position 2500 rather than the content position
        // 1500.
        assertEquals(2500, stored(0).eventPositionMs);
        player.adIndexInAdGroup = 2;
        controller.onLoadStarted(0, ad, null, null);
        // Once the player is off that ad, at ad index 2, the ad's event position is 0.
        assertEquals(0, stored(1000).eventPositionMs);
    }

    @Test
    public void stateChangeAndDiscontinuityFindTheCurrentPeriod() {
        tracker.playingPeriod = second;
        player.mediaItemIndex = 1;
        controller.onPlaybackStateChanged(3);
        // The queue is empty, so the playing period matched on window 1 becomes the event's
        // period.
        assertEquals(second, stored(0).periodId);
        // The queue is (second, first) with the player back on window 0, so first is found even
        // though it is listed second.
        tracker.periodQueue = new ArrayBackedList<>(second, first);
        player.mediaItemIndex = 0;
        controller.discontinuityPending = true;
        controller.onPositionDiscontinuity(null, null, 0);
        // Reason 0 leaves the pending flag set. Reason 1 below clears it.
        assertTrue(controller.discontinuityPending);
        assertEquals(first, stored(11).currentPeriodId);
        controller.onPositionDiscontinuity(null, null, 1);
        assertFalse(controller.discontinuityPending);
    }

    @Test
    public void errorsReportAgainstTheirPeriodWhenItsTimelineIsKnown() {
        tracker.periodQueue = new ArrayBackedList<>(second);
        player.mediaItemIndex = 1;
        // Lets the tracker record second with the timeline it is in, so the later error can find
        // its window.
        controller.onPlaybackStateChanged(3);
        player.mediaItemIndex = 0;
        controller.onPlayerError(new PlaybackError(second));
        // Both error callbacks store under id 10. An error on second reports second's window 1
        // although the player is on 0.
        assertEquals(1, stored(10).windowIndex);
        controller.onPlayerErrorChanged(new PlaybackError(first));
        // first was never tracked, so its timeline is unknown and the event reports window 0.
        assertEquals(0, stored(10).windowIndex);
        controller.onPlayerError(new PlaybackError(null));
        // An error with no period is expected to report second, the period found at the earlier
        // state change.
        assertEquals(second, stored(10).periodId);
    }

    @Test
    public void readingPeriodEventsKeepThePeriodsEarlierTimeline() {
        MediaTimeline earlier = player.timeline;
        tracker.readingPeriod = second;
        controller.onPlaybackStateChanged(3);
        player.timeline = new MediaTimeline(new Object[] {"first"}, new long[] {0});
        // The new timeline lacks second, so the tracker keeps the earlier timeline for the reading
        // period.
        controller.onPlaybackStateChanged(3);
        controller.onVideoSizeChanged(640, 480);
        controller.onVolumeChanged(0.5f);
        controller.onSkipSilenceEnabledChanged(true);
        controller.onCuesChanged(null);
        // These four callbacks store under 24, 22, 23 and 25, and each keeps the earlier timeline
        // that the tracker still holds for the reading period.
        for (int eventId : new int[] {24, 22, 23, 25}) {
            assertSame(earlier, stored(eventId).timeline);
        }
    }
}
