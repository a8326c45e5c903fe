/*
 * Wraps a ticker reply: retCode is -1 and result null when either is missing.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BybitTickerResponse(
    val retCode: Int = -1,
    val result: BybitTickerResult? = null,
)
