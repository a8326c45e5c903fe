package app.ui.dashboard;

import app.auth.Exchange;
import app.auth.PlanType;

/**
 * After any call, exactly one holder is set. Variant 0 clears selection and sets toggle to TRUE;
 * every other variant sets selection and clears toggle.
 */
public final class ExchangeSelectionAction implements u6.a_2 {
    public final int variant;
    public final R.c0_2 selection;
    public final R.c0_2 toggle;

    public ExchangeSelectionAction(R.c0_2 selection, R.c0_2 toggle, int variant) {
        this.variant = variant;
        this.selection = selection;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke() {
        R.c0_2 selection = this.selection;
        R.c0_2 toggle = this.toggle;
        // Variants 1 and 2 store a PlanType, while 3 and any other number store an Exchange, so
        // selection may hold either type.
        switch (this.variant) {
            case 0:
                selection.setValue(null);
                Boolean bool = Boolean.TRUE;
                toggle.setValue(bool);
                return h6.A_2.a;
            case 1:
                selection.setValue(PlanType.Free);
                toggle.setValue(null);
                return h6.A_2.a;
            case 2:
                selection.setValue(PlanType.Paid);
                toggle.setValue(null);
                return h6.A_2.a;
            case 3:
                selection.setValue(Exchange.Toobit);
                toggle.setValue(null);
                return h6.A_2.a;
            default:
                selection.setValue(Exchange.Bybit);
                toggle.setValue(null);
                return h6.A_2.a;
        }
    }
}
