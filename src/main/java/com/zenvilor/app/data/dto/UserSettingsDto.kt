/*
 * Holds one user's settings decoded with kotlinx.serialization; userId is required, the rest
 * default to null, and pausedUntil stays an unparsed string.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSettingsDto(
    @SerialName("user_id") val userId: String,
    val leverage: Double? = null,
    @SerialName("daily_loss_limit") val dailyLossLimitUSD: Double? = null,
    @SerialName("risk_profile") val riskProfile: String? = null,
    @SerialName("is_active") val isActive: Boolean? = null,
    @SerialName("paused_until") val pausedUntil: String? = null
)
