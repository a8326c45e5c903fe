/*
 * invokeSuspend stores the resumed value in emitResult and sets the top bit of stateBits with
 * Integer.MIN_VALUE. It then calls emit on the stored S5.b_2 emitter with a null value and itself
 * as continuation. collector is not set here.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation для возобновления emit() после приостановки.
 */
public final class EmitResumeContinuation extends ContinuationImpl {

    public EmitResumeContinuation(S5.b_2 object, Continuation continuation) {
        super(continuation);
        this.emitter = object;
    }

    public Object emitResult;

    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.emitResult = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }

    public final S5.b_2 emitter;
    
    public FlowCollector collector;
}
