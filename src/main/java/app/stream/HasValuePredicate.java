/*
 * A suspend predicate over an R5.e_2 value. create copies the first argument into pendingValue on
 * a new instance, and invoke runs that instance at once. The body returns true exactly when the
 * value is non-null, and it never suspends.
 */
package app.stream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend-предикат: полученное значение не null. */
public final class HasValuePredicate
        extends SuspendLambda
        implements Function2 {

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HasValuePredicate flow = new HasValuePredicate(2, continuation);
        flow.pendingValue = obj;
        return flow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an R5.e_2 fails this cast before the check. null passes the
        // cast and yields false.
        return ((HasValuePredicate) create((R5.e_2) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf((R5.e_2) this.pendingValue != null);
    }

    public Object pendingValue;

    public HasValuePredicate(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
