/*
 * Callback that calls DashboardCards.ConvictionGauge with the stored scale, which may be null, and
 * the enabled flag.
 */
package app.ui.dashboard;

import cards.DashboardCards;

public final class ScaleLambda implements u6.e_2 {
	public final Double scale;
	public final boolean enabled;
	public final int steps;


	public ScaleLambda(Double scale, boolean enabled, int steps) {
		this.scale = scale;
		this.enabled = enabled;
		this.steps = steps;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).intValue();
		// The steps field serves as the changed value here, taken with its lowest bit set.
		int updateChangedFlags = R.e_2.c0(this.steps | 1);
		DashboardCards.ConvictionGauge(this.scale, this.enabled, composer, updateChangedFlags);
		return h6.A_2.a;
	}
}
