/*
 * Serializable price and touch count, both null when missing from the input.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsLevelTouch(
    val price:   Double? = null,
    val touches: Int?    = null,
)
