/*
 * When showHighlight is true, fills a rect in highlightColor whose size comes from f7.l_2.g
 * combining drawScope.A(2) with d(); otherwise draws nothing.
 */
package app.glimpse.ui

class BackgroundHighlight(
    @JvmField val showHighlight: Boolean,
    @JvmField val highlightColor: Long,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val drawScope = o as m0.d_2
        if (showHighlight) {
            val rectSize = f7.l_2.g(drawScope.A(2), j0.f.b(drawScope.d()))
            m0.d_2.v0(drawScope, highlightColor, 0L, rectSize, 0.0f, 122)
        }
        return Unit
    }
}
