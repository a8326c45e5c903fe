/*
 * Serializable news item; text and source are required when decoding, while kind falls back to
 * null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileMarketNewsItemDto(
    val text: String,
    val source: String,
    val kind: String? = null,
)
