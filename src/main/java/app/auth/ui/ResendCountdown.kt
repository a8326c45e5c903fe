package app.auth.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Counts [secondsLeft] down from 45, once a second, after the magic link has been sent. */
suspend fun runResendCountdown(stepState: MutableState<LoginStep>, busyState: MutableState<Boolean>, secondsLeft: MutableState<Int>) {
    // Counts only after the link is sent and while no send is running.
    if (stepState.value != LoginStep.MagicLinkSent || busyState.value) return

    secondsLeft.value = 45
    while (secondsLeft.value > 0) {
        // Each step waits first, so reaching 0 takes 45 seconds.
        delay(1_000L)
        secondsLeft.value--
    }
}
