/*
 * Turns horizontal drags on the price chart into a selected candle index held in a MutableState.
 * ChartScrubHandler runs as a pointerInput block and computes the usable width once. It gives the
 * start and drag handlers the same width, list and state, and both map the pointer's x through
 * nearestIndex. Drag end or cancel resets the state to null.
 */
package app.ui.dashboard

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer handler for horizontal drags. The usable width is the width minus [startOffset],
 * at least 1px; it is handed with [values] and [state] to the drag handlers.
 */
internal class ChartScrubHandler(
    private val startOffset: Float,
    private val values: List<Any?>,
    private val state: MutableState<Int?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // The floor of 1px keeps the usable width positive when startOffset reaches or passes the
        // width, e.g. width 40 with offset 48 gives 1.
        val target = (scope.size.width - startOffset).coerceAtLeast(1f)
        // detectHorizontalDragGestures suspends until the pointerInput block is cancelled, which
        // happens when its key changes. A new list of candles therefore gets a new handler and a
        // freshly computed width.
        scope.detectHorizontalDragGestures(
            onDragStart = ScrubStartHandler(target, values, state),
            // Lifting or losing the finger clears the scrub, so the readout returns to the latest
            // candle.
            onDragEnd = { state.value = null },
            onDragCancel = { state.value = null },
            onHorizontalDrag = ScrubDragHandler(target, values, state),
        )
    }
}

/**
 * The candle under [x] when the [points] share [width] equally, as CandleChartDrawer
 * lays them out; an x outside the chart snaps to the first or last one, and no points give null.
 */
internal fun nearestIndex(x: Float, width: Float, points: List<Any?>): Int? {
    if (points.isEmpty()) return null
    // x over width gives the fraction of the chart, and times the count it gives the slot. With
    // width 300 and 48 points, x 150 gives 24, and x 310 gives 49, clamped to 47. A negative x
    // truncates or clamps to 0.
    return (x / width * points.size).toInt().coerceIn(0, points.lastIndex)
}

/** Drag start: the selection moves to the candle nearest the finger, replacing the previous one. */
private class ScrubStartHandler(
    private val width: Float,
    private val points: List<Any?>,
    private val selectedIndex: MutableState<Int?>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        selectedIndex.value = nearestIndex(offset.x, width, points)
    }
}

/**
 * Called for each drag event, so the selected index follows the pointer position rather than
 * adding up deltas.
 */
private class ScrubDragHandler(
    private val width: Float,
    private val points: List<Any?>,
    private val selectedIndex: MutableState<Int?>,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // dragAmount is not read; the position alone sets the index.
        selectedIndex.value = nearestIndex(change.position.x, width, points)
    }
}
