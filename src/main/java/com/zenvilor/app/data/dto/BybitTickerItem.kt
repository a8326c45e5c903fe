/*
 * Holds one ticker entry's lastPrice and price24hPcnt as strings, each null when absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BybitTickerItem(
    val lastPrice: String? = null,
    val price24hPcnt: String? = null,
)
