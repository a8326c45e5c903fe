/*
 * Coroutine step that sets the state object it was given to true, the raising counterpart of
 * ClearLoadingCoroutine, but it takes the state directly rather than a ScreenState. Each invoke
 * runs a fresh copy made by create.
 */
package app.ui.dashboard;

public final class MarkLoadingCoroutine extends n6.i_2 implements u6.e_2 {
	public final R.c0_2 loading;


	public MarkLoadingCoroutine(R.c0_2 mutableState, l6.d_2 continuation) {
		super(2, continuation);
		this.loading = mutableState;
	}


	@Override
	public final l6.d_2 create(Object value, l6.d_2 continuation) {
		return new MarkLoadingCoroutine(this.loading, continuation);
	}


	@Override
	public final Object invoke(Object scope, Object continuation) {
		return ((MarkLoadingCoroutine) create((G6.F_2) scope, (l6.d_2) continuation)).invokeSuspend(h6.A_2.a);
	}


	@Override
	public final Object invokeSuspend(Object result) {
		h6.a_2.e(result);
		this.loading.setValue(Boolean.TRUE);
		return h6.A_2.a;
	}
}
