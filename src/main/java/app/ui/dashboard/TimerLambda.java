/*
 * Callback that calls ComposeHelpers.TimerText for the stored time, passing changed | 1 run
 * through R.e_2.c0.
 */
package app.ui.dashboard;

import helpers.ComposeHelpers;

public final class TimerLambda implements u6.e_2 {
	public final long time;
	public final int changed;


	/**
	 * Takes changed before time, the reverse of the field order.
	 */
	public TimerLambda(int changed, long time) {
		this.time = time;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).intValue();
		int updateChangedFlags = R.e_2.c0(this.changed | 1);
		ComposeHelpers.TimerText(this.time, composer, updateChangedFlags);
		return h6.A_2.a;
	}
}
