/*
 * A Flow that builds a new CharsetDecodingCollector on every collect, from the downstream
 * collector and the stored decoder, charset, transform and state. It then collects the upstream
 * into that collector. Nothing runs until collect is called, and each collection gets its own
 * collector.
 */
package app.stream;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Flow, пропускающий upstream через CharsetDecodingCollector. */
public final class CharsetDecodingFlow implements Flow {

    /**
     * The source is declared as E2.k_2 but stored as Flow, so the value passed in must also be a
     * Flow.
     */
    public CharsetDecodingFlow(E2.k_2 channelSource, Q5.e_2 byteDecoder, Charset charset, a6.a_2 valueTransform, Object obj) {
        this.upstream = channelSource;
        this.decoder = byteDecoder;
        this.charset = charset;
        this.transform = valueTransform;
        this.state = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        a6.a_2 valueTransform = this.transform;
        Object obj = this.state;
        Q5.e_2 byteDecoder = this.decoder;
        Charset charset = this.charset;
        CharsetDecodingCollector charsetDecodingCollector = new CharsetDecodingCollector(flowCollector, byteDecoder, charset, valueTransform, obj);
        Object collect = this.upstream.collect(charsetDecodingCollector, continuation);
        // If upstream collection suspends, the COROUTINE_SUSPENDED marker is passed back so the
        // caller suspends too; any other result is replaced by Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    public final Flow upstream;

    public final Q5.e_2 decoder;

    public final Charset charset;

    public final a6.a_2 transform;

    public final Object state;
}
