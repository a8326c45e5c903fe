/*
 * Serializable request body carrying an email and a create_user flag.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OtpRequestBody(
    val email: String,
    @Required @SerialName("create_user") val createUser: Boolean = true,
)
