/*
 * invokeSuspend stores the resumed value in emitResult and sets only the top bit of stateBits with
 * Integer.MIN_VALUE, leaving the lower bits intact. It then calls the stored collector's emit with
 * a null value and itself as continuation. collector is not set here.
 */
package app.stream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation для возобновления CharsetDecodingCollector.emit() после приостановки.
 */
public final class FlowEmitContinuation extends ContinuationImpl {

    public FlowEmitContinuation(CharsetDecodingCollector object, Continuation continuation) {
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

    public final CharsetDecodingCollector emitter;
    
    public FlowCollector collector;
}
