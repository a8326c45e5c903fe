/*
 * Zero-width replacement span that copies the paint's font metrics into its line and draws
 * nothing. getSize must run before width, ascent or fontMetrics are read: it sets laidOut, stores
 * the metrics and sets width and ascent to zero.
 */
package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A span which can be used as a placeholder in text.
 *
 * It draws nothing; it only adjusts the font metrics of its line.
 */
class PlaceholderSpan : ReplacementSpan() {

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fmi: FontMetricsInt?
  ): Int {
    // Set first because the ascent getter used below checks it.
    laidOut = true;
    val textSize = paint.textSize
    fontMetrics = paint.fontMetricsInt
    // Rejects metrics whose descent is not greater than ascent; ascent -20 with descent 5 passes.
    if (fontMetrics.descent <= fontMetrics.ascent) {
      throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
    }

    widthPx = ceil(0F).toInt()
    ascentPx = ceil(0F).toInt()
    if (fmi != null) {
      fmi.ascent = fontMetrics.ascent
      fmi.descent = fontMetrics.descent
      fmi.leading = fontMetrics.leading
      // Ascent is 0 here, so this only caps a positive ascent at 0; a normal ascent such as -20
      // stays unchanged.
      if (fmi.ascent > -ascent) {
        fmi.ascent = -ascent;
      }
      fmi.top = min(fontMetrics.top, fmi.ascent)
      fmi.bottom = max(fontMetrics.bottom, fmi.descent)
    }
    // Always 0, so the span takes no horizontal room.
    return width
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {}

  val width: Int
    get() {
      check(laidOut) { "PlaceholderSpan is not laid out yet." }
      return widthPx
    }

  val ascent: Int
    get() {
      check(laidOut) { "PlaceholderSpan is not laid out yet." }
      return ascentPx
    }

  lateinit var fontMetrics: FontMetricsInt
  private var widthPx = 0
  private var ascentPx = 0
  private var laidOut = false
}
