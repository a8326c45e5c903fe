/*
 * Declares the tab bar's entries, each carrying the label text the bar shows for it.
 */
package app.glimpse.ui

/** The tab bar's entries, in bar order; GLIMPSE is the centre tile that opens the market read. */
enum class GlimpseTab(val label: String) {
    HOME("TradeMate"),
    DECISIONS("Decisions"),
    GLIMPSE("Glimpse"),
    JOURNAL("Journal"),
    ACCOUNT("Account"),
    POSITION("Position"),
}
