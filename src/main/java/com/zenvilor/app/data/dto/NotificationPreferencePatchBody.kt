/*
 * Serializable pair of a notification kind and whether it is enabled.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPreferencePatchBody(
    val kind: String,
    val enabled: Boolean,
)
