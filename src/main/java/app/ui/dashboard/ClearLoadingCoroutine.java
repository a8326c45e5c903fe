/*
 * Coroutine step that only sets the screen's loading flag back to false; each invoke builds a
 * fresh copy through create with the given continuation and runs that copy.
 */
package app.ui.dashboard;

public final class ClearLoadingCoroutine extends n6.i_2 implements u6.e_2 {
	public final ScreenState state;


	public ClearLoadingCoroutine(ScreenState screenState, l6.d_2 continuation) {
		super(2, continuation);
		this.state = screenState;
	}


	@Override
	public final l6.d_2 create(Object value, l6.d_2 continuation) {
		return new ClearLoadingCoroutine(this.state, continuation);
	}


	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((ClearLoadingCoroutine) create((G6.F_2) scope, (l6.d_2) continuation)).invokeSuspend(h6.A_2.a);
	}


	@Override
	public final Object invokeSuspend(Object result) {
		h6.a_2.e(result);
		this.state.loading.setValue(Boolean.FALSE);
		return h6.A_2.a;
	}
}
