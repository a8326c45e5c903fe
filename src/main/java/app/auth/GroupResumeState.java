/*
 * Suspended frame for MarketOsStore.refresh, with a group slot. invokeSuspend stores the resumed
 * result in spots, sets label's sign bit and re-enters refresh with the store and itself.
 */
package app.auth;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupResumeState extends ContinuationImpl {
    public int label; public MarketOsStore group; public Object spots;
    public final MarketOsStore store;
    public GroupResumeState(MarketOsStore s, Continuation c) { super(c); store = s; }
    @Override public final Object invokeSuspend(Object r) {
        spots = r; label |= Integer.MIN_VALUE;
        return MarketOsStore.refresh(store, this);
    }
}
