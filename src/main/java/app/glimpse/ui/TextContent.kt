/*
 * Draws a colored text label in one of four styles picked by variant. Variant 0 uppercases it at
 * size 10 in GlimpseFonts.primary, variant 3 wraps it in a tinted box of size 32 with text at 11,
 * and any other value uses size 13. Every variant except 0 derives its style from
 * GlimpseTextStyles.base with weight Q0.y_2.I and the given color. Each branch repeats the same
 * bypass check on flags and 3 before rendering.
 */
package app.glimpse.ui

import O.M1_2
import R.a1_2
import R.n0_2
import app.glimpse.theme.GlimpseFonts
import java.util.Locale

class TextContent(
    @JvmField val variant: Int,
    @JvmField val color: Long,
    @JvmField val label: String,
) : (Any?, Any?) -> Any? {
    /**
     * The two-argument constructor fixes variant at 3, so it always draws the boxed form.
     */
    constructor(label: String, color: Long) : this(3, color, label)

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as R.o_2
        val flags = (o1 as Number).toInt()
        when (variant) {
            0 -> {
                if ((flags and 3) == 2 && (composer as R.s_2).E()) {
                    composer.T()
                } else {
                    val labelCaps = label.uppercase(Locale.ROOT)
                    val fontFamily = GlimpseFonts.primary
                    val fontWeight = Q0.y_2.G
                    val fontSize = A2.A_2.J(10)
                    val letterSpacing = A2.A_2.J(0)
                    // Variant 0 builds its style from L0.I_2 directly, with letter spacing 0 and
                    // weight Q0.y_2.G, rather than copying GlimpseTextStyles.base.
                    M1_2.b(labelCaps, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L0.I_2(color, fontSize, fontWeight, null, fontFamily, null, letterSpacing, 0, 0L, 16777048),
                        composer, 0, 0, 65534)
                }
            }

            1, 2 -> {
                if ((flags and 3) == 2 && (composer as R.s_2).E()) {
                    composer.T()
                } else {
                    val baseStyle = GlimpseTextStyles.base
                    val fontWeight = Q0.y_2.I
                    val fontSize = A2.A_2.I(13.5)
                    // Variants 1 and 2 share this branch at size 13.5. The size goes through
                    // A2.A_2.I with a double, unlike the other branches, which use A2.A_2.J with
                    // an integer.
                    val style = L0.I_2.a(baseStyle, color, fontSize, fontWeight, null, 0L, 0L, null, null, 16777208)
                    M1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65534)
                }
            }

            3 -> {
                if ((flags and 3) == 2 && (composer as R.s_2).E()) {
                    composer.T()
                } else {
                    // Tinted, clipped box around the label
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        A2.A_2.k(androidx.compose.foundation.layout.c_2.k(d0.l_2.b, 32), E.e_2.b(10)),
                        k0.w_2.b(0.13f, color),
                        k0.N_2.a_3,
                    )
                    // The box uses measure policy d0.b_2.F, and the text emitted below becomes its
                    // only child before r(true) ends the node.
                    val measurePolicy = z.n_2.e(d0.b_2.F, false)
                    val impl = composer as R.s_2
                    val keyHash = impl.P
                    val localMap: n0_2 = impl.o()
                    val materialized = d0.a_2.d(composer, boxModifier)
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
                    a1_2.a(composer, measurePolicy, C0.j.f)
                    a1_2.a(composer, localMap, C0.j.e)
                    val setKeyHash = C0.j.g
                    if (impl.O || impl.O() != keyHash) {
                        d3.a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    a1_2.a(composer, materialized, C0.j.d)
                    val baseStyle = GlimpseTextStyles.base
                    val fontWeight = Q0.y_2.I
                    val fontSize = A2.A_2.J(11)
                    val style = L0.I_2.a(baseStyle, color, fontSize, fontWeight, null, 0L, 0L, null, null, 16777208)
                    M1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65534)
                    impl.r(true)
                }
            }

            else -> {
                // Any variant outside 0 to 3, such as 7, lands here with size 13.
                if ((flags and 3) == 2 && (composer as R.s_2).E()) {
                    composer.T()
                } else {
                    val baseStyle = GlimpseTextStyles.base
                    val fontWeight = Q0.y_2.I
                    val fontSize = A2.A_2.J(13)
                    val style = L0.I_2.a(baseStyle, color, fontSize, fontWeight, null, 0L, 0L, null, null, 16777208)
                    M1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65534)
                }
            }
        }
        return Unit
    }
}
