/*
 * Holds one WorkDelay built from 17 when the class first loads, shared by every reader.
 */
package app.locale;

import work.WorkDelay;

public abstract class SpringDefaults {
	public static final WorkDelay defaultSpring;

	static {
		defaultSpring = new WorkDelay(17);
	}
}
