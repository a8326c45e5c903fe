/*
 * Suspended frame for GlimpseMobileService.getSignals. invokeSuspend stores the resumed result in
 * spots, sets label's sign bit and calls getSignals again with itself as continuation.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignalsResume extends ContinuationImpl {
    public int label; public Object spots;
    public final GlimpseMobileService service;
    public SignalsResume(GlimpseMobileService s, Continuation c) { super(c); service = s; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return service.getSignals(this); }
}
