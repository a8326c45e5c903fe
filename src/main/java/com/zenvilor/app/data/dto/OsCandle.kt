package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/** One OHLC candle of the price structure; absent keys decode as null. */
@Serializable
data class OsCandle(
    val open: Double? = null,
    val high: Double? = null,
    val low: Double? = null,
    val close: Double? = null,
)
