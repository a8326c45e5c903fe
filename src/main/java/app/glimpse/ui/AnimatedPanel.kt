/*
 * Builds a box whose background stacks an optional two-stop gradient, a fixed overlay gradient and
 * a cached highlight draw callback, then emits content inside it. invoke reads four theme colors
 * and chains the modifiers in order. It caches a BackgroundHighlight keyed on highlighted and
 * highlightColor. It then runs the node sequence the other panels share: e0, create or reuse the
 * node, set measure policy, locals, key hash and modifier, emit children, then r(true).
 */
package app.glimpse.ui

import R.a1_2
import R.n0_2
import app.glimpse.theme.GlimpseTheme

class AnimatedPanel(
    @JvmField val showGradient: Boolean,
    @JvmField val highlighted: Boolean,
    @JvmField val size: Float,
    content: Z.a_2,
) : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val content: (Any?, Any?) -> Any? = content

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as z.u_2
        val composer = o1 as R.o_2
        val flags = (o2 as Number).toInt()
        // Rendering is bypassed only when flags and 0x11 equal 16 and E() is true: flags 16 masks
        // to 16 and qualifies, while flags 17 masks to 17 and does not.
        if ((flags and 0x11) == 16 && (composer as R.s_2).E()) {
            composer.T()
        } else {
            val gradientStart = GlimpseTheme.colors(composer).surface
            val accentColor = GlimpseTheme.colors(composer).accent
            val highlightColor = GlimpseTheme.colors(composer).highlight
            val lightTheme = GlimpseTheme.colors(composer).isLight
            var gradient: d0.o_2 = d0.l_2.b
            // fillModifier is taken from the plain d0.l_2.b before gradient is reassigned, so the
            // optional gradient is chained onto it afterwards rather than wrapped inside it.
            val fillModifier = androidx.compose.foundation.layout.c_2.c(gradient, 1.0f)
            if (showGradient) {
                gradient = androidx.compose.foundation.a_2.a(
                    gradient,
                    i4.A_2.m(
                        Pair(0.0f, k0.w_2(gradientStart)),
                        Pair(1.0f, k0.w_2(k0.w_2.b(0.18f, accentColor))),
                    ),
                )
            }
            val gradientModifier = fillModifier.a(gradient)
            // The overlay's top stop uses alpha 0.05 on light themes and 0.7 otherwise, then
            // reaches k0.w_2.f at a quarter of the height and holds it to the end.
            val topAlpha = if (lightTheme) 0.05f else 0.7f
            val overlayModifier = androidx.compose.foundation.a_2.a(
                gradientModifier,
                i4.A_2.m(
                    Pair(0.0f, k0.w_2(k0.w_2.b(topAlpha, k0.w_2.c))),
                    Pair(0.25f, k0.w_2(k0.w_2.f)),
                    Pair(1.0f, k0.w_2(k0.w_2.f)),
                ),
            )
            val impl = composer as R.s_2
            // Remembered draw callback, rebuilt when its inputs change
            impl.a0(17013676)
            // Uses `or` rather than `||` so both i and g run on every pass, even when the first
            // already reports a change.
            val changed = impl.i(highlighted) or impl.g(highlightColor)
            var cached = impl.O()
            if (changed || cached == R.n_2.a) {
                cached = BackgroundHighlight(highlighted, highlightColor)
                impl.k0(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val drawHighlight = cached as (Any?) -> Any?
            impl.r(false)
            val boxModifier = androidx.compose.foundation.layout.b_2.f(
                androidx.compose.ui.draw.a_2.a(overlayModifier, drawHighlight),
                size,
            )
            val measurePolicy = z.n_2.e(d0.b_2.B, false)
            val keyHash = impl.P
            val localMap: n0_2 = impl.o()
            val materialized = d0.a_2.d(impl, boxModifier)
            val nodeFactory = C0.j.b
            if (impl.a !is R.f) {
                R.e_2.M()
            }
            impl.e0()
            if (impl.O) {
                impl.n(nodeFactory)
            } else {
                impl.n0()
            }
            a1_2.a(impl, measurePolicy, C0.j.f)
            a1_2.a(impl, localMap, C0.j.e)
            val setKeyHash = C0.j.g
            // The key hash is written only when impl.O is true or O() no longer matches the value
            // read from P.
            if (impl.O || impl.O() != keyHash) {
                d3.a_2.q(keyHash, impl, keyHash, setKeyHash)
            }
            a1_2.a(impl, materialized, C0.j.d)
            content.invoke(impl, 0)
            impl.r(true)
        }
        return Unit
    }
}
