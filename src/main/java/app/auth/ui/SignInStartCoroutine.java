/*
 * Coroutine body that logs a sign_in screen view when run. invoke builds a fresh instance through
 * create and runs the body at once, so the event is logged before invoke returns; create ignores
 * the scope and passes arity 2 to SuspendLambda.
 */
package app.auth.ui;

import async.CoroutineScope;

import app.analytics.Analytics;

import lang.ResultUtil;
import lang.Unit;

import coroutines.Continuation;

import internal.SuspendLambda;

import functions.Function2;

public final class SignInStartCoroutine extends SuspendLambda implements Function2 {

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure the coroutine was resumed with is rethrown before anything is logged.
        ResultUtil.throwOnFailure(obj);
        Analytics.logScreenView("sign_in");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignInStartCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SignInStartCoroutine signInStartCoroutine = (SignInStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        signInStartCoroutine.invokeSuspend(unit);
        return unit;
    }

    public SignInStartCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
