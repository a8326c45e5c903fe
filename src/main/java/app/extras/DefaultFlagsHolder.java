/*
 * One shared DEFAULT instance, constructed once at class load with 1.
 */
package app.extras;

import base.FlagsBase;

public final class DefaultFlagsHolder extends FlagsBase {
    public static final DefaultFlagsHolder DEFAULT = new DefaultFlagsHolder(1);

    public DefaultFlagsHolder(int i) {
        super(i);
    }
}
