// Stand-in for the media player engine that drives this plug-in; not part of the project.
package source;

import java.util.Objects;

public class BasePeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public BasePeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BasePeriodId)) {
            return false;
        }
        BasePeriodId id = (BasePeriodId) other;
        return periodUid.equals(id.periodUid) && adGroupIndex == id.adGroupIndex && adIndexInAdGroup == id.adIndexInAdGroup;
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup);
    }
}
