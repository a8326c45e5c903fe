/*
 * Callback that calls AppHelpers.PaletteBar with the stored MeshPalette, d0.o_2 value, duration
 * and Z.a_2 content, passing changed | 1 run through R.e_2.c0.
 */
package app.ui.dashboard;

import app.util.AppHelpers;

public final class PaletteLambda implements u6.e_2 {
	public final MeshPalette state;
	public final d0.o_2 animationSpec;
	public final double duration;
	public final u6.f easing;
	public final int changed;


	public PaletteLambda(MeshPalette meshPalette, d0.o_2 modifier, double duration, Z.a_2 content, int changed) {
		this.state = meshPalette;
		this.animationSpec = modifier;
		this.duration = duration;
		this.easing = content;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).getClass();
		int updateChangedFlags = R.e_2.c0(this.changed | 1);
		MeshPalette meshPalette = this.state;
		d0.o_2 modifier = this.animationSpec;
		double duration = this.duration;
		// The easing field is typed u6.f, but only the constructor sets it and it does so from a
		// Z.a_2, so this cast holds.
		Z.a_2 content = (Z.a_2) this.easing;
		AppHelpers.PaletteBar(meshPalette, modifier, duration, content, composer, updateChangedFlags);
		return h6.A_2.a;
	}
}
