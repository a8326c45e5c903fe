package app.theme;

/**
 * Supported theme modes for the application.
 */
public enum ThemeMode {
    LIGHT,
    DARK,
    /**
     * SYSTEM is the initial value of DefaultTheme.theme.
     */
    SYSTEM
}
