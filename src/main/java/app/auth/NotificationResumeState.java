/*
 * Suspended frame for SessionManager.updatePreference, with spare slots for a manager and a
 * preferences dto. invokeSuspend stores the resumed result in spots, sets label's sign bit and
 * re-enters updatePreference with null, false and itself.
 */
package app.auth;

import com.zenvilor.app.data.dto.NotificationPreferencesDto;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationResumeState extends ContinuationImpl {
    public int label; public Object spots; public SessionManager sessionManager; public NotificationPreferencesDto preferences;
    public final SessionManager manager;
    public NotificationResumeState(SessionManager m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.updatePreference(null, false, this);
    }
}
