/*
 * invokeSuspend saves the resumed value in emitResult and sets the top bit of stateBits with
 * Integer.MIN_VALUE. It then re-enters ChannelDecoder.decodeFlow with null for all four ordinary
 * arguments and this object as the continuation. The other mutable fields are not set here;
 * decodeFlow fills and reads them.
 */
package app.stream;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation для возобновления decodeFlow() после приостановки.
 */
public final class DecodeContinuation extends ContinuationImpl {

    public DecodeContinuation(ChannelDecoder channelDecoder, Continuation continuation) {
        super(continuation);
        this.owner = channelDecoder;
    }

    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.emitResult = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.decodeFlow(null, null, null, null, this);
    }

    public final ChannelDecoder owner;
    public Q5.e_2 decoder2;
    public Charset charset;
    public a6.a_2 transform;
    public Object state;
    public Object emitResult;
    public ChannelDecoder decoder;
}
