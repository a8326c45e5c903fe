/*
 * Writes a choice into two shared MutableState holders on click. Variant 0 clears the selection
 * and sets the toggle to TRUE. Variants 1 to 3 and the default store PlanType.Free, PlanType.Paid,
 * Exchange.Toobit or Exchange.Bybit as the selection and set the toggle to null. After any call,
 * exactly one of the two holders is non-null.
 */
package app.ui.dashboard;

import androidx.compose.runtime.MutableState;

import app.auth.Exchange;
import app.auth.PlanType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExchangeSelectionAction implements Function0<Unit> {
    public final int variant;
    /**
     * Can hold a PlanType, an Exchange or null, depending on which variant ran last.
     */
    public final MutableState selection;
    public final MutableState toggle;

    public ExchangeSelectionAction(MutableState selection, MutableState toggle, int variant) {
        this.variant = variant;
        this.selection = selection;
        this.toggle = toggle;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                selection.setValue(null);
                toggle.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                selection.setValue(PlanType.Free);
                toggle.setValue(null);
                return Unit.INSTANCE;
            case 2:
                selection.setValue(PlanType.Paid);
                toggle.setValue(null);
                return Unit.INSTANCE;
            case 3:
                selection.setValue(Exchange.Toobit);
                toggle.setValue(null);
                return Unit.INSTANCE;
            default:
                selection.setValue(Exchange.Bybit);
                toggle.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
