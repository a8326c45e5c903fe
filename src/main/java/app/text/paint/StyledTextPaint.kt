/*
 * Extends TextPaint with the last applied color, brush, shadow, decoration and paint style, so
 * each apply call changes the paint only when its input differs. Some settings go through a g_2
 * delegate created on first use. Applying a plain color clears the cached brush and shader.
 */
package app.text.paint

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import C0.O_2
import R.G_2
import W0.j
import app.graphics.ColorUtils
import j0.f
import k0.N_2
import k0.S_2
import k0.T_2
import k0.W_2
import k0.g_2
import k0.r_2

class StyledTextPaint(flags: Int) : TextPaint(flags) {
    var colorArgb: Int = 0

    fun applyColorInt(argb: Int) {
        val c = colorArgb
        // Returns early when N_2.p(argb, colorArgb) holds, leaving the delegate and colorArgb
        // untouched.
        if (N_2.p(argb, c)) return
        delegate.d(argb)
        colorArgb = argb
    }

    var brush: r_2? = null
    var shaderSize: f? = null
    var shaderState: G_2<*>? = null

    // The shader is recreated only when the brush or the size changes
    fun applyBrush(nativeBrush: r_2?, size: Long, alpha: Float) {
        if (nativeBrush == null) {
            this.shaderState = null
            this.brush = null
            this.shaderSize = null

            shader = null
        } else if (nativeBrush is W_2) {
            applyColorLong(
                ColorUtils.scaleColorAlpha(
                    alpha = alpha,
                    color = nativeBrush.a
                )
            )
        } else if (nativeBrush is S_2) {
            // True when the brush differs from the cached one, or when no size is cached, or when
            // f.a rejects the cached size against size.
            val shouldUpdateShader = nativeBrush != brush ||
                    shaderSize?.let { f.a(it.a, size) } != true

            // While size equals this constant no shader is built, and the older shaderState is
            // still applied below.
            if (shouldUpdateShader && (size != 9205357640488583168L)) {
                val native = R.e_2.I(O_2(nativeBrush, size, 1))

                this.brush = nativeBrush
                this.shaderSize = f(size)
                this.shaderState = native
            }

            // Runs on every S_2 call, even without a rebuild, so the cached shader and then alpha
            // are set again.
            delegate.i(shaderState?.value as Shader?)
            applyAlpha(this, alpha)
        }
    }

    fun applyColorLong(colorLong: Long) {
        // 16L leaves the paint unchanged
        if (colorLong != 16L) {
            // With brush reset to null, the next S_2 brush always rebuilds its shader unless its
            // size is the constant above.
            color = N_2.G(colorLong)

            brush = null
            shaderSize = null
            shaderState = null
            shader = null
        }
    }

    var shadow: T_2? = null

    fun applyShadow(b: T_2?) {
        if (b == null) return
        if (b != shadow) {
            shadow = b
            if (shadow == T_2.d) {
                clearShadowLayer()
            } else {
                val s = b.c
                // A zero radius becomes the smallest positive float because Android drops the
                // shadow layer at radius 0.
                setShadowLayer(
                    if (s == 0.0f) Float.MIN_VALUE else s,
                    j0.c_2.e(b.b),
                    j0.c_2.f(b.b),
                    N_2.G(b.a)
                )
            }
        }
    }

    var decoration: j? = null

    fun applyTextDecoration(b: j?) {
        if (b == null) return
        if (b != decoration) {
            decoration = b
            // Bit 1 of b.a sets underline and bit 2 sets strike-through. For example, 3 turns on
            // both, and 2 turns on only strike-through.
            isUnderlineText = (b.a or 1) == b.a
            isStrikeThruText = (b.a or 2) == b.a
        }
    }

    var paintStyle: m0.e_2? = null

    var drawDelegate: g_2? = null

    // Created lazily on first use
    val delegate: g_2
        get() = drawDelegate ?: g_2(this).also { drawDelegate = it }

    fun applyPaintStyle(h1: m0.e_2?) {
        if (h1 == null) return
        if (h1 != paintStyle) {
            paintStyle = h1
            // A style that is neither m0.g_2.a nor m0.h is cached but leaves the paint unchanged.
            if (h1 == m0.g_2.a) {
                style = Paint.Style.FILL
            } else {
                (h1 as? m0.h)?.let {
                    delegate.m(1)
                    delegate.l(it.a)
                    (delegate.b as Paint).strokeMiter = it.b
                    delegate.k(it.d)
                    delegate.j(it.c)
                    delegate.h(it.e)
                }
            }
        }
    }
}
