/*
 * Serializable price and size pair held in OsBook's bid and ask lists; missing keys become null.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsBookLevel(
    val price: Double? = null,
    val size: Double? = null,
)
