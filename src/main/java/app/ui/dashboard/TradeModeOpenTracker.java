/*
 * Logs a trade_mode_open analytics event once, as a coroutine body. invoke makes a fresh instance
 * through create, which always passes arity 2, and runs invokeSuspend with h6.A_2.a.
 */
package app.ui.dashboard;

import app.analytics.Analytics;

public final class TradeModeOpenTracker extends n6.i_2 implements u6.e_2 {

    public TradeModeOpenTracker(int arity, l6.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final l6.d_2 create(Object value, l6.d_2 completion) {
        return new TradeModeOpenTracker(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        TradeModeOpenTracker tradeModeOpenTracker = (TradeModeOpenTracker) create((G6.F_2) scope, (l6.d_2) continuation);
        h6.A_2 unit = h6.A_2.a;
        tradeModeOpenTracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The strings surface and android are wrapped in h6.j before h6.a_2.e runs, and then sent
        // along with the event name.
        h6.j pair = new h6.j("surface", "android");
        h6.a_2.e(result);
        Analytics.logEvent("trade_mode_open", pair);
        return h6.A_2.a;
    }
}
