/*
 * Suspended frame for ApiClient.fetchAffiliateStatus, with response and key slots. invokeSuspend
 * keeps the resumed result in spots, ORs the sign bit into label and calls fetchAffiliateStatus
 * again with itself.
 */
package app.auth;

import app.network.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AffiliateStatusResume extends ContinuationImpl {
    public int label; public HttpResponse response; public String key; public Object spots;
    public final ApiClient api;
    public AffiliateStatusResume(ApiClient a, Continuation c) { super(c); api = a; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return ApiClient.fetchAffiliateStatus(api, this); }
}
