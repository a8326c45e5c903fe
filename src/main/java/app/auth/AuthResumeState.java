/*
 * Suspended frame for AuthRepository.fetchUserProfile, with slots for a prior frame, a repository,
 * email and password. invokeSuspend stores the result in spots, sets label's sign bit and
 * re-enters fetchUserProfile.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthResumeState extends ContinuationImpl {
    public int label; public Object spots; public AuthResumeState previous; public AuthRepository sessionManager; public String email, password;
    public final AuthRepository manager;
    public AuthResumeState(AuthRepository m, Continuation c) { super(c); manager = m; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return manager.fetchUserProfile(this);
    }
}
