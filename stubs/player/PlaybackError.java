// Stand-in for the media player engine that drives this plug-in; not part of the project.
package player;

import source.BasePeriodId;

public final class PlaybackError extends Exception {
    public final BasePeriodId mediaPeriodId;

    public PlaybackError(BasePeriodId mediaPeriodId) {
        this.mediaPeriodId = mediaPeriodId;
    }
}
