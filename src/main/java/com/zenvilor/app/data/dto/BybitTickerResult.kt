/*
 * Holds the ticker entries; a missing list decodes as empty rather than null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class BybitTickerResult(
    val list: List<BybitTickerItem> = emptyList(),
)
