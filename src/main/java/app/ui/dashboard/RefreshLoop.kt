package app.ui.dashboard

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

class RefreshLoop(private val store: MutableLongState) {

    // stores the current time every 30 seconds
    suspend fun run() {
        delay(30_000L)  // wait 30 seconds before first emit

        while (true) {
            // Wall-clock millis. The loop ends only when the coroutine is cancelled during delay.
            store.longValue = System.currentTimeMillis()

            // wait another 30 seconds before the next emit
            delay(30_000L)
        }
    }
}
