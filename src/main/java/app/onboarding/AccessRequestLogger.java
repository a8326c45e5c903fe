/*
 * A coroutine body that records a screen view named access_request in Analytics. create builds a
 * fresh instance bound to the given continuation, and invoke runs that instance's body at once and
 * returns Unit. Before logging, invokeSuspend rethrows any failure carried in its incoming result.
 */
package app.onboarding;

import app.analytics.Analytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AccessRequestLogger
        extends SuspendLambda
        implements Function2 {

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the two invoke arguments, scope and continuation; the scope is not kept.
        return new AccessRequestLogger(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccessRequestLogger logger = (AccessRequestLogger) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Analytics.logScreenView("access_request");
        return Unit.INSTANCE;
    }

    public AccessRequestLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
