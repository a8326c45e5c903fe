package app.ui.dashboard;

import app.analytics.Analytics;

/**
 * Wraps a click so that an interaction is logged before the wrapped action runs. The action runs
 * for every variant.
 */
public final class AnalyticsClickAction implements u6.a_2 {
    public final int variant;
    public final u6.a_2 action;

    public AnalyticsClickAction(u6.a_2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Logging comes first, so the event is recorded even if the action throws or leaves the
        // screen. Variants 5 to 9 and 13 log nothing. Any number above 13 or below 0 logs
        // sign_in/request_access.
        switch (this.variant) {
            case 0:
                Analytics.logUiInteraction("guest_market", "intro_skip");
                this.action.invoke();
                return h6.A_2.a;
            case 1:
                Analytics.logUiInteraction("guest_market", "intro_start");
                this.action.invoke();
                return h6.A_2.a;
            case 2:
                Analytics.logUiInteraction("guest_market", "teaser_see_plans");
                this.action.invoke();
                return h6.A_2.a;
            case 3:
                Analytics.logUiInteraction("market_os", "open_trade_mode");
                this.action.invoke();
                return h6.A_2.a;
            case 4:
                Analytics.logUiInteraction("trade_mode", "exit");
                this.action.invoke();
                return h6.A_2.a;
            case 5:
                this.action.invoke();
                return h6.A_2.a;
            case 6:
                this.action.invoke();
                return h6.A_2.a;
            case 7:
                this.action.invoke();
                return h6.A_2.a;
            case 8:
                this.action.invoke();
                return h6.A_2.a;
            case 9:
                this.action.invoke();
                return h6.A_2.a;
            case 10:
                Analytics.logUiInteraction("access_request", "maybe_later");
                this.action.invoke();
                return h6.A_2.a;
            case 11:
                Analytics.logUiInteraction("guest_locked_tab", "request_access");
                this.action.invoke();
                return h6.A_2.a;
            case 12:
                Analytics.logUiInteraction("trademate", "request_access");
                this.action.invoke();
                return h6.A_2.a;
            case 13:
                this.action.invoke();
                return h6.A_2.a;
            default:
                Analytics.logUiInteraction("sign_in", "request_access");
                this.action.invoke();
                return h6.A_2.a;
        }
    }
}
