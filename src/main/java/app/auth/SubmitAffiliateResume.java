/*
 * Suspended frame for ApiClient.submitAffiliate, with response and key slots. invokeSuspend stores
 * the resumed result in spots, sets label's sign bit and re-enters submitAffiliate passing null
 * and itself.
 */
package app.auth;

import app.network.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitAffiliateResume extends ContinuationImpl {
    public int label; public HttpResponse response; public String key; public Object spots;
    public final ApiClient api;
    public SubmitAffiliateResume(ApiClient a, Continuation c) { super(c); api = a; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return ApiClient.submitAffiliate(api, null, this); }
}
