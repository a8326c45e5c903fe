/*
 * Suspended frame for AuthRepository.signInFromLink, with repository and SupabaseSession slots.
 * invokeSuspend stores the resumed result in spots, sets label's sign bit and re-enters
 * signInFromLink passing null and itself.
 */
package app.auth;

import com.zenvilor.app.data.dto.SupabaseSession;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionResumeState extends ContinuationImpl {
    public int label; public Object spots; public AuthRepository sessionManager; public SupabaseSession session;
    public final AuthRepository manager;
    public SessionResumeState(AuthRepository m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.signInFromLink(null, this);
    }
}
