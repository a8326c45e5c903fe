/*
 * Carries notification items, an unread count, and an insights lock flag with an optional reason;
 * every field has a default.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileNotificationDto(
    val items: List<MobileNotificationItemDto> = emptyList(),
    val unreadCount: Int = 0,
    val insightsLocked: Boolean = false,
    val lockReason: String? = null
)
