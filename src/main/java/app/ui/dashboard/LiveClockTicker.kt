package app.ui.dashboard

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Refreshes [clock] once a second so the "Live · Xs ago" label keeps ageing even when no event
 * arrives. Runs until the effect that launched it leaves composition.
 */
internal class LiveClockTicker(
    private val clock: MutableLongState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // The loop never exits by itself. Cancelling the effect that launched it stops it at
            // this delay, which is its only suspension point.
            delay(1000L)
            clock.longValue = System.currentTimeMillis()
        }
    }
}
