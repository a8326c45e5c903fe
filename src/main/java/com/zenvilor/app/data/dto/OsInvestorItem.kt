/*
 * Serializable item of three nullable strings, each null when its key is missing.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsInvestorItem(
    val k: String? = null,
    val v: String? = null,
    val note: String? = null
)
