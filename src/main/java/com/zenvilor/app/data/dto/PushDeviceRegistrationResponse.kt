/*
 * Serializable registration reply in which only ok is required; registered defaults to false and
 * reason to null when absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PushDeviceRegistrationResponse(
    val ok: Boolean,
    val registered: Boolean = false,
    val reason: String? = null,
)
