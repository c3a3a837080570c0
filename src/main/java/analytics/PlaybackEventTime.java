/*
 * Time record kept for each player event: the timeline, window, period and position the event
 * refers to, next to the player's current timeline, window, period and position and its buffered
 * duration. The controller stores one per event id and the tests read them back. Durations given
 * in microseconds arrive here in milliseconds, so 4_000_000 us buffered reads 4000.
 */
package analytics;

import player.MediaTimeline;
import source.PeriodId;

public final class PlaybackEventTime {
    public final long realtimeMs;
    public final MediaTimeline timeline;
    public final int windowIndex;
    /**
     * Null when the event has no period, as for a load event sent without one.
     */
    public final PeriodId periodId;
    public final long eventPositionMs;
    public final MediaTimeline currentTimeline;
    public final int currentWindowIndex;
    public final PeriodId currentPeriodId;
    public final long currentPositionMs;
    public final long totalBufferedDurationMs;

    public PlaybackEventTime(long realtimeMs, MediaTimeline timeline, int windowIndex, PeriodId periodId, long eventPositionMs, MediaTimeline currentTimeline, int currentWindowIndex, PeriodId currentPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.eventPositionMs = eventPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentPeriodId = currentPeriodId;
        this.currentPositionMs = currentPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }
}
