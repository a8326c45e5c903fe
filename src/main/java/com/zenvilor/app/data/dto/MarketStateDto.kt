/*
 * Decodes market-state JSON. Every field is optional and defaults to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MarketStateDto(
    val regime: String? = null,
    val confluence: Double? = null,
    val trend: String? = null,
)
