package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/** Waitlist availability: {cap, used, remaining, opensAt}. */
@Serializable
data class WaitlistAvailabilityDto(
    val cap: Int = 0,
    val used: Int = 0,
    val remaining: Int = 0,
    val opensAt: String? = null,
)
