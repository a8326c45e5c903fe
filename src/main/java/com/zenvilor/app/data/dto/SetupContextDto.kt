/*
 * Serializable setup context; every field defaults to null, and entryReasoning uses the serialized
 * name entry_reasoning.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetupContextDto(
    val thesis: String? = null,
    val confluence: Int? = null,
    val regime: String? = null,
    @SerialName("entry_reasoning") val entryReasoning: String? = null,
)
