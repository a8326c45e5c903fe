/*
 * Serializable venue record whose three fields all default to null when absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsVenueLean(
    val venue: String? = null,
    val dominance: String? = null,
    val netRatio: Double? = null,
)
