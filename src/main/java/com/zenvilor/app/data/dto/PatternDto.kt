/*
 * Serializable pattern entry whose snake_case count and score are optional and default to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PatternDto(
    val pattern: String,
    @SerialName("confirmation_count") val confirmationCount: Int? = null,
    @SerialName("confidence_score") val confidenceScore: Double? = null,
)
