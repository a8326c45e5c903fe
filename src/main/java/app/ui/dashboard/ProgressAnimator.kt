package app.ui.dashboard

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.chart.ChartStateAction

/**
 * Pointer handler for horizontal drags. The usable width is the width minus [startOffset],
 * at least 1px; it is handed with [values] and [state] to the drag handlers.
 */
internal class ProgressAnimator(
    private val startOffset: Float,
    private val values: List<Any?>,
    private val state: MutableState<Int?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // The floor of 1px keeps the usable width positive when startOffset reaches or passes the
        // width, e.g. width 40 with offset 48 gives 1.
        val target = (scope.size.width - startOffset).coerceAtLeast(1f)
        scope.detectHorizontalDragGestures(
            onDragStart = ScrubStartHandler(target, values, state),
            onDragEnd = ChartStateAction(state, 7),
            onDragCancel = ChartStateAction(state, 8),
            onHorizontalDrag = ScrubDragHandler(target, values, state),
        )
    }
}
