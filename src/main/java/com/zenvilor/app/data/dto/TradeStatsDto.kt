/*
 * Holds trade statistics decoded with kotlinx.serialization from snake_case keys. Every field is
 * optional and stays null when its key is absent, and the read-only aliases forward to those
 * fields.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TradeStatsDto(
    @SerialName("total_trades") val totalTrades: Int? = null,
    val wins: Int? = null,
    val losses: Int? = null,
    @SerialName("win_rate") val winRate: Double? = null,
    @SerialName("total_pnl_pct") val totalPnlPct: Double? = null,
    @SerialName("total_pnl_usd") val totalPnlUsd: Double? = null,
    @SerialName("avg_pnl_pct") val avgPnlPct: Double? = null
) {
    // The journal's names for these figures.
    val netPnlPercent: Double? get() = totalPnlPct
    val netPnl: Double? get() = totalPnlUsd
    val avgPnlPercent: Double? get() = avgPnlPct
    /**
     * Just forwards totalTrades, so a null count stays null and nothing is counted or filtered
     * here.
     */
    val closedCount: Int? get() = totalTrades
}
