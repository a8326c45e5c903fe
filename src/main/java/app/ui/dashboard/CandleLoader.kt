/*
 * Fetches one timeframe's candles from the public API and turns their rows into OsCandle values.
 * It hands them to applyCandles on the main thread, or clears the loading flag when the fetch
 * fails. The scope passed to load is checked after the fetch, so a cancelled load changes nothing.
 */
package app.ui.dashboard

import com.zenvilor.app.data.dto.OsCandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class CandleLoader(
    private val chart: ScreenState,
    private val timeframe: Timeframe
) {
    suspend fun load(scope: CoroutineScope) {
        // runCatching also catches CancellationException, so the isActive check below is what
        // stops a cancelled load from going on.
        val result = runCatching { chart.api.getPublicCandles(timeframe.interval) }
        // A result arriving after cancellation is dropped before any UI state is touched.
        if (!scope.isActive) return
        // If the fetch throws, runCatching yields null and the loading state is cleared instead.
        result.getOrNull()?.let { dto ->
            val arr = dto.candles ?: emptyList()
            // Rows shorter than five entries carry no OHLC values and are skipped.
            val parsed =
                arr.mapNotNull { row ->
                    if (row.size >= 5) OsCandle(row[1], row[2], row[3], row[4]) else null
                }
            // Column 0 of each row is not read; candles are applied on the main thread.
            withContext(Dispatchers.Main) {
                applyCandles(parsed, chart, timeframe)
            }
        } ?: withContext(Dispatchers.Main) { clearLoading(chart) }
    }
}
