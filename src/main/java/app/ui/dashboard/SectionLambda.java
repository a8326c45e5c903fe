/*
 * Callback that calls a panel card with the stored Panel, OsData and u6.a_2 callback: mode 0 goes
 * to DashboardCards.SignalCard, any other mode to KindSection. Both pass changed | 1 run through
 * R.e_2.c0.
 */
package app.ui.dashboard;

import cards.DashboardCards;
import com.zenvilor.app.data.dto.OsData;

public final class SectionLambda implements u6.e_2 {
	public final int mode;
	public final Panel section;
	public final OsData data;
	public final u6.a_2 callback;
	public final int changed;


	public SectionLambda(Panel panel, OsData osData, u6.a_2 callback, int changed, int mode) {
		this.mode = mode;
		this.section = panel;
		this.data = osData;
		this.callback = callback;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		int i = this.mode;
		R.o_2 composer = (R.o_2) composerValue;
		// Cast once here; each branch then touches it only so that a null argument throws.
		Integer changedFlags = (Integer) changedValue;
		switch (i) {
			case 0:
				changedFlags.intValue();
				int updateChangedFlags = R.e_2.c0(this.changed | 1);
				DashboardCards.SignalCard(this.section, this.data, this.callback, composer, updateChangedFlags);
				return h6.A_2.a;
			default:
				changedFlags.getClass();
				int updateChangedFlags2 = R.e_2.c0(this.changed | 1);
				OsData osData = this.data;
				u6.a_2 callback = this.callback;
				DashboardCards.KindSection(this.section, osData, callback, composer, updateChangedFlags2);
				return h6.A_2.a;
		}
	}
}
