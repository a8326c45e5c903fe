package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/** The plan line of the account profile; a profile without one decodes with no summary. */
@Serializable
data class SubscriptionDto(
    val summary: String? = null,
)
