/*
 * Suspended frame for WaitlistApi.submitWaitlist, with a count slot. invokeSuspend stores the
 * result in spots, sets label's sign bit and re-enters submitWaitlist passing null and itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BranchResumeState extends ContinuationImpl {
    public int label; public Integer count; public Object spots;
    public final WaitlistApi api;
    public BranchResumeState(WaitlistApi a, Continuation c) { super(c); api = a; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return api.submitWaitlist(null, this);
    }
}
