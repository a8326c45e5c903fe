/*
 * Serializable px number with text labels and a touch count, where every field defaults to null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsPriceLevel(
    val px: Double? = null,
    val kind: String? = null,
    val tag: String? = null,
    val note: String? = null,
    val touches: Int? = null,
)
