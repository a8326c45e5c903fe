/*
 * Lays out a row holding a small colored dot and a weighted column of title and message, followed
 * by an optional link label. The row and the column are each built with the same node sequence:
 * read P and o(), materialize a modifier, check the applier, e0, create or reuse the node, then
 * set policy, locals, key hash and modifier. The two r(true) calls after the message end the
 * column and then the row, so the link is emitted after the row, not inside it.
 */
package app.glimpse.ui

import O.M1_2
import O.T1_2
import O.U1_2
import R.Y0_2
import R.a1_2
import R.n0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.glimpse.theme.GlimpsePalette
import app.glimpse.widgets.ComposeHelpers

class GlimpsePanelContent(
    @JvmField val caption: String?,
    @JvmField val onClick: (() -> Any?)?,
    @JvmField val backgroundColor: Long,
    @JvmField val title: String,
    @JvmField val message: String,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as z.u_2
        val composer = o1 as R.o_2
        val flags = (o2 as Number).toInt()
        if ((flags and 0x11) == 16 && (composer as R.s_2).E()) {
            composer.T()
        } else {
            val verticalAlignment = d0.b_2.K
            val spacing = z.j.g(12)
            val modifier = d0.l_2.b
            val rowPolicy = z.Z_2.b(spacing, verticalAlignment, composer, 54)
            val impl = composer as R.s_2
            val rowKeyHash = impl.P
            val rowLocals: n0_2 = impl.o()
            val rowModifier = d0.a_2.d(composer, modifier)
            val nodeFactory = C0.j.b
            // validApplier is computed once and reused for the column, since both nodes go through
            // the same composer.
            val validApplier = impl.a is R.f
            if (!validApplier) {
                R.e_2.M()
            }
            impl.e0()
            if (impl.O) {
                impl.n(nodeFactory)
            } else {
                impl.n0()
            }
            val setMeasurePolicy = C0.j.f
            a1_2.a(composer, rowPolicy, setMeasurePolicy)
            val setLocals = C0.j.e
            a1_2.a(composer, rowLocals, setLocals)
            val setKeyHash = C0.j.g
            if (impl.O || impl.O() != rowKeyHash) {
                d3.a_2.q(rowKeyHash, impl, rowKeyHash, setKeyHash)
            }
            val setModifier = C0.j.d
            a1_2.a(composer, rowModifier, setModifier)

            // Small round indicator dot
            val dotModifier = A2.A_2.k(
                androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.layout.b_2.i(modifier, 0.0f, 3, 0.0f, 0.0f, 13),
                    10,
                ),
                E.e_2.b(999),
            )
            // The dot's modifier chain passes 3 and mask 13 to b_2.i, size 10 to c_2.k and
            // E.e_2.b(999) to A2.A_2.k. Here it is filled with backgroundColor and emitted through
            // z.n_2.a.
            val rectangle: i4.B_2 = k0.N_2.a_3
            z.n_2.a(androidx.compose.foundation.a_2.b(dotModifier, backgroundColor, rectangle), composer, 0)

            val weight = 1.0f
            // weight is the constant 1.0f, so require always passes; a value of 0 or below would
            // throw IllegalArgumentException. coerceAtMost caps the weight at Float.MAX_VALUE, and
            // true is the fill flag of LayoutWeightElement.
            require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
            val element = LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = z.r_2.a(z.j.g(6), d0.b_2.N, composer, 6)
            val columnKeyHash = impl.P
            val columnLocals: n0_2 = impl.o()
            val columnModifier = d0.a_2.d(composer, element)
            if (!validApplier) {
                R.e_2.M()
            }
            impl.e0()
            if (impl.O) {
                impl.n(nodeFactory)
            } else {
                impl.n0()
            }
            a1_2.a(composer, columnPolicy, setMeasurePolicy)
            a1_2.a(composer, columnLocals, setLocals)
            if (impl.O || impl.O() != columnKeyHash) {
                d3.a_2.q(columnKeyHash, impl, columnKeyHash, setKeyHash)
            }
            a1_2.a(composer, columnModifier, setModifier)
            val titleColor = GlimpsePalette.textPrimary
            val typographyLocal: Y0_2 = U1_2.a
            // Title and message read different entries, h and k, from the same typography local,
            // and only the message sets a line height, 19.
            val titleStyle = (impl.m(typographyLocal) as T1_2).h
            M1_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 384, 0, 65530)
            val messageColor = GlimpsePalette.textSecondary
            val messageStyle = (impl.m(typographyLocal) as T1_2).k
            val lineHeight = A2.A_2.J(19)
            M1_2.b(message, null, messageColor, 0L, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                messageStyle, composer, 384, 6, 64506)
            impl.r(true)
            impl.r(true)
            // The link is shown only when caption and onClick are both non-null; if either is
            // null, it is skipped without any error.
            val text = caption
            if (text != null) {
                val action = onClick
                if (action != null) {
                    ComposeHelpers.linkLabel(text, null, ButtonVariant.Secondary, false, false, action, composer, 384, 26)
                }
            }
        }
        return Unit
    }
}
