/*
 * Starts and stops a MarketOsStore in step with the owner's lifecycle. onStateChanged reads the
 * event's ordinal, calls start on ordinal 1 and stop on ordinal 4, and ignores every other event.
 * Both variant branches behave identically, and the lifecycleOwner argument is not consulted.
 */
package app.ui.dashboard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.auth.MarketOsStore;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int variant;
    public final MarketOsStore store;

    public LifecycleStateObserver(MarketOsStore marketOsStore, int variant) {
        this.variant = variant;
        this.store = marketOsStore;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.variant) {
            case 0: {
                // The switch uses the raw ordinal rather than LifecycleEventSwitchMap, so it
                // depends on the declaration order of Lifecycle.Event. Every ON_START calls start
                // again and every ON_STOP calls stop again, without checking the store's current
                // state.
                int ordinal = event.ordinal();
                MarketOsStore marketOsStore = this.store;
                // Ordinal 1 is ON_START, ordinal 4 is ON_STOP
                switch (ordinal) {
                    case 1:
                        marketOsStore.start();
                        return;
                    case 4:
                        marketOsStore.stop();
                        return;
                    default:
                        return;
                }
            }
            default: {
                int ordinal = event.ordinal();
                MarketOsStore marketOsStore = this.store;
                switch (ordinal) {
                    case 1:
                        marketOsStore.start();
                        return;
                    case 4:
                        marketOsStore.stop();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
