/*
 * Serializable row whose four fields all default to null, so absent fields decode as null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsLiqRow(
    val price: Double? = null,
    val side: String? = null,
    val fuel: Double? = null,
    val strong: Boolean? = null,
)
