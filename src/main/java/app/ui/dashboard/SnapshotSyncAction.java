/*
 * Carries two unrelated draw calls in one class, told apart by which constructor built the
 * instance. The first constructor sets variant 0, which later draws
 * MarketDashboardKt.LabeledValue; the second sets variant 1, which draws WidgetViews.content.
 * primary and secondary are typed Object and cast back in invoke, so each branch depends on the
 * fields having been filled by its own constructor.
 */
package app.ui.dashboard;

import com.zenvilor.app.data.GlimpseSnapshot;
import com.zenvilor.app.data.dto.MobileMarketSnapshotDto;
import app.widget.WidgetViews;

public final class SnapshotSyncAction implements u6.e_2 {
    public final int variant;
    /**
     * Holds a d0.o_2 modifier for variant 0 and a MobileMarketSnapshotDto for variant 1.
     */
    public final Object secondary;
    public final Object primary;
    public final long amount;
    public final String text;
    public final int changed;

    /**
     * label is stored in primary and modifier in secondary, while text stays in text and is passed
     * first to LabeledValue.
     */
    public SnapshotSyncAction(String text, String label, long amount, d0.o_2 modifier, int changed) {
        this.variant = 0;
        this.text = text;
        this.primary = label;
        this.amount = amount;
        this.secondary = modifier;
        this.changed = changed;
    }

    public SnapshotSyncAction(GlimpseSnapshot glimpseSnapshot, MobileMarketSnapshotDto mobileMarketSnapshotDto, long amount, String text, int changed) {
        this.variant = 1;
        this.primary = glimpseSnapshot;
        this.secondary = mobileMarketSnapshotDto;
        this.amount = amount;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                R.o_2 composer = (R.o_2) composerObject;
                ((Integer) changedObject).getClass();
                int flags = R.e_2.c0(this.changed | 1);
                long amount = this.amount;
                d0.o_2 modifier = (d0.o_2) this.secondary;
                MarketDashboardKt.LabeledValue(this.text, (String) this.primary, amount, modifier, composer, flags);
                return h6.A_2.a;
            }
            default: {
                R.o_2 composer = (R.o_2) composerObject;
                ((Integer) changedObject).intValue();
                int flags = R.e_2.c0(this.changed | 1);
                long amount = this.amount;
                WidgetViews.content((GlimpseSnapshot) this.primary, (MobileMarketSnapshotDto) this.secondary, amount, this.text, composer, flags);
                return h6.A_2.a;
            }
        }
    }
}
