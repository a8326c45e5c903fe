/*
 * Serializable source tag with optional candles, each candle a list of Doubles.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PublicCandlesDto(
    val src: String? = null,
    val candles: List<List<Double>>? = null,
)
