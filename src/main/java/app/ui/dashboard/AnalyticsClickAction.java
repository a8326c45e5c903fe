/*
 * Runs a stored no-argument action on click, first logging a UI interaction whose two strings are
 * picked by variant. Variants 5 to 9 and 13 skip the log and only run the action. Every other path
 * logs first and then runs the action, so the interaction is already recorded even if the action
 * throws.
 */
package app.ui.dashboard;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnalyticsClickAction implements Function0<Unit> {
    /**
     * Fixed per instance; any value outside 0 to 13, such as 14 or -1, takes the default branch
     * and logs sign_in with request_access.
     */
    public final int variant;
    public final Function0 action;

    public AnalyticsClickAction(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                Analytics.logUiInteraction("guest_market", "intro_skip");
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                Analytics.logUiInteraction("guest_market", "intro_start");
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                Analytics.logUiInteraction("guest_market", "teaser_see_plans");
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                Analytics.logUiInteraction("market_os", "open_trade_mode");
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                Analytics.logUiInteraction("trade_mode", "exit");
                this.action.invoke();
                return Unit.INSTANCE;
            // Cases 5 through 9 have the same body: the action runs and no analytics call is made.
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                Analytics.logUiInteraction("access_request", "maybe_later");
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                Analytics.logUiInteraction("guest_locked_tab", "request_access");
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                Analytics.logUiInteraction("trademate", "request_access");
                this.action.invoke();
                return Unit.INSTANCE;
            // Like 5 to 9, case 13 only runs the action.
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Analytics.logUiInteraction("sign_in", "request_access");
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
