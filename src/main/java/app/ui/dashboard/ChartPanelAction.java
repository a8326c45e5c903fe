/*
 * Holds a progress value, three colours and a changed value, and on invoke passes them, together
 * with the composer and flags derived from changed, to AppUtils.showProgressBar.
 */
package app.ui.dashboard;

import app.ui.common.AppUtils;

public final class ChartPanelAction implements u6.e_2 {
    public final float progress;
    public final long color;
    public final long trackColor;
    public final long backgroundColor;
    public final int changed;

    public ChartPanelAction(float progress, long color, long trackColor, long backgroundColor, int changed) {
        this.progress = progress;
        this.color = color;
        this.trackColor = trackColor;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 1 is forced on before R.e_2.c0, so a changed of 0 goes in as 1.
        int flags = R.e_2.c0(this.changed | 1);
        AppUtils.showProgressBar(this.progress, this.color, this.trackColor, this.backgroundColor, composer, flags);
        return h6.A_2.a;
    }
}
