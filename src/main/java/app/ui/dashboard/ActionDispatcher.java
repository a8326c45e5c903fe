/*
 * Holds one action and a changed value, and on invoke hands both, with the composer argument, to
 * one of fourteen UI helpers chosen by variant. The variant is fixed at construction, so an
 * instance reaches the same helper on every call. Each path computes its flags the same way from
 * changed, calls its helper with the action first and the composer second, and returns h6.A_2.a.
 */
package app.ui.dashboard;

import app.glimpse.ui2.GlimpseUtils;
import app.settings.LegalScreens;
import app.settings.NotificationsSettings;
import app.ui.banner.BannerContent;
import app.ui.chart.ChartScreens;
import app.ui.common.AppUtils;
import app.ui.compose.ComposeHelpers;
import app.ui.context.ContextRunner;
import app.ui.helpers.PanelHelpers;
import app.ui.icons.IconHelpers;
import app.ui.panel.PanelKt;
import app.ui.render.ComponentRenderer;
import app.work.state.WorkStateContent;

/**
 * The variant field alone decides which helper runs; the action, composer and flags are passed the
 * same way on every path.
 */
public final class ActionDispatcher implements u6.e_2 {
    /**
     * Cases 0 to 12 each have their own helper, and any other number, negatives included, falls to
     * PanelHelpers.showPanel.
     */
    public final int variant;
    public final u6.a_2 action;
    /**
     * Kept as given; invoke sets bit 1 on it before R.e_2.c0, so a value of 4 goes in as 5.
     */
    public final int changed;

    /**
     * The parameter order differs from the field order: changed comes first, variant second and
     * action last.
     */
    public ActionDispatcher(int changed, int variant, u6.a_2 action) {
        this.variant = variant;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The cast throws ClassCastException if the first argument is not an R.o_2, and the
        // Integer argument is unboxed only to be discarded.
        R.o_2 composer = (R.o_2) composerObject;
        ((Integer) changedObject).intValue();
        int variant = this.variant;
        u6.a_2 action = this.action;
        // Each case repeats the flag computation rather than sharing it, so a change to one case's
        // flags leaves the others untouched.
        switch (variant) {
            case 0: {
                int flags = R.e_2.c0(this.changed | 1);
                DialogHelper.showDialog(action, composer, flags);
                return h6.A_2.a;
            }
            case 1: {
                int flags = R.e_2.c0(this.changed | 1);
                GlimpseUtils.FullScreenButton(action, composer, flags);
                return h6.A_2.a;
            }
            case 2: {
                int flags = R.e_2.c0(this.changed | 1);
                IconHelpers.kindIcon(action, composer, flags);
                return h6.A_2.a;
            }
            case 3: {
                int flags = R.e_2.c0(this.changed | 1);
                ComposeHelpers.showActionButton(action, composer, flags);
                return h6.A_2.a;
            }
            case 4: {
                int flags = R.e_2.c0(this.changed | 1);
                AppUtils.showConnectionBanner(action, composer, flags);
                return h6.A_2.a;
            }
            case 5: {
                int flags = R.e_2.c0(this.changed | 1);
                BannerContent.showBanner(action, composer, flags);
                return h6.A_2.a;
            }
            case 6: {
                int flags = R.e_2.c0(this.changed | 1);
                PanelKt.showPanel(action, composer, flags);
                return h6.A_2.a;
            }
            case 7: {
                int flags = R.e_2.c0(this.changed | 1);
                NotificationsSettings.NotificationsScreen(action, composer, flags);
                return h6.A_2.a;
            }
            case 8: {
                int flags = R.e_2.c0(this.changed | 1);
                WorkStateContent.showWorkState(action, composer, flags);
                return h6.A_2.a;
            }
            case 9: {
                int flags = R.e_2.c0(this.changed | 1);
                ContextRunner.run(action, composer, flags);
                return h6.A_2.a;
            }
            case 10: {
                int flags = R.e_2.c0(this.changed | 1);
                LegalScreens.PrivacyScreen(action, composer, flags);
                return h6.A_2.a;
            }
            case 11: {
                int flags = R.e_2.c0(this.changed | 1);
                ChartScreens.showChart(action, composer, flags);
                return h6.A_2.a;
            }
            case 12: {
                int flags = R.e_2.c0(this.changed | 1);
                ComponentRenderer.render(action, composer, flags);
                return h6.A_2.a;
            }
            // Reached for 13 and for every value outside 0 to 12.
            default: {
                int flags = R.e_2.c0(this.changed | 1);
                PanelHelpers.showPanel(action, composer, flags);
                return h6.A_2.a;
            }
        }
    }
}
