/*
 * Suspended frame for AuthRepository.signOut, with a repository slot. invokeSuspend stores the
 * resumed result in spots, sets label's sign bit and re-enters signOut with itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutResume extends ContinuationImpl {
    public int label; public Object spots; public AuthRepository sessionManager;
    public final AuthRepository manager;
    public SignOutResume(AuthRepository m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.signOut(this);
    }
}
