package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/**
 * One closed trade of the journal; absent keys decode as null.
 */
@Serializable
data class TradeDto(
    val id: String? = null,
    val instrument: String? = null,
    val direction: String? = null,
    val entryDate: String? = null,
    val durationSeconds: Long? = null,
    val pnlPercent: Double? = null,
)
