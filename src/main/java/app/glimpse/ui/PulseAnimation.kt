/*
 * Suspends until a progress animation has run to 1, after an optional delay that lets several
 * pulses be staggered.
 */
package app.glimpse.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

private suspend fun pulse(
    offsetSeconds: Float,
    durationMillis: Int,
    progress: Animatable<Float, AnimationVector1D>,
) {
    // The wait scales with both inputs: durationMillis 300 and offset 0.5 give 300*40*0.5 = 6000
    // ms, while a zero or negative offset starts at once.
    if (offsetSeconds > 0f) delay((durationMillis * 40L * offsetSeconds).toLong())
    progress.animateTo(
        targetValue = 1f,
        animationSpec =
            tween(
                durationMillis =
                    if (offsetSeconds > 0f) {
                        (220 * offsetSeconds).toInt()
                    } else {
                        // durationMillis only affects the delay; the tween lasts 220 ms per offset
                        // second (110 ms at 0.5) or 160 ms with no offset.
                        160
                    },
                delayMillis = 0,
                easing = LinearEasing,
            ),
    )
}
