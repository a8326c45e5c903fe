/*
 * Serializable wrapper for the item list; a missing items decodes as an empty list and a missing
 * updatedAt as null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PublicPulseResponse(
    val items: List<PublicPulseItemDto> = emptyList(),
    val updatedAt: String? = null,
)
