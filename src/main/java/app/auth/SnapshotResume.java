/*
 * Suspended frame for GlimpseMobileService.fetchSnapshot, with a service slot. invokeSuspend
 * stores the resumed result in spots, sets label's sign bit and re-enters fetchSnapshot with the
 * service and itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SnapshotResume extends ContinuationImpl {
    public int label; public Object spots; public GlimpseMobileService mobileService;
    public final GlimpseMobileService service;
    public SnapshotResume(GlimpseMobileService s, Continuation c) { super(c); service = s; }
    @Override public final Object invokeSuspend(Object r) { spots = r;
        this.label |= Integer.MIN_VALUE;
        return GlimpseMobileService.fetchSnapshot(service, this); }
}
