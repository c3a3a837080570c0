// Stand-in for the media player engine that drives this plug-in; not part of the project.
package source;

public final class PeriodId extends BasePeriodId {
    public PeriodId(BasePeriodId id) {
        super(id.periodUid, id.adGroupIndex, id.adIndexInAdGroup);
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
