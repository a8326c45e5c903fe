package app.auth

/**
 * Alert-preference logic. An alert kind that has no stored preference yet is
 * treated as ON.
 */
object AlertPreferences {

    /** The ordered list of alert kinds. */
    val defaultKinds: List<String> = listOf(
        "live_signals",
        "trade_closed",
        "daily_brief",
        "account_alerts",
        "market_alerts",
        "trademate_alerts",
    )

    /**
     * Build the per-kind toggle map: for each [kinds] entry, the stored value
     * if present, otherwise `true`.
     */
    fun buildToggles(stored: Map<String, Boolean>, kinds: List<String>): Map<String, Boolean> =
        kinds.associateWith { kind -> stored[kind] ?: true }
}
