/*
 * Coroutine step that publishes a finished load into ScreenState: it replaces the candles only
 * when the list is non-empty, stores the section as the timeframe, then clears loading. invoke
 * builds a fresh copy through create with the given continuation and runs that copy.
 */
package app.ui.dashboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ApplyPalettesCoroutine extends n6.i_2 implements u6.e_2 {
	public final List palettes;
	public final ScreenState state;
	public final SectionState section;


	public ApplyPalettesCoroutine(ArrayList palettes, ScreenState screenState, SectionState sectionState, l6.d_2 continuation) {
		super(2, continuation);
		this.palettes = palettes;
		this.state = screenState;
		this.section = sectionState;
	}


	@Override
	public final l6.d_2 create(Object value, l6.d_2 continuation) {
		// The cast holds because the constructor only accepts an ArrayList.
		return new ApplyPalettesCoroutine((ArrayList) this.palettes, this.state, this.section, continuation);
	}


	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ApplyPalettesCoroutine) create((G6.F_2) scope, (l6.d_2) continuation)).invokeSuspend(h6.A_2.a);
	}


	@Override
	public final Object invokeSuspend(Object result) {
		h6.a_2.e(result);
		List list = this.palettes;
		// An empty list leaves the candles already held in state.
		if (!((Collection) list).isEmpty()) {
			this.state.candles.setValue(list);
		}
		this.state.timeframe.setValue(this.section);
		this.state.loading.setValue(Boolean.FALSE);
		return h6.A_2.a;
	}
}
