/*
 * Suspended frame for SupabaseAuth.verifyOtp. invokeSuspend keeps the resumed result in spots, ORs
 * the sign bit into label and re-enters verifyOtp passing null and itself.
 */
package app.auth;

import app.data.SupabaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyOtpResume extends ContinuationImpl {
    public int label; public Object spots;
    public final SupabaseAuth auth;
    public VerifyOtpResume(SupabaseAuth a, Continuation c) { super(c); auth = a; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return auth.verifyOtp(null, this);
    }
}
