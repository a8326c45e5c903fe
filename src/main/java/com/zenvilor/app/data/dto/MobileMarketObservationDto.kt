/*
 * Serializable market observation whose seven string fields have no defaults, so decoding fails
 * unless every one is present.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileMarketObservationDto(
    val id: String,
    val tone: String,
    val observedAt: String,
    val label: String,
    val area: String,
    val read: String,
    val stance: String,
)
