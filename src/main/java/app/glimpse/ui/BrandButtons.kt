package app.glimpse.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/**
 * BrandMarkUi's request-access button: the primary action with a haptic tick before [onClick].
 */
@Composable
fun RequestAccessButton(modifier: Modifier?, onClick: () -> Unit) {
    // The haptics handle is read here, during composition, because a CompositionLocal cannot be
    // read inside the click lambda.
    val haptics = LocalHapticFeedback.current
    GlimpseButton(
        "Request access",
        ColorMode.DARK,
        {
            haptics.performHapticFeedback(HapticFeedbackType.Confirm)
            onClick()
        },
        modifier ?: Modifier,
    )
}
