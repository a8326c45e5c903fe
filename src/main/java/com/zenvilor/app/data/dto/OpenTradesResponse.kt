/*
 * Serializable wrapper for a trade list; a missing trades field decodes as an empty list.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OpenTradesResponse(
    val trades: List<TradeDto> = emptyList(),
)
