/*
 * Suspended frame for ApiClient.fetchProfile, with response and key slots. invokeSuspend stores
 * the resumed result in spots, sets label's sign bit and re-enters fetchProfile with itself.
 */
package app.auth;

import app.network.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileResume extends ContinuationImpl {
    public int label; public HttpResponse response; public String key; public Object spots;
    public final ApiClient api;
    public ProfileResume(ApiClient a, Continuation c) { super(c); api = a; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return api.fetchProfile(this); }
}
