/*
 * Renders label through ComposeHelpers.buttonText with enabled and textColor. When flags masked by
 * 0x11 equal 16 and E() is true, it calls T() instead of rendering.
 */
package app.glimpse.ui

import app.glimpse.widgets.ComposeHelpers

class ButtonLabel(
    @JvmField val label: String,
    @JvmField val enabled: Boolean,
    @JvmField val textColor: Long,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as z.b0_2
        val composer = o1 as R.o_2
        val flags = (o2 as Number).toInt()
        if ((flags and 0x11) == 16 && (composer as R.s_2).E()) {
            composer.T()
        } else {
            ComposeHelpers.buttonText(label, enabled, textColor, composer, 0)
        }
        return Unit
    }
}
