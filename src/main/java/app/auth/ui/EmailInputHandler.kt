package app.auth.ui

import androidx.compose.runtime.MutableState
import app.auth.AuthRepository

/** Stores the entered text, clears the error and resets the link state of [controller]. */
class EmailInputHandler(val controller: AuthRepository, val emailState: MutableState<String>, val error: MutableState<String?>) : (String) -> Unit {
    override fun invoke(it: String) {
        emailState.value = it
        error.value = null
        // Every call, even with unchanged text, resets the link state.
        controller.resetLinkState()
    }
}
