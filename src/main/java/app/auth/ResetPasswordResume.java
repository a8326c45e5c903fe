/*
 * Suspended frame for SupabaseAuth.resetPassword. invokeSuspend keeps the resumed result in spots,
 * ORs the sign bit into label and re-enters resetPassword passing null and itself.
 */
package app.auth;

import app.data.SupabaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetPasswordResume extends ContinuationImpl {
    public int label; public Object spots;
    public final SupabaseAuth auth;
    public ResetPasswordResume(SupabaseAuth a, Continuation c) { super(c); auth = a; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return auth.resetPassword(null, this);
    }
}
