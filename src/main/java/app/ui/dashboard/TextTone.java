/*
 * Four tones for a metric row's text, carried by ColorizedTextAction.
 */
package app.ui.dashboard;

public enum TextTone {
    INK,
    POS,
    NEG,
    ACCENT;

    TextTone() {
    }
}
