package app.onboarding;

/**
 * Этап приложения: онбординг, дисклеймер или основное приложение.
 */
public enum AppStage {
    /**
     * ordinal() and values() follow declaration order, so inserting a constant shifts the later
     * ordinals.
     */
    Onboarding,
    Disclaimer,
    App,
}
