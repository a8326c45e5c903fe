/*
 * Describes one serializable signal; each field is nullable and defaults to null when absent from
 * input.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsBrainSignal(
    val label: String? = null,
    val dir: String? = null,
    val weight: Double? = null,
    val reason: String? = null,
    val agrees: Boolean? = null,
)
