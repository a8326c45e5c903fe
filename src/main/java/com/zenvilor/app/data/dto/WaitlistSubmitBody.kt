package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Waitlist submission payload; `captcha_token` is sent empty by default.
 */
@Serializable
data class WaitlistSubmitBody(
    val email: String,
    val name: String? = null,
    val country: String? = null,
    val role: String? = null,
    val exchange: String? = null,
    @SerialName("exchange_uid") val exchangeUid: String? = null,
    val notes: String? = null,
    @SerialName("terms_accepted") val termsAccepted: Boolean = true,
    @SerialName("captcha_token") val captchaToken: String = "",
    val source: String = "android-app",
)
