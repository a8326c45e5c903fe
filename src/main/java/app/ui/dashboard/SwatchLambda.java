/*
 * Callback that calls AppHelpers.Sparkline with the stored list, long time, d0.o_2 value and
 * enabled flag, passing changed | 1 run through R.e_2.c0.
 */
package app.ui.dashboard;

import java.util.List;
import app.util.AppHelpers;

public final class SwatchLambda implements u6.e_2 {
	/**
	 * Selects a branch in invoke; any value other than 0 takes the default.
	 */
	public final int mode;
	public final List colors;
	public final long time;
	public final d0.o_2 animationSpec;
	public final boolean enabled;
	public final int changed;


	public SwatchLambda(List list, long time, d0.o_2 modifier, boolean enabled, int changed, int mode) {
		this.mode = mode;
		this.colors = list;
		this.time = time;
		this.animationSpec = modifier;
		this.enabled = enabled;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		int i = this.mode;
		// Both branches make the same Sparkline call with the same arguments, so mode does not
		// change the call made.
		switch (i) {
			case 0:
				R.o_2 composer = (R.o_2) composerValue;
				((Integer) changedValue).getClass();
				int updateChangedFlags = R.e_2.c0(this.changed | 1);
				List list = this.colors;
				long time = this.time;
				d0.o_2 modifier = this.animationSpec;
				boolean enabled = this.enabled;
				AppHelpers.Sparkline(list, time, modifier, enabled, composer, updateChangedFlags);
				return h6.A_2.a;
			default:
				R.o_2 composer2 = (R.o_2) composerValue;
				((Integer) changedValue).getClass();
				int updateChangedFlags2 = R.e_2.c0(this.changed | 1);
				List list2 = this.colors;
				long time2 = this.time;
				d0.o_2 modifier2 = this.animationSpec;
				boolean enabled2 = this.enabled;
				AppHelpers.Sparkline(list2, time2, modifier2, enabled2, composer2, updateChangedFlags2);
				return h6.A_2.a;
		}
	}
}
