/*
 * Builds one shared Z.a_2 at class load around the CloseButtonLambda singleton.
 */
package app.ui.dashboard;

public abstract class DefaultTheme {
	public static final Z.a_2 defaultSpec;

	static {
		CloseButtonLambda closeButton = CloseButtonLambda.INSTANCE;
		defaultSpec = new Z.a_2(false, -1424042989, closeButton);
	}
}
