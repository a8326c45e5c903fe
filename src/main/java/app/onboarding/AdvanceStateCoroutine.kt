package app.onboarding

import B.M
import B.e_2
import G6.F_2

class AdvanceStateCoroutine(private val state: e_2) {
    // Moves the pager on to the page after the current one.
    suspend operator fun F_2.invoke() {
        // From index 1, the pager is sent to index 2.
        val next = state.j() + 1
        M.g(state, next)
    }
}
