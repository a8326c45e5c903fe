/*
 * Renders a list of events with a modifier through one of two MacroEventsKt views, picked by
 * variant. Variants 0 and 1 both draw AwaySummary, while 2 and any other value draw EventList. The
 * composer argument must be an R.o_2, and the Integer argument is only cast, never read.
 */
package app.ui.dashboard;

import java.util.List;

public final class OsEventAction implements u6.e_2 {
    public final int variant;
    public final List events;
    public final d0.o_2 modifier;
    public final int changed;

    /**
     * variant is the last constructor parameter, after changed, so swapping the two would send a
     * different view number.
     */
    public OsEventAction(List events, d0.o_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.events = events;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).getClass();
        switch (this.variant) {
            case 0: {
                int flags = R.e_2.c0(this.changed | 1);
                MacroEventsKt.AwaySummary(this.events, this.modifier, composer, flags);
                return h6.A_2.a;
            }
            case 1: {
                int flags = R.e_2.c0(this.changed | 1);
                MacroEventsKt.AwaySummary(this.events, this.modifier, composer, flags);
                return h6.A_2.a;
            }
            case 2: {
                int flags = R.e_2.c0(this.changed | 1);
                MacroEventsKt.EventList(this.events, this.modifier, composer, flags);
                return h6.A_2.a;
            }
            // The default branch also covers negative variants and anything above 2.
            default: {
                int flags = R.e_2.c0(this.changed | 1);
                MacroEventsKt.EventList(this.events, this.modifier, composer, flags);
                return h6.A_2.a;
            }
        }
    }
}
