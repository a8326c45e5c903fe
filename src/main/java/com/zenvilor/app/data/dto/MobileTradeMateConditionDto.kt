/*
 * Holds one serializable condition row of key, label, value and read text. Tone becomes "neutral"
 * when the payload leaves it out.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileTradeMateConditionDto(
    val key: String,
    val label: String,
    val value: String,
    val read: String,
    val tone: String = "neutral",
)
