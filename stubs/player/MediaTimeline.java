// Stand-in for the media player engine that drives this plug-in; not part of the project.
package player;

import java.util.Arrays;

/** Windows of one period each, given by their period uids and default positions. */
public final class MediaTimeline {
    public static final MediaTimeline EMPTY = new MediaTimeline(new Object[0], new long[0]);

    private final Object[] periodUids;
    private final long[] defaultPositionsUs;

    public MediaTimeline(Object[] periodUids, long[] defaultPositionsUs) {
        this.periodUids = periodUids;
        this.defaultPositionsUs = defaultPositionsUs;
    }

    public boolean isEmpty() {
        return periodUids.length == 0;
    }

    public int getWindowCount() {
        return periodUids.length;
    }

    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        window.defaultPositionUs = defaultPositionsUs[windowIndex];
        return window;
    }

    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        period.windowIndex = getIndexOfPeriod(periodUid);
        return period;
    }

    public int getIndexOfPeriod(Object periodUid) {
        return Arrays.asList(periodUids).indexOf(periodUid);
    }

    public Object getUidOfPeriod(int periodIndex) {
        return periodUids[periodIndex];
    }
}
