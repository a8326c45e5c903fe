/*
 * Callback that calls DashboardCards.ConvictionBar with the stored opacity and d0.o_2 value,
 * passing changed | 1 run through R.e_2.c0.
 */
package app.ui.dashboard;

import cards.DashboardCards;

public final class OpacityLambda implements u6.e_2 {
	public final double opacity;
	public final d0.o_2 animationSpec;
	public final int changed;


	public OpacityLambda(double opacity, d0.o_2 modifier, int changed) {
		this.opacity = opacity;
		// The constructor's modifier argument is kept in the field named animationSpec.
		this.animationSpec = modifier;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).getClass();
		int updateChangedFlags = R.e_2.c0(this.changed | 1);
		DashboardCards.ConvictionBar(this.opacity, this.animationSpec, composer, updateChangedFlags);
		return h6.A_2.a;
	}
}
