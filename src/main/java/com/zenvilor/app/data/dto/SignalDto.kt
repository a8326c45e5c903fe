package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/**
 * One decision of the live feed. pnl is a fraction (0.0123 = +1.23 %); absent keys decode as null.
 */
@Serializable
data class SignalDto(
    val id: String? = null,
    val symbol: String? = null,
    val decision: String? = null,
    val status: String? = null,
    val outcome: String? = null,
    val pnl: Double? = null,
    val score: Double? = null,
    val confluence: Int? = null,
    val time: String? = null,
    val headline: String? = null,
)
