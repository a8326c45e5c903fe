package app.auth

import com.zenvilor.app.data.GlimpseSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal class FeedRefresher(private val owner: GlimpseMobileService) {
    suspend fun CoroutineScope.run() {
        while (owner.running) {
            // Any failure, including one from the retry, reaches the fold below. It marks the
            // connection OFFLINE, and cancellation returns from run.
            runCatching { owner.fetchSnapshot() }
                .let { result ->
                    // On HTTP 401, try to refresh the session once and retry the fetch.
                    val error = result.exceptionOrNull()
                    val onUnauthorized = owner.onUnauthorized
                    // Recovery is tried only for non-guest sessions with a handler, on an
                    // ApiException with status 401.
                    if (!owner.guest && onUnauthorized != null && error is ApiException && error.status == 401) {
                        // A throwing handler is logged and counts as not recovered.
                        val recovered = runCatching { onUnauthorized() }.onFailure { owner.logWarning("Session refresh failed", it) }.getOrDefault(false)
                        if (recovered) {
                            runCatching {
                                // The retry's result replaces the first one, so a second 401 is
                                // not retried again.
                                owner.fetchSnapshot()
                            }
                        } else result
                    } else {
                        result
                    }
                }.fold(
                    onSuccess = {},
                    onFailure = { cause ->
                        if (cause is CancellationException) return
                        val message = if (cause is ApiException) "Mobile ${cause.endpoint} request failed with HTTP ${cause.status} body=${cause.body?.take(200)}" else "Mobile feed refresh failed: ${cause::class.simpleName ?: "unknown"}: ${cause.message ?: "no message"}"
                        owner.logWarning(message, cause)
                        owner.connectionState.value = ConnectionStatus.OFFLINE
                        owner.snapshotState.update { snapshot: GlimpseSnapshot -> snapshot.copy(connection = ConnectionStatus.OFFLINE) }
                    },
                )
            // The 6-second wait runs after both success and failure.
            delay(6_000)
        }
    }
}

/** Runs the 6-second feed loop on the service that this flow holds when the loop starts. */
internal suspend fun StateFlow<GlimpseMobileService>.runRefreshLoop() =
    coroutineScope { with(FeedRefresher(value)) { run() } }
