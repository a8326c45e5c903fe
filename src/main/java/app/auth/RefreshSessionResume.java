/*
 * Suspended frame for AuthRepository.refreshSession, with a repository slot. invokeSuspend stores
 * the resumed result in spots, sets label's sign bit and re-enters refreshSession with itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshSessionResume extends ContinuationImpl {
    public int label; public Object spots; public AuthRepository sessionManager;
    public final AuthRepository manager;
    public RefreshSessionResume(AuthRepository m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.refreshSession(this);
    }
}
