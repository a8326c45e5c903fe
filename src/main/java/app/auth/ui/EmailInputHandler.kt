package app.auth.ui

import R.c0_2
import app.auth.SessionManager2

/** Stores the entered text, clears the error and resets the link state of [controller]. */
class EmailInputHandler(val controller: SessionManager2, val emailState: c0_2<String?>, val error: c0_2<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        emailState.value = it
        error.value = null
        // Every call, even with unchanged text, resets the link state.
        controller.resetLinkState()
    }
}
