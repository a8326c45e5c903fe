/*
 * Draws a trade snapshot from two item lists, a double value, a count and a modifier through
 * ComposeHelpers.showTradeSnapshot with the given composer. Both variant branches make the same
 * call with the same arguments, so variant has no effect on what is drawn.
 */
package app.ui.dashboard;

import app.ui.compose.ComposeHelpers;

import java.util.List;

public final class TradeSnapshotAction implements u6.e_2 {
    public final int variant;
    public final List primaryItems;
    public final List secondaryItems;
    public final double value;
    public final int count;
    public final d0.o_2 modifier;
    public final int changed;

    /**
     * variant is the last parameter, after changed, and primaryItems reaches showTradeSnapshot
     * before secondaryItems.
     */
    public TradeSnapshotAction(List primaryItems, List secondaryItems, double value, int count, d0.o_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.value = value;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).getClass();
        switch (this.variant) {
            case 0: {
                // Bit 1 is set on changed before R.e_2.c0, so 6 goes in as 7 and 7 stays 7.
                int flags = R.e_2.c0(this.changed | 1);
                int count = this.count;
                d0.o_2 modifier = this.modifier;
                ComposeHelpers.showTradeSnapshot(this.primaryItems, this.secondaryItems, this.value, count, modifier, composer, flags);
                return h6.A_2.a;
            }
            default: {
                int flags = R.e_2.c0(this.changed | 1);
                int count = this.count;
                d0.o_2 modifier = this.modifier;
                ComposeHelpers.showTradeSnapshot(this.primaryItems, this.secondaryItems, this.value, count, modifier, composer, flags);
                return h6.A_2.a;
            }
        }
    }
}
