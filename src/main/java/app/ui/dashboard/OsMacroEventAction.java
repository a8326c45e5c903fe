/*
 * Holds one OsMacroEvent with a long time, a double value and changed. On invoke it draws the
 * event through MacroEventsKt.EventItem, using the composer argument and flags made from changed
 * with bit 1 set.
 */
package app.ui.dashboard;

import com.zenvilor.app.data.dto.OsMacroEvent;

public final class OsMacroEventAction implements u6.e_2 {
    public final OsMacroEvent event;
    public final long time;
    public final double value;
    public final int changed;

    public OsMacroEventAction(OsMacroEvent osMacroEvent, long time, double value, int changed) {
        this.event = osMacroEvent;
        this.time = time;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).intValue();
        int flags = R.e_2.c0(this.changed | 1);
        MacroEventsKt.EventItem(this.event, this.time, this.value, composer, flags);
        return h6.A_2.a;
    }
}
