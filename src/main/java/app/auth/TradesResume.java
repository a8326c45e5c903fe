/*
 * Suspended frame for GlimpseMobileService.getTrades. invokeSuspend stores the resumed result in
 * spots, sets label's sign bit and calls getTrades again with 0 and itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TradesResume extends ContinuationImpl {
    public int label; public Object spots;
    public final GlimpseMobileService service;
    public TradesResume(GlimpseMobileService s, Continuation c) { super(c); service = s; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return service.getTrades(0, this); }
}
