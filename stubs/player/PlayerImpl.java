// Stand-in for the media player engine that drives this plug-in; not part of the project.
package player;

import playerapi.PlayerBase;

/** A player whose state is set directly; windows hold one period each. */
public final class PlayerImpl extends PlayerBase {
    public MediaTimeline timeline = MediaTimeline.EMPTY;
    public int mediaItemIndex;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
    public long contentPositionMs;
    public long currentPositionMs;
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    private final Thread applicationThread = Thread.currentThread();

    public static final class PlaybackInfo {
        public long totalBufferedDurationUs;
    }

    public MediaTimeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentMediaItemIndex() {
        return mediaItemIndex;
    }

    public int getCurrentPeriodIndex() {
        return mediaItemIndex;
    }

    public int getCurrentAdGroupIndex() {
        return adGroupIndex;
    }

    public int getCurrentAdIndexInAdGroup() {
        return adIndexInAdGroup;
    }

    public long getContentPosition() {
        return contentPositionMs;
    }

    public long getCurrentPosition() {
        return currentPositionMs;
    }

    public void verifyApplicationThread() {
        if (Thread.currentThread() != applicationThread) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }
}
