/*
 * Suspended frame for SessionManager.fetchSessions, with a manager slot. invokeSuspend stores the
 * resumed result in spots, sets label's sign bit and re-enters fetchSessions with itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionsResume extends ContinuationImpl {
    public int label; public Object spots; public SessionManager sessionManager;
    public final SessionManager manager;
    public SessionsResume(SessionManager m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.fetchSessions(this);
    }
}
