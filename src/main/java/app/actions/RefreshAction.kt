/*
 * Turns one feed refresh into a plain () -> Unit for a button: each call launches a coroutine in
 * scope that runs RefreshIndicatorEffect with the feed and the refreshing flag.
 */
package app.actions

import androidx.compose.runtime.MutableState
import app.auth.GlimpseMobileService
import app.settings.RefreshIndicatorEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "Refresh now": runs one feed refresh with its indicator in [scope]. */
internal class RefreshAction(
    private val scope: CoroutineScope,
    private val feed: GlimpseMobileService,
    private val refreshing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { RefreshIndicatorEffect(feed, refreshing)(this) }
    }
}
