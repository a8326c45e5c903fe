package app.auth.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth.ConnectionStatus
import app.auth.GlimpseMobileService
import com.zenvilor.app.data.dto.TradeDto
import com.zenvilor.app.data.dto.TradeStatsDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class TradeHistoryLoader(
    private val loaded: MutableState<Boolean>,
    private val connectionState: State<ConnectionStatus>,
    private val history: MutableState<List<TradeDto>>,
    private val summary: MutableState<TradeStatsDto?>,
    private val error: MutableState<String?>,
    private val service: GlimpseMobileService,
) {
    suspend fun load(scope: CoroutineScope) {
        // loaded is false while the request runs and set to true on every exit path, including the
        // early return.
        loaded.value = false
        // Locked or offline sessions skip the network call and clear history, stats and error, so
        // no earlier trades remain shown.
        if (connectionState.value == ConnectionStatus.LOCKED || connectionState.value == ConnectionStatus.OFFLINE) {
            history.value = emptyList()
            summary.value = null
            error.value = null
            loaded.value = true
            return
        }

        // Any exception from getTrades but a cancellation is caught here and turned into empty
        // results plus a fixed retry message.
        val result = runCatching { service.getTrades(limit = 200) }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
        if (result.isSuccess) {
            result.getOrNull()!!.let { journal ->
                history.value = journal.trades
                summary.value = journal.stats
                error.value = null
            }
        }
        if (result.exceptionOrNull() != null) {
            history.value = emptyList()
            summary.value = null
            error.value = "Trade journal is temporarily unavailable. Sign in again or retry."
        }
        loaded.value = true
    }
}
