/*
 * Keeps a live view of the mobile feed for one session: start() either locks the view for guests
 * or launches a background fetch, and fetchSnapshot() turns the server response into the public
 * snapshot and connection flows plus private signal, journal and notification caches. Signal,
 * trade and notification requests go through withRefresh, which retries once after a 401 when
 * onUnauthorized reports a refreshed session and logs other failures.
 */
package app.auth

import android.util.Log
import com.zenvilor.app.data.GlimpseSnapshot
import com.zenvilor.app.data.dto.MobileNotificationDto
import com.zenvilor.app.data.dto.SignalDto
import com.zenvilor.app.data.dto.TradeDto
import com.zenvilor.app.data.dto.TradeHistoryResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class GlimpseMobileService(
    val api: ApiClient,
    val guest: Boolean,
    val onUnauthorized: (suspend () -> Boolean)?,
) {
    /**
     * Starts as RECONNECTING while connectionState starts as OFFLINE; the two only agree once
     * start() or a fetch writes both.
     */
    val snapshotState = MutableStateFlow(
        GlimpseSnapshot(connection = ConnectionStatus.RECONNECTING),
    )
    val snapshotFlow: StateFlow<GlimpseSnapshot> = snapshotState.asStateFlow()

    val connectionState = MutableStateFlow(ConnectionStatus.OFFLINE)
    val connectionFlow: StateFlow<ConnectionStatus> = connectionState.asStateFlow()

    private val latestSignals = MutableStateFlow<List<SignalDto>>(emptyList())
    private val journal = MutableStateFlow<List<TradeDto>>(emptyList())

    private val notifications = MutableStateFlow(MobileNotificationDto())

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var refreshJob: Job? = null

    var running = false

    fun start() {
        running = true
        refreshJob?.cancel()
        // Guests never reach the network: caches are cleared and both flows report LOCKED with
        // reason guest.
        if (guest) {
            latestSignals.value = emptyList()
            journal.value = emptyList()
            snapshotState.value = GlimpseSnapshot(
                connection = ConnectionStatus.LOCKED,
                lockReason = "guest",
            )
            connectionState.value = ConnectionStatus.LOCKED
            return
        }
        refreshJob = scope.launch { refresh() }
    }

    suspend fun fetchSnapshot(){
        val response = api.getSnapshot()
        // Either flag locks the view. Locked or guest sessions get no signals or trades, and
        // the lock reason is kept only when locked.
        val locked = response.insightsLocked || response.snapshot.connection == ConnectionStatus.LOCKED
        if (!guest && !locked) {
            latestSignals.value = response.latestSignals
            journal.value = response.journal
        } else {
            latestSignals.value = emptyList()
            journal.value = emptyList()
        }
        // Example: insightsLocked true with a CONNECTED snapshot yields LOCKED plus the server's
        // lockReason; with neither flag set it yields CONNECTED and a null lockReason.
        val next = response.snapshot.copy(
            connection = if (locked) ConnectionStatus.LOCKED else ConnectionStatus.CONNECTED,
            lockReason = if (locked) response.lockReason else null,
        )
        snapshotState.value = next
        connectionState.value = next.connection
        // Notifications come last and only for an unlocked member session; if they fail, the
        // previous notifications stay and the snapshot already written is kept.
        if (!guest && !locked) {
            withRefresh("notifications") { api.getNotifications() }
                .onSuccess { notifications.value = it }
        }
    }

    /**
     * One fetch now, at start and for "Refresh now" on the Connection screen. A failure is left to
     * the refresh loop, whose next run marks the feed OFFLINE.
     */
    suspend fun refresh() {
        runCatching { fetchSnapshot() }
    }

    suspend fun getSignals(): List<SignalDto> =
        if (guest) emptyList() else withRefresh("signals") { api.getSignals(SIGNALS_LIMIT) }.getOrThrow()

    suspend fun getTrades(limit: Int): TradeHistoryResponse =
        if (guest) TradeHistoryResponse() else withRefresh("trades") { api.getTradeHistory(limit) }.getOrThrow()

    // On HTTP 401 the session is refreshed once and the request retried.
    private suspend fun <T> withRefresh(operation: String, block: suspend () -> T): Result<T> {
        var result = runCatching { block() }
        val failure = result.exceptionOrNull()
        // Example: the first call fails with 401 and onUnauthorized returns true, so block runs
        // again and that outcome is returned; if the callback returns false or throws, the
        // original 401 result stands.
        if (!guest && onUnauthorized != null && failure is ApiException && failure.status == 401) {
            val refreshed = runCatching { onUnauthorized!!.invoke() }
                .onFailure { refreshError -> logWarning("Session refresh failed during $operation", refreshError) }
                .getOrDefault(false)
            if (refreshed) result = runCatching { block() }
        }
        result.exceptionOrNull()?.let { error ->
            if (error is CancellationException) return result
            if (error is ApiException && error.status == 403) {
                runCatching { Log.i(TAG, "Mobile $operation request is locked by the server") }
            } else {
                logWarning("Mobile $operation request failed", error)
            }
        }
        return result
    }

    /**
     * Logging is wrapped so that a failing Log call cannot replace the result being returned.
     */
    fun logWarning(message: String, error: Throwable) {
        runCatching { Log.w(TAG, message, error) }
    }

    private companion object {
        const val TAG = "GlimpseMobileService"
        const val SIGNALS_LIMIT = 50
    }

}
