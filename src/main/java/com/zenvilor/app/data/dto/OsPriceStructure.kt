/*
 * Serializable price-structure model pairing scalar figures with candle, level and profile lists;
 * every field defaults to null, so missing keys still decode.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "val" maps to valArea because val is a Kotlin keyword.
 */
@Serializable
data class OsPriceStructure(
    val last: Double? = null,
    val changeWin: Double? = null,
    val range: List<Double>? = null,
    val window: String? = null,
    val volume: String? = null,
    val poc: Double? = null,
    val vah: Double? = null,
    @SerialName("val") val valArea: Double? = null,
    val candles: List<OsCandle>? = null,
    val levels: List<OsPriceLevel>? = null,
    val profile: List<OsProfileBin>? = null,
)
