/*
 * Callback that, chosen by mode, calls one of six DashboardCards sections for the stored OsData,
 * passing the composer and changed | 1 run through R.e_2.c0. Modes 0 to 4 pick SentimentSection,
 * FundingSection, VenueLeanSection, RecentClosesSection and BrainSection; any other mode goes to
 * LiquidationSection.
 */
package app.ui.dashboard;

import cards.DashboardCards;
import com.zenvilor.app.data.dto.OsData;

public final class ActionLambda implements u6.e_2 {
	public final int mode;
	public final OsData data;
	public final int changed;


	public ActionLambda(OsData osData, int changed, int mode) {
		this.mode = mode;
		this.data = osData;
		this.changed = changed;
	}


	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		int i = this.mode;
		R.o_2 composer = (R.o_2) composerValue;
		((Integer) changedValue).intValue();
		switch (i) {
			case 0:
				int updateChangedFlags = R.e_2.c0(this.changed | 1);
				DashboardCards.SentimentSection(this.data, composer, updateChangedFlags);
				return h6.A_2.a;
			case 1:
				int updateChangedFlags2 = R.e_2.c0(this.changed | 1);
				DashboardCards.FundingSection(this.data, composer, updateChangedFlags2);
				return h6.A_2.a;
			case 2:
				int updateChangedFlags3 = R.e_2.c0(this.changed | 1);
				DashboardCards.VenueLeanSection(this.data, composer, updateChangedFlags3);
				return h6.A_2.a;
			case 3:
				int updateChangedFlags4 = R.e_2.c0(this.changed | 1);
				DashboardCards.RecentClosesSection(this.data, composer, updateChangedFlags4);
				return h6.A_2.a;
			case 4:
				int updateChangedFlags5 = R.e_2.c0(this.changed | 1);
				DashboardCards.BrainSection(this.data, composer, updateChangedFlags5);
				return h6.A_2.a;
			// Covers mode 5 and every unlisted value, negatives included.
			default:
				int updateChangedFlags6 = R.e_2.c0(this.changed | 1);
				DashboardCards.LiquidationSection(this.data, composer, updateChangedFlags6);
				return h6.A_2.a;
		}
	}
}
