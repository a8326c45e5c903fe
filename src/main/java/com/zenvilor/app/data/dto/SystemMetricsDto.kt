/*
 * Decodes one metrics record from JSON, mapping snake_case keys to Kotlin names; every field
 * defaults to null, so missing keys still decode.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SystemMetricsDto(
    val date: String? = null,
    val regime: String? = null,
    @SerialName("total_pnl_pct") val totalPnLPct: Double? = null,
    @SerialName("win_rate") val winRatePct: Double? = null,
    @SerialName("trades_count") val tradesCount: Int? = null,
    @SerialName("max_drawdown") val maxDrawdownPct: Double? = null,
    @SerialName("btc_price") val btcPrice: Double? = null,
    @SerialName("price_trend") val priceTrend: String? = null,
    val sentiment: String? = null
)
