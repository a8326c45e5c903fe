/*
 * Suspended frame for WaitlistApi.fetchAvailability. invokeSuspend stores the resumed result in
 * spots, sets label's sign bit and calls fetchAvailability again with itself as continuation.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AvailabilityResume extends ContinuationImpl {
    public int label; public Object spots;
    public final WaitlistApi api;
    public AvailabilityResume(WaitlistApi a, Continuation c) { super(c); api = a; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return api.fetchAvailability(this);
    }
}
