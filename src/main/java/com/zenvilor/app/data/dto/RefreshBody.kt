/*
 * Serializable request body whose refreshToken is read and written under the JSON key
 * refresh_token.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshBody(
    @SerialName("refresh_token") val refreshToken: String,
)
