/*
 * A suspend predicate that returns true if the value it was created with is non-null, and
 * otherwise returns the result of n() on the channel cast to m_2. create copies its first argument
 * into pendingData on a new instance that shares the same channel. invoke runs that instance's
 * body directly, so the Boolean comes back without suspending.
 */
package app.stream;

import io.ktor.utils.io.m_2;
import io.ktor.utils.io.q_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend-предикат над полученным значением и состоянием канала. */
public final class ChannelHasDataPredicate
        extends SuspendLambda
        implements Function2 {

    public ChannelHasDataPredicate(q_2 byteReadChannel, Continuation continuation) {
        super(2, continuation);
        this.channel = byteReadChannel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChannelHasDataPredicate flow = new ChannelHasDataPredicate(this.channel, continuation);
        flow.pendingData = obj;
        return flow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelHasDataPredicate) create(obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A non-null pendingData short-circuits the check, so n() is called only when the value is
        // null. The channel must also be an m_2, or this cast fails.
        return Boolean.valueOf(this.pendingData != null || ((m_2) this.channel).n());
    }

    public final q_2 channel;

    public Object pendingData;
}
