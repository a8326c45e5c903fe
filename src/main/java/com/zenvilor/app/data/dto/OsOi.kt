/*
 * Serializable record of text values, a numeric bar series and an ok flag, where every field
 * defaults to null when the input leaves it out.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsOi(
    val value: String? = null,
    val delta: String? = null,
    val deltaTone: String? = null,
    val bars: List<Double>? = null,
    val bybit: String? = null,
    val binance: String? = null,
    val window: String? = null,
    val ok: Boolean? = null,
)
