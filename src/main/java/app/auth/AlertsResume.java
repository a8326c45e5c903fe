/*
 * Suspended frame for ApiClient.fetchAlerts, carrying response and key slots. invokeSuspend saves
 * the resumed result in spots, sets label's sign bit and re-enters fetchAlerts passing itself.
 */
package app.auth;

import app.network.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlertsResume extends ContinuationImpl {
    public int label; public HttpResponse response; public String key; public Object spots;
    public final ApiClient api;
    public AlertsResume(ApiClient a, Continuation c) { super(c); api = a; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return ApiClient.fetchAlerts(api, this); }
}
