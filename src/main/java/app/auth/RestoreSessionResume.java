package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreSessionResume extends ContinuationImpl {
    public int label; public Object spots; public SessionManager2 sessionManager;
    public final SessionManager2 manager;
    public RestoreSessionResume(SessionManager2 m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        // Re-enters restoreSession with this frame; the sign bit set on label just above marks the
        // resumption.
        return manager.restoreSession(this);
    }
}
