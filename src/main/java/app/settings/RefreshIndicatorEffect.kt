/*
 * Runs a service refresh as a suspend block and keeps a shared Compose flag true for the whole
 * call plus a 1.2-second hold.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.auth.GlimpseMobileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RefreshIndicatorEffect(
    private val controller: GlimpseMobileService,
    private val refreshing: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        refreshing.value = true
        try {
            controller.refresh()
            // Keep the refreshing state visible for a short moment.
            delay(1200L)
        } finally {
            // This runs even if refresh throws or the coroutine is cancelled, so the indicator
            // never stays on.
            refreshing.value = false
        }
    }
}
