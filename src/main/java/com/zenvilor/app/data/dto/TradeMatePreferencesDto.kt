package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/**
 * updatedAt has no default, so decoding fails when it is absent.
 */
@Serializable
data class TradeMatePreferencesDto(
    val moduleOrder: List<String> = emptyList(),
    val pinnedCards: List<String> = emptyList(),
    val notificationInterests: List<String> = emptyList(),
    val updatedAt: String,
)
