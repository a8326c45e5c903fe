/*
 * Serializable item with three nullable fields, each null when absent from decoded input.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsNewsItem(
    val n: Int? = null,
    val src: String? = null,
    val head: String? = null,
)
