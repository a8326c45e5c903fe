/*
 * Fades a graphics layer in with its animation progress and, when enabled, slides it in from the
 * right.
 */
package app.glimpse.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

private class AnimatedLayerBlock(
    private val progress: Animatable<Float, AnimationVector1D>,
    private val slideDp: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = progress.value
        // The offset is 12 dp in pixels times the remaining progress, e.g. density 2 at progress
        // 0.25 gives 2*12*0.75 = 18 px; a non-positive slideDp keeps it at zero.
        val distancePx = if (slideDp > 0f) scope.density * 12 * (1f - progress.value) else 0f
        scope.translationX = distancePx
    }
}
