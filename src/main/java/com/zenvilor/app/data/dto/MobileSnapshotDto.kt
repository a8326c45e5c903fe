/*
 * Groups one required snapshot with its signals, journal trades and notifications for
 * serialization. Any other field left out of the payload defaults to an empty list, false, or
 * null.
 */
package com.zenvilor.app.data.dto

import com.zenvilor.app.data.GlimpseSnapshot
import kotlinx.serialization.Serializable

@Serializable
data class MobileSnapshotDto(
    val snapshot: GlimpseSnapshot,
    val latestSignals: List<SignalDto> = emptyList(),
    val journal: List<TradeDto> = emptyList(),
    val notifications: MobileNotificationDto = MobileNotificationDto(),
    val insightsLocked: Boolean = false,
    val lockReason: String? = null,
)
