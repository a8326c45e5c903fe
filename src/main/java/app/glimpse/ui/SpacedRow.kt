/*
 * Emits a column padded by gap, with spacing 12 and alignment d0.b_2.N. It then calls content with
 * z.u_2.a, the composer and 6, before r(true) ends the node.
 */
package app.glimpse.ui

import R.a1_2
import R.n0_2

class SpacedRow(
    @JvmField val gap: Float,
    content: Z.a_2,
) : (Any?, Any?) -> Any? {
    @JvmField
    val content: (Any?, Any?, Any?) -> Any? = content

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as R.o_2
        // With this two-argument lambda the mask is 3: flags 2 qualifies for the T() bypass when
        // E() is true, while flags 3 does not.
        if (((o1 as Number).toInt() and 3) == 2 && (composer as R.s_2).E()) {
            composer.T()
        } else {
            val paddedModifier = androidx.compose.foundation.layout.b_2.f(d0.l_2.b, gap)
            val columnPolicy = z.r_2.a(z.j.g(12), d0.b_2.N, composer, 6)
            val impl = composer as R.s_2
            val keyHash = impl.P
            val localMap: n0_2 = impl.o()
            val materialized = d0.a_2.d(composer, paddedModifier)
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
            a1_2.a(composer, columnPolicy, C0.j.f)
            a1_2.a(composer, localMap, C0.j.e)
            val setKeyHash = C0.j.g
            if (impl.O || impl.O() != keyHash) {
                d3.a_2.q(keyHash, impl, keyHash, setKeyHash)
            }
            a1_2.a(composer, materialized, C0.j.d)
            content.invoke(z.u_2.a, composer, 6)
            impl.r(true)
        }
        return Unit
    }
}
