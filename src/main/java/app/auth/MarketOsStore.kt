/*
 * Polls the source for market data every ten seconds on an IO coroutine and publishes the result
 * as a StateFlow. start launches one loop that refreshes at once and then after each delay, until
 * stop sets paused and cancels it. Each refresh compares a state key against the one from the
 * previous success, turns the differences into at most three short lines, and counts failures
 * without dropping the last good data.
 */
package app.auth

import android.util.Log
import com.zenvilor.app.data.dto.OsData
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds one polling loop and shares the latest snapshot as state.
 */
class MarketOsStore(private val source: ApiClient = ApiClient()) {
  private val pollIntervalMs = 10_000L
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Starts LOADING with no data; the first success moves it to LIVE, and a failure before any
   * success moves it to FAILED.
   */
  private val _state = MutableStateFlow(MarketOsState(null, StreamState.LOADING, 0, emptyList(), null))
  val uiState: StateFlow<MarketOsState> = _state.asStateFlow()

  private var pollJob: Job? = null
  private var paused = false
  /**
   * Key of the last success that produced one; null until then, so the first snapshot yields no
   * change lines.
   */
  private var lastStateKey: OsStateKey? = null

  fun start() {
    paused = false
    // Clearing paused before this check lets start resume after stop; an active loop is kept, so
    // repeated calls never start a second one.
    if (pollJob?.isActive == true) return
    pollJob = scope.launch {
      refresh()
      while (!paused) {
        delay(pollIntervalMs)
        // Rechecked after the delay so a stop during the wait skips the next fetch.
        if (paused) break
        refresh()
      }
    }
  }

  fun stop() {
    paused = true
    pollJob?.cancel()
    pollJob = null
  }

  private suspend fun refresh() {
    runCatching { source.getMarketOs() }
      .onSuccess { data ->
        val prev = lastStateKey
        // Computed only when a previous key exists; otherwise next is null and deltas stay empty.
        val next = prev?.let { OverviewMapper.toStateKey(data) }
        val deltas = if (prev != null && next != null) computeDeltas(prev, next, data) else emptyList()
        // If no state key can be made, the previous one stays, so later deltas compare against the
        // last usable state.
        OverviewMapper.toStateKey(data)?.let { lastStateKey = it }
        _state.update { current ->
          current.copy(
            data = data,
            phase = StreamState.LIVE,
            consecutiveFailures = 0,
            whatsNew = if (deltas.isNotEmpty()) deltas else current.whatsNew,
            lastTickMs = System.currentTimeMillis(),
          )
        }
      }
      .onFailure { error ->
        if (error is CancellationException) throw error
        // Cancellation is rethrown above, so stop is not counted as a failure. With data already
        // shown the phase stays as it was and only the count grows: two failed ticks after a
        // success leave LIVE with a count of 2.
        _state.update { current ->
          current.copy(
            phase = if (current.data == null) {
              StreamState.FAILED
            } else {
              current.phase
            },
            consecutiveFailures = current.consecutiveFailures + 1,
          )
        }
        // Wrapped so an exception from logging does not escape the failure handler.
        runCatching { Log.w(TAG, "market-os tick failed", error) }
      }
  }

  // Describes what changed between two snapshots, at most three lines.
  private fun computeDeltas(prev: OsStateKey, next: OsStateKey, fresh: OsData): List<String> {
    // Lines are added in the order read, funding, sentiment, taker flow; if all four change,
    // take(3) drops the taker flow line.
    val deltas = ArrayList<String>()
    val read = fresh.brain?.state
    // A changed read key is reported only when the fresh text is present, so no empty line is
    // produced.
    if (prev.read != next.read && !read.isNullOrEmpty()) {
      deltas.add("Read shifted to ${read.lowercase(Locale.US)}")
    }
    // Compares signs: previous 1 and next -1 gives the negative line, and next 0 gives the
    // flattened line.
    if (prev.fundingSign != next.fundingSign) {
      deltas.add(
        when {
          next.fundingSign < 0 -> "Funding flipped negative \u2014 shorts now pay"
          next.fundingSign > 0 -> "Funding flipped positive \u2014 longs now pay"
          else -> "Funding flattened"
        }
      )
    }
    val sentiment = fresh.fng?.label
    if (prev.sentiment != next.sentiment && !sentiment.isNullOrEmpty()) {
      deltas.add("Sentiment moved to ${sentiment.lowercase(Locale.US)}")
    }
    if (prev.takerFlowSign != next.takerFlowSign) {
      deltas.add(
        when {
          next.takerFlowSign > 0 -> "Taker flow turned to buyers"
          next.takerFlowSign < 0 -> "Taker flow turned to sellers"
          else -> "Taker flow balanced"
        }
      )
    }
    return deltas.take(3)
  }

  private companion object {
    const val TAG = "MarketOsStore"
  }
}
