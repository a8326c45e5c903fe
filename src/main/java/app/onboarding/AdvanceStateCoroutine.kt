package app.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class AdvanceStateCoroutine(private val state: PagerState) {
    // Moves the pager on to the page after the current one.
    suspend operator fun CoroutineScope.invoke() {
        // From index 1, the pager is sent to index 2.
        val next = state.currentPage + 1
        state.animateScrollToPage(next)
    }
}
