package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

// MARK: - Account profile

@Serializable
data class AccountProfileDto(
    val id: String,
    val email: String,
    val fullName: String? = null,
    val tier: String,
    val subscription: SubscriptionDto = SubscriptionDto(),
    val bybitUid: String? = null,
    val affiliateStatus: String,
    val affiliateVerifiedAt: String? = null,
    val createdAt: String,
    val lastSignInAt: String? = null,
    val referralCode: String? = null,
    val activeReferralCount: Int = 0,
)
