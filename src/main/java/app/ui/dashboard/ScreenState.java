package app.ui.dashboard;

import app.auth.ApiClient;
import java.util.List;

public final class ScreenState {
	public final R.k0_2 palettes;
	public final R.k0_2 loading;
	public final R.k0_2 section;
	/**
	 * Null until assigned elsewhere.
	 */
	public G6.A0_2 job;
	public final ApiClient stateHolder;
	public final G6.F_2 scope;

	/**
	 * Starts with the given palettes, loading false and section M15. All three states share one
	 * policy.
	 */
	public ScreenState(List list, L6.c_2 scope) {
		this.stateHolder = new ApiClient(null, null, 7);
		this.scope = scope;
		R.W_2 policy = R.W_2.G;
		this.palettes = R.e_2.R(list, policy);
		this.loading = R.e_2.R(Boolean.FALSE, policy);
		this.section = R.e_2.R(SectionState.M15, policy);
	}
}
