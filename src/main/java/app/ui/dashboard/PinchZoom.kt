/*
 * Turns pinch gestures into a count of visible candles. detectPinchZoom feeds each transform
 * step's zoom factor to zoomedCount, which divides the current count by it and clamps the result.
 * The new count is written back to the shared state.
 */
package app.ui.dashboard

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.zenvilor.app.data.dto.OsCandle
import kotlin.math.min
import kotlin.math.roundToInt

/** Runs the pinch-zoom handler for [items] inside [scope]; [visibleCount] holds how many are visible. */
internal suspend fun detectPinchZoom(items: List<OsCandle>, visibleCount: MutableIntState, scope: PointerInputScope) {
    // Only the zoom is read; centroid, pan and rotation are ignored. Steps compound: with 300
    // candles, two steps of 2.0 on 60 give 30, then 15, clamped up to 20.
    scope.detectTransformGestures(panZoomLock = false) { _, _, zoom, _ ->
        visibleCount.intValue = zoomedCount(visibleCount.intValue, zoom, items.size)
    }
}

/**
 * The visible count after one pinch step. A zoom of exactly 1 leaves the count unchanged. A zoom
 * of zero or below is skipped, so the division cannot fail or flip sign.
 */
internal fun zoomedCount(visible: Int, zoom: Float, size: Int): Int {
    if (zoom == 1f || zoom <= 0f) return visible
    // Zooming in shrinks the count and zooming out grows it: 60 / 2.0 gives 30 and 60 / 0.5
    // gives 120, before the clamp.
    val count = (visible / zoom).roundToInt()
    // Keeps the zoomed count between min(20, size) and size
    return count.coerceIn(min(20, size), size)
}
