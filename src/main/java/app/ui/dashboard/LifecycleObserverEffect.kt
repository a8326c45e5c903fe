/*
 * Has the shape of a DisposableEffect body that ties a MarketOsStore to a lifecycle owner. It adds
 * a StoreLifecycleObserver, refreshes the store at once, and returns an ObserverDisposer holding
 * the same owner, observer and store. The kind only chooses which mode number is passed to both.
 */
package app.ui.dashboard

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.auth.MarketOsStore

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val store: MarketOsStore,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {

    // Registers a store observer on the owner's lifecycle, refreshes at once
    // and hands back the result that unregisters it again.
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Kind 0 passes 1 to the observer and the disposer, and every other kind passes 0, so the
        // pair always gets matching numbers.
        return when (kind) {
            0 -> {
                val observer = StoreLifecycleObserver(store, 1)
                owner.lifecycle.addObserver(observer)
                store.refresh()
                ObserverDisposer(owner, observer, store, 1)
            }
            else -> {
                val observer = StoreLifecycleObserver(store, 0)
                owner.lifecycle.addObserver(observer)
                store.refresh()
                ObserverDisposer(owner, observer, store, 0)
            }
        }
    }
}
