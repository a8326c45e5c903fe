/*
 * Suspended frame for GlimpseMobileService.withRefresh, with slots for state, a block, a service
 * and a key. invokeSuspend stores the resumed result in spots, sets label's sign bit and re-enters
 * withRefresh with two nulls and itself.
 */
package app.auth;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WithRefreshResume extends ContinuationImpl {
    public int label; public Object state; public Object spots; public u6.c_2 block; public GlimpseMobileService mobileService; public String key;
    public final GlimpseMobileService service;
    public WithRefreshResume(GlimpseMobileService s, Continuation c) { super(c); service = s; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        Object outcome = service.withRefresh(null, null, this);
        // The COROUTINE_SUSPENDED marker goes back unwrapped so the caller suspends as well, and
        // only a finished value reaches the wrapping below.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // the suspend function returns a Result, so the finished value is boxed again
        return new Result(outcome); }
}
