/*
 * Serializable shapes for live GLIMPSE frames; every field is nullable with a null default, so a
 * frame missing any key still decodes.
 */
package com.zenvilor.app.data

import com.zenvilor.app.data.dto.GlimpseStatusDto
import com.zenvilor.app.data.dto.TradeDto
import kotlinx.serialization.Serializable

/**
 * Frames for live GLIMPSE data: market price, status updates and trades.
 */
object LiveGlimpseService {

    /**
     * Holds only type, the field every frame class here shares.
     */
    @Serializable
    data class Envelope(val type: String? = null)

    /**
     * A missing price decodes as null, not zero.
     */
    @Serializable
    data class PriceFrame(
        val type: String? = null,
        val symbol: String? = null,
        val price: Double? = null,
    )

    @Serializable
    data class StatusFrame(
        val type: String? = null,
        val result: GlimpseStatusDto? = null,
    )

    @Serializable
    data class TradeFrame(
        val type: String? = null,
        val trade: TradeDto? = null,
    )

}
