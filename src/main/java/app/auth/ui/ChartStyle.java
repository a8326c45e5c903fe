package app.auth.ui;

/**
 * Chart styles that DeskScreens.StatCard takes.
 */
public enum ChartStyle {
    Bars,
    Curve,
    Split;

    ChartStyle() {
    }
}
