package app.auth.ui

import R.c0_2
import app.util.AppUtils
import kotlinx.coroutines.delay

/** Counts [secondsLeft] down from 45, once a second, after the magic link has been sent. */
suspend fun runResendCountdown(magicLinkState: c0_2<LoginStep>, emailState: c0_2<String?>, secondsLeft: c0_2<Int>) {
    // Counts only after the link is sent and while isSet(emailState) is false.
    if (magicLinkState.value != LoginStep.MagicLinkSent || AppUtils.isSet(emailState)) return

    secondsLeft.value = 45
    while (secondsLeft.value > 0) {
        // Each step waits first, so reaching 0 takes 45 seconds.
        delay(1_000L)
        secondsLeft.value--
    }
}
