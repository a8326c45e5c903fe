/*
 * On a(), detaches the stored observer from the owner's lifecycle and then stops the
 * MarketOsStore. Both variant branches do these two steps in the same order, so variant has no
 * effect.
 */
package app.ui.dashboard;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.auth.MarketOsStore;

public final class LifecycleObserverDisposer implements R.I_2 {
    public final int variant;
    public final LifecycleOwner owner;
    public final LifecycleEventObserver observer;
    public final MarketOsStore store;

    public LifecycleObserverDisposer(LifecycleOwner lifecycleOwner, LifecycleEventObserver lifecycleEventObserver, MarketOsStore marketOsStore, int variant) {
        this.variant = variant;
        this.owner = lifecycleOwner;
        this.observer = lifecycleEventObserver;
        this.store = marketOsStore;
    }

    @Override
    public final void a() {
        switch (this.variant) {
            case 0:
                // The observer is removed before stop(), so this observer receives no further
                // lifecycle events once the store has been stopped.
                this.owner.getLifecycle().removeObserver(this.observer);
                this.store.stop();
                return;
            default:
                this.owner.getLifecycle().removeObserver(this.observer);
                this.store.stop();
                return;
        }
    }
}
