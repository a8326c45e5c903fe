/*
 * Serializable map from string keys to boolean flags; only updatedAt must be present when
 * decoding.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPreferencesDto(
    val preferences: Map<String, Boolean> = emptyMap(),
    val updatedAt: String,
)
