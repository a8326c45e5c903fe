/*
 * Callback that calls AppHelpers.InsightCard with fifteen stored values, passing them in
 * constructor order, then the composer and three trailing ints.
 */
package app.ui.dashboard;

import java.util.List;
import app.util.AppHelpers;

public final class ThemeLambda implements u6.e_2 {
	public final Panel section;
	public final String title;
	public final d0.o_2 animationSpec;
	public final TextTone palette;
	public final int changed;
	public final String subtitle;
	public final String footer;
	public final List items;
	public final TextTone accent;
	public final double duration;
	public final int mode;
	public final u6.a_2 callback;
	public final int changed2;
	public final int changedMask;
	public final int flags;


	/**
	 * Argument order matches the InsightCard call in invoke, field for field.
	 */
	public ThemeLambda(Panel panel, String title, d0.o_2 modifier, TextTone palette, int changed, String subtitle, String footer, List items, TextTone accent, double duration, int mode, u6.a_2 callback, int changed2, int changedMask, int flags) {
		this.section = panel;
		this.title = title;
		this.animationSpec = modifier;
		this.palette = palette;
		// Passed to InsightCard as an ordinary argument in the fifth slot, not among the trailing
		// ints.
		this.changed = changed;
		this.subtitle = subtitle;
		this.footer = footer;
		this.items = items;
		this.accent = accent;
		this.duration = duration;
		this.mode = mode;
		this.callback = callback;
		this.changed2 = changed2;
		this.changedMask = changedMask;
		this.flags = flags;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).intValue();
		// The first trailing int is changed2 | 1 run through R.e_2.c0; changedMask goes through
		// R.e_2.c0 without that bit; flags is passed as stored.
		int updateChangedFlags = R.e_2.c0(this.changed2 | 1);
		int updateChangedFlags2 = R.e_2.c0(this.changedMask);
		AppHelpers.InsightCard(this.section, this.title, this.animationSpec, this.palette, this.changed, this.subtitle, this.footer, this.items, this.accent, this.duration, this.mode, this.callback, composer, updateChangedFlags, updateChangedFlags2, this.flags);
		return h6.A_2.a;
	}
}
