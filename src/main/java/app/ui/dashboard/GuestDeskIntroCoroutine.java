/*
 * Logs one screen view named guest_desk_intro when run as a coroutine body. invoke builds a fresh
 * instance through create, which ignores its value argument and always passes arity 2, and then
 * runs invokeSuspend directly with h6.A_2.a.
 */
package app.ui.dashboard;

import app.analytics.Analytics;

public final class GuestDeskIntroCoroutine extends n6.i_2 implements u6.e_2 {

    public GuestDeskIntroCoroutine(int arity, l6.d_2 completion) {
        super(arity, completion);
    }

    @Override
    public final l6.d_2 create(Object value, l6.d_2 completion) {
        return new GuestDeskIntroCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        GuestDeskIntroCoroutine guestDeskIntroCoroutine = (GuestDeskIntroCoroutine) create((G6.F_2) scope, (l6.d_2) continuation);
        h6.A_2 unit = h6.A_2.a;
        guestDeskIntroCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        h6.a_2.e(result);
        Analytics.logScreenView("guest_desk_intro");
        return h6.A_2.a;
    }
}
