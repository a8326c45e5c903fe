/*
 * Decodes a user record: a required id, and an email that is null when absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupabaseUser(
    @SerialName("id") val id: String,
    val email: String? = null
)
