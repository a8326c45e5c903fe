/*
 * Callback with two shapes picked by the constructor. Kind 0 calls ComposeUtils.MeshBackground
 * with a MeshPalette and a d0.o_2 value; kind 1 calls ComposeHelpers.ThemeRow with a text and a
 * ThemePalettes. Both pass the size and changed | 1 run through R.e_2.c0.
 */
package app.ui.dashboard;

import app.ui.desk.ComposeUtils;
import helpers.ComposeHelpers;

public final class ScreenLambda implements u6.e_2 {
	public final int kind;
	/**
	 * value and extra are untyped; their real types follow kind, and the casts in invoke rely on
	 * that pairing.
	 */
	public final Object value;
	public final Object extra;
	public final double size;
	public final int changed;


	public ScreenLambda(MeshPalette meshPalette, d0.o_2 modifier, double size, int changed) {
		this.kind = 0;
		this.value = meshPalette;
		this.extra = modifier;
		this.size = size;
		this.changed = changed;
	}

	public ScreenLambda(String text, double size, ThemePalettes themePalettes, int changed) {
		this.kind = 1;
		this.value = text;
		this.size = size;
		this.extra = themePalettes;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		int i = this.kind;
		switch (i) {
			case 0:
				R.o_2 composer = (R.o_2) composerValue;
				((Integer) changedValue).getClass();
				int updateChangedFlags = R.e_2.c0(this.changed | 1);
				ComposeUtils.MeshBackground((MeshPalette) this.value, (d0.o_2) this.extra, this.size, composer, updateChangedFlags);
				return h6.A_2.a;
			// Reached for kind 1.
			default:
				R.o_2 composer2 = (R.o_2) composerValue;
				((Integer) changedValue).intValue();
				int updateChangedFlags2 = R.e_2.c0(this.changed | 1);
				ComposeHelpers.ThemeRow((String) this.value, this.size, (ThemePalettes) this.extra, composer2, updateChangedFlags2);
				return h6.A_2.a;
		}
	}
}
