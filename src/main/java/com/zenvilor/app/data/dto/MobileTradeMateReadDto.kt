/*
 * Serializable market read with three text fields and a list of conditions.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx decoding fills any missing field with the unavailable
 * message.
 */
@Serializable
data class MobileTradeMateReadDto(
    val focus: String = "TradeMate read unavailable",
    val evidence: String = "The mobile market API did not return a public read.",
    val check: String = "Refresh after the next public market update.",
    val conditions: List<MobileTradeMateConditionDto> = emptyList(),
)
