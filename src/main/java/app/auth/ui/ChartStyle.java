package app.auth.ui;

/**
 * Chart styles handed to DeskScreens.statCard through ChartStyleSetupLambda.
 */
public enum ChartStyle {
    Bars,
    Curve,
    Split;

    ChartStyle() {
    }
}
