/*
 * Tracks the periods the player has queued, along with the playing, reading and current ones, and
 * maps each to the timeline it is known in. findCurrentPeriod matches the player's current period
 * uid and ad indices against these periods. updateToTimeline rebuilds the map, so a period that a
 * new timeline lacks keeps its older timeline. The fields are public and are set from outside, as
 * the tests do.
 */
package tracking;

import collect.FixedList;
import collect.FixedMap;
import java.util.HashMap;
import java.util.Map;
import player.MediaTimeline;
import player.PlayerImpl;
import player.TimelinePeriod;
import playerapi.PlayerBase;
import source.PeriodId;

public final class PeriodQueueTracker {
    public FixedList<PeriodId> periodQueue;
    public FixedMap<PeriodId, MediaTimeline> periodTimelines;
    public PeriodId currentPeriod;
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public TimelinePeriod period;

    /** The queued period the player is on; with an empty queue, the playing one if it is on it. */
    public static PeriodId findCurrentPeriod(PlayerBase player, FixedList<PeriodId> periodQueue, PeriodId playingPeriod, TimelinePeriod period) {
        // Any PlayerBase that isn't a PlayerImpl fails here with ClassCastException.
        PlayerImpl playerImpl = (PlayerImpl) player;
        MediaTimeline timeline = playerImpl.getCurrentTimeline();
        // An empty timeline leaves periodUid null, and equals(null) is false, so nothing matches
        // and the result is null.
        Object periodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(playerImpl.getCurrentPeriodIndex());
        // The first match in queue order wins. With the queue (second, first) and the player on
        // "first", first is returned.
        for (PeriodId periodId : periodQueue) {
            if (isPlayerOn(playerImpl, periodId, periodUid)) {
                return periodId;
            }
        }
        // The playing period counts only when the queue is empty. With playingPeriod second and
        // the player on window 1, second is returned.
        return periodQueue.isEmpty() && playingPeriod != null && isPlayerOn(playerImpl, playingPeriod, periodUid) ? playingPeriod : null;
    }

    private static boolean isPlayerOn(PlayerImpl player, PeriodId periodId, Object periodUid) {
        // The ad indices must match exactly. PeriodId("first", 0, 1) matches only while the player
        // is at ad group 0, ad 1.
        return periodId.periodUid.equals(periodUid) && periodId.adGroupIndex == player.getCurrentAdGroupIndex() && periodId.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup();
    }

    /** Gives each tracked period the new timeline where it holds the period, else its old one. */
    public void updateToTimeline(MediaTimeline timeline) {
        // A fresh map on each call drops the periods that are no longer tracked.
        Map<PeriodId, MediaTimeline> timelines = new HashMap<>();
        for (PeriodId periodId : periodQueue) {
            putTimeline(timelines, periodId, timeline);
        }
        // A period that appears twice is given the same timeline both times, so the order of these
        // calls doesn't change the result.
        putTimeline(timelines, playingPeriod, timeline);
        putTimeline(timelines, readingPeriod, timeline);
        putTimeline(timelines, currentPeriod, timeline);
        periodTimelines = new FixedMap<>(timelines);
    }

    private void putTimeline(Map<PeriodId, MediaTimeline> timelines, PeriodId periodId, MediaTimeline timeline) {
        if (periodId == null) {
            return;
        }
        // -1 means the new timeline lacks the uid, so the period keeps its stored timeline. For
        // example, a reading period "second" keeps its two-period timeline when the timeline
        // shrinks to "first" alone.
        MediaTimeline periodTimeline = timeline.getIndexOfPeriod(periodId.periodUid) != -1 ? timeline : periodTimelines.get(periodId);
        // A period that is in neither timeline is left out of the map.
        if (periodTimeline != null) {
            timelines.put(periodId, periodTimeline);
        }
    }
}
