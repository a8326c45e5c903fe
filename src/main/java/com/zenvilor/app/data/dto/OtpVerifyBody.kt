/*
 * Serializable body pairing a type string with an email and token, all required.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OtpVerifyBody(
    val type: String,
    val email: String,
    val token: String,
)
