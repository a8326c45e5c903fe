/*
 * Serializable price level whose strength defaults to 0.0 when the field is absent from decoded
 * input.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class MobileMarketLevelDto(
    val price: Double,
    val strength: Double = 0.0,
)
