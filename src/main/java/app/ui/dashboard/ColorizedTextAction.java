/*
 * Captures a label, value, caption, TextTone and modifier, and on invoke draws them through
 * GlimpseUtils.MetricRow with the given composer. The Integer argument is only type-checked by its
 * cast, and its value is not used.
 */
package app.ui.dashboard;

import app.glimpse.ui2.GlimpseUtils;

public final class ColorizedTextAction implements u6.e_2 {
    public final String label;
    public final String value;
    public final String caption;
    /**
     * One of INK, POS, NEG or ACCENT, forwarded unchanged to MetricRow.
     */
    public final TextTone tone;
    public final d0.o_2 modifier;
    public final int changed;

    public ColorizedTextAction(String label, String value, String caption, TextTone textTone, d0.o_2 modifier, int changed) {
        this.label = label;
        this.value = value;
        this.caption = caption;
        this.tone = textTone;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).getClass();
        int flags = R.e_2.c0(this.changed | 1);
        TextTone textTone = this.tone;
        d0.o_2 modifier = this.modifier;
        GlimpseUtils.MetricRow(this.label, this.value, this.caption, textTone, modifier, composer, flags);
        return h6.A_2.a;
    }
}
