/*
 * Callback that calls AppHelpers.KindIcon for the stored panel and start value, passing changed |
 * 1 run through R.e_2.c0.
 */
package app.ui.dashboard;

import app.util.AppHelpers;

public final class ColorLambda implements u6.e_2 {
	public final Panel section;
	public final int start;
	public final int changed;


	public ColorLambda(Panel panel, int start, int changed) {
		this.section = panel;
		this.start = start;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).getClass();
		int updateChangedFlags = R.e_2.c0(this.changed | 1);
		AppHelpers.KindIcon(this.section, this.start, composer, updateChangedFlags);
		return h6.A_2.a;
	}
}
