package app.theme;

import runtime.ComposerHelper;
import runtime.EmptyComposerSlot;
import runtime.StateHolder;

public abstract class DefaultTheme {

    /**
     * Holds the chosen theme mode, starting at SYSTEM.
     */
    public static final StateHolder theme =
            ComposerHelper.createState(ThemeMode.SYSTEM, EmptyComposerSlot.DEFAULT);

}
