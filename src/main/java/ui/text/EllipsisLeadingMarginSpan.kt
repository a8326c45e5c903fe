package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.ellipsizedLeftPadding
import textlayout.ellipsizedRightPadding

/**
 * A LeadingMarginSpan to shift the drawing of the leading margin to accommodate the ellipsis.
 *
 * It does nothing except in the last ellipsized line.
 */
class EllipsisLeadingMarginSpan : LeadingMarginSpan {

  override fun getLeadingMargin(first: Boolean): Int = 0

  override fun drawLeadingMargin(
    canvas: Canvas?,
    paint: Paint?,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence?,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?
  ) {
    if (layout == null || paint == null) return

    val line = layout.getLineForOffset(start)
    // Only the last line can hold the ellipsis this span adjusts for, so every other line keeps
    // its margin where the layout put it.
    if (line != layout.lineCount - 1) return

    if (layout.getEllipsisCount(line) <= 0) return

    val left = ellipsizedLeftPadding(layout, line, paint)
    val right = ellipsizedRightPadding(layout, line, paint)

    // The margin drawing is shifted by both ellipsis paddings together, and a zero total skips the
    // translate.
    val dx = left + right
    if (dx != 0F) {
      canvas!!.translate(dx, 0F)
    }
  }
}
