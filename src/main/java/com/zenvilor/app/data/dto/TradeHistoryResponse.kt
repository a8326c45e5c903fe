/*
 * Decodes a trade list plus optional stats; absent fields become empty and null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradeHistoryResponse(
    val trades: List<TradeDto> = emptyList(),
    val stats: TradeStatsDto? = null,
)
