/*
 * Suspended frame for SupabaseAuth.deleteAccount. invokeSuspend keeps the resumed result in spots,
 * ORs the sign bit into label and calls deleteAccount again with itself as continuation.
 */
package app.auth;

import app.data.SupabaseAuth;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteAccountResume extends ContinuationImpl {
    public int label; public Object spots;
    public final SupabaseAuth auth;
    public DeleteAccountResume(SupabaseAuth a, Continuation c) { super(c); auth = a; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return auth.deleteAccount(this);
    }
}
