/*
 * Forwards an OsData, a double value, an enabled flag and a click callback to
 * MarketDashboardKt.DashboardScreen when invoked with a composer. It passes flags made from
 * changed with bit 1 set.
 */
package app.ui.dashboard;

import com.zenvilor.app.data.dto.OsData;

public final class OsDataAction implements u6.e_2 {
    public final OsData data;
    public final double value;
    public final boolean enabled;
    public final u6.a_2 onClick;
    public final int changed;

    public OsDataAction(OsData osData, double value, boolean enabled, u6.a_2 onClick, int changed) {
        this.data = osData;
        this.value = value;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).intValue();
        // For example, a changed of 2 goes into R.e_2.c0 as 3.
        int flags = R.e_2.c0(this.changed | 1);
        MarketDashboardKt.DashboardScreen(this.data, this.value, this.enabled, this.onClick, composer, flags);
        return h6.A_2.a;
    }
}
