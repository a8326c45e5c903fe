/*
 * Suspended frame for SessionManager.refresh, with a manager slot. invokeSuspend stores the
 * resumed result in spots, sets label's sign bit and re-enters refresh with itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollResumeState extends ContinuationImpl {
    public int label; public Object spots; public SessionManager sessionManager;
    public final SessionManager manager;
    public PollResumeState(SessionManager m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.refresh(this);
    }
}
