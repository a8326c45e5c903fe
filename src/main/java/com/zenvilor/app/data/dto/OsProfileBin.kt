/*
 * Serializable profile bin; each field defaults to null when its key is absent.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsProfileBin(
    val p: Double? = null,
    val w: Double? = null,
    val poc: Boolean? = null,
)
