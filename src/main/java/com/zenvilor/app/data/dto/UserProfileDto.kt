/*
 * Holds a user profile decoded with kotlinx.serialization; only id is required, so decoding fails
 * without it, while every other key defaults to null.
 */
package com.zenvilor.app.data.dto

import app.auth.AffiliateStatus
import app.auth.Tier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDto(
    @SerialName("id") val id: String,
    val email: String? = null,
    @SerialName("bybit_uid") val bybitUid: String? = null,
    @SerialName("affiliate_status") val affiliateStatus: AffiliateStatus? = null,
    @SerialName("subscription_tier") val subscriptionTier: Tier? = null,
    @SerialName("created_at") val createdAt: String? = null
)
