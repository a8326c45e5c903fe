/*
 * invokeSuspend stores the resumed result and sets the top bit of stateBits with
 * Integer.MIN_VALUE, leaving the lower bits untouched. It then re-enters decodeChannel with null
 * for all three ordinary arguments and this object as the continuation. The other mutable fields
 * are not set here; decodeChannel fills and reads them.
 */
package app.stream;

import io.ktor.utils.io.q_2;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation для возобновления decodeChannel() после приостановки.
 */
public final class ChannelDecodeContinuation extends ContinuationImpl {

    public ChannelDecodeContinuation(ChannelDecoder object, Continuation continuation) {
        super(continuation);
        this.source = object;
    }

    public Object resultValue;

    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.source.decodeChannel(null, null, null, this);
    }

    public final ChannelDecoder source;
    public ChannelDecoder decoder;
    public Charset charset;
    public Object value;
    public q_2 byteChannel;
}
