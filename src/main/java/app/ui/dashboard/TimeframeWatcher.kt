/*
 * Compares the timeframe the user picked with the one the screen state holds. When they differ, it
 * cancels any running load, raises the loading flag and starts a CandleLoader for the picked frame
 * in the state's scope.
 */
package app.ui.dashboard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

class TimeframeWatcher(
    private val viewModel: ScreenState,
    private val selectedTimeframe: MutableState<Timeframe>,
) {
    // restarts loading whenever the chosen frame differs from the one on screen
    fun watch() {
        // Read once so the launched load uses the same frame that was compared against the
        // timeframe.
        val current = selectedTimeframe.value

        if (current != viewModel.timeframe.value) {
            // Stop the earlier frame's load before starting this one.
            viewModel.job?.cancel()
            viewModel.loading.value = true
            // The job is kept on the state so the next change of frame can cancel it.
            viewModel.job = viewModel.scope.launch {
                CandleLoader(viewModel, current).load(this)
            }
        }
    }
}
