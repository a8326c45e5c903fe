/*
 * Switches spanned text between fill and stroke drawing by changing the TextPaint each time the
 * framework updates the draw state. A style equal to g_2.a makes the paint fill. A style of type h
 * makes it stroke, using the values that h carries. Any other style leaves the paint unchanged.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import k0.N_2
import m0.e_2
import m0.g_2
import m0.h

/**
 * A [CharacterStyle] that updates the [TextPaint]
 * style to be a stroke or fill style.
 */
class PaintStyleSpan(val style: e_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        // A null paint is skipped.
        tp?.let { paint ->
            when {
                style == g_2.a -> paint.style = Paint.Style.FILL
                style is h -> {

                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.a
                    paint.strokeMiter = style.b
                    paint.strokeJoin = when {
                        // Codes 0, 1 and 2 in d select miter, round and bevel joins, and any other
                        // code falls back to miter.
                        N_2.t(style.d, 0) -> Paint.Join.MITER
                        N_2.t(style.d, 1) -> Paint.Join.ROUND
                        N_2.t(style.d, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }

                    paint.strokeCap = when {
                        // Codes 0, 1 and 2 in c select butt, round and square caps, and any other
                        // code falls back to butt.
                        N_2.s(style.c, 0) -> Paint.Cap.BUTT
                        N_2.s(style.c, 1) -> Paint.Cap.ROUND
                        N_2.s(style.c, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }

                    // When e is null, this clears any path effect set earlier on the paint.
                    paint.pathEffect = style.e?.a
                }
            }
        }
    }
}
