/*
 * Kotlinx-serializable funding row whose fields all default to null when their keys are absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsFundingRow(
    val name: String? = null,
    val rate: Double? = null,
    val annual: Double? = null,
    val next: String? = null
)
