/*
 * Shared stateless callback that hands the icon from W3.a_2.A(), the label "Close" and the
 * scheme's iconTint to O.i0_2.a, unless the skip check passes.
 */
package app.ui.dashboard;

import app.theme.ColorSchemes;

public final class CloseButtonLambda implements u6.e_2 {
	public static final CloseButtonLambda INSTANCE = new CloseButtonLambda();

	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		R.s_2 impl;
		// Skips the icon when nothing changed and the composer can skip
		if ((((Number) changedValue).intValue() & 3) == 2 && (impl = (R.s_2) composer).E()) {
			impl.T();
		} else {
			q0.e_2 icon = W3.a_2.A();
			// The tint is looked up from the composer each time this branch runs, not stored in
			// the instance.
			long tint = ColorSchemes.resolveColors(composer).iconTint;
			O.i0_2.a(icon, "Close", androidx.compose.foundation.layout.c_2.k(d0.l_2.b, 22), tint, composer, 432, 0);
		}
		return h6.A_2.a;
	}
}
