/*
 * Captures the trade mode panel's inputs: two doubles, three flags, a Timeframe and two callbacks.
 * On invoke it passes them unchanged, in declaration order, to MarketDashboardKt.TradeModePanel
 * with the composer, and flags come from changed with bit 1 forced on.
 */
package app.ui.dashboard;

public final class ToggleSettingsAction implements u6.e_2 {
    public final double primaryValue;
    public final double secondaryValue;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean tertiaryFlag;
    public final Timeframe timeframe;
    public final u6.c_2 onSelect;
    public final u6.a_2 onAction;
    public final int changed;

    /**
     * The two doubles and the three booleans are positional, so swapping arguments here swaps them
     * in the panel without any compile error.
     */
    public ToggleSettingsAction(double primaryValue, double secondaryValue, boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag, Timeframe timeframe, u6.c_2 onSelect, u6.a_2 onAction, int changed) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.tertiaryFlag = tertiaryFlag;
        this.timeframe = timeframe;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).intValue();
        int flags = R.e_2.c0(this.changed | 1);
        MarketDashboardKt.TradeModePanel(this.primaryValue, this.secondaryValue, this.primaryFlag, this.secondaryFlag, this.tertiaryFlag, this.timeframe, this.onSelect, this.onAction, composer, flags);
        return h6.A_2.a;
    }
}
