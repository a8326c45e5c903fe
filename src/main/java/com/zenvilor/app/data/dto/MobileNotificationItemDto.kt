/*
 * Holds one serializable notification entry. If the payload leaves out body or readAt, they become
 * null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileNotificationItemDto(
    val id: String,
    val kind: String,
    val title: String,
    val body: String? = null,
    val readAt: String? = null,
    val createdAt: String,
)
