/*
 * Serialized session record; ip and userAgent are nullable, and isCurrent defaults to false.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SessionDto(
    val id: String,
    val deviceLabel: String,
    val ip: String? = null,
    val userAgent: String? = null,
    val createdAt: String,
    val lastSeenAt: String,
    val isCurrent: Boolean = false,
)
