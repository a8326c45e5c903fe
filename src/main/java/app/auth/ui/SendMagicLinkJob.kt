/*
 * Asks the repository's client to email a sign-in link, and drives the form through the passed
 * states for the error, the loading flag and the login step. On success the step moves to
 * MagicLinkSent. On failure the error text depends on whether the step was still Email.
 */
package app.auth.ui

import app.analytics.Analytics
import app.auth.AuthRepository
import app.auth.isValidEmail
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun sendMagicLink(
    authRepository: AuthRepository,
    email: String,
    scope: CoroutineScope,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>,
    stepState: MutableState<LoginStep>,
) {
    scope.launch {
        // Check the address before the request is made.
        if (!isValidEmail(email)) {
            errorState.value = "Enter a valid email address."
            Analytics.logEvent("auth_magic_link_invalid")
            return@launch
        }
        loadingState.value = true
        errorState.value = null
        // Clears the repository's earlier link state before the new request is made.
        authRepository.resetLinkState()
        Analytics.logEvent("auth_magic_link_request")
        runCatching {
            val address = email.trim()
            require(isValidEmail(address)) { "Enter a valid email address." }
            authRepository.supabaseClient.sendMagicLink(address)
        }
            .onSuccess {
                stepState.value = LoginStep.MagicLinkSent
                Analytics.logEvent("auth_magic_link_sent")
            }
            .onFailure {
                Analytics.logEvent("auth_magic_link_error")
                errorState.value =
                    if (stepState.value == LoginStep.Email) "We couldn't email a magic link. New accounts start with request access."
                    else "We couldn't resend the magic link. Try again."
            }
        loadingState.value = false
    }
}
