/*
 * Reduces an OsData snapshot to an OsStateKey made of the brain state plus three bucketed signals,
 * or null when there is no brain read. A missing funding or cvd value counts as 0 and a missing
 * fng as 50.
 */
package app.auth;

import com.zenvilor.app.data.dto.OsBrainRead;
import com.zenvilor.app.data.dto.OsData;

public final class OverviewMapper {

    public static OsStateKey toStateKey(OsData d) {
        OsBrainRead b = d.getBrain();
        if (b == null) return null;
        double rate = d.getFunding() != null && d.getFunding().getAvg() != null ? d.getFunding().getAvg() : 0;
        double fng = d.getFng() != null && d.getFng().getValue() != null ? d.getFng().getValue() : 50;
        double cvd = d.getCvd() != null && d.getCvd().getConsensus() != null ? d.getCvd().getConsensus() : 0;
        // Funding and cvd become signs, and fng becomes a bucket from 0 to 4 with cut points 25,
        // 45, 55 and 75, so fng 60 gives 3 and funding -0.02 gives -1.
        return new OsStateKey(
                b.getState() != null ? b.getState() : "",
                rate < 0 ? -1 : rate > 0 ? 1 : 0,
                fng < 25 ? 0 : fng < 45 ? 1 : fng < 55 ? 2 : fng < 75 ? 3 : 4,
                cvd < 0 ? -1 : cvd > 0 ? 1 : 0
        );
    }
}
