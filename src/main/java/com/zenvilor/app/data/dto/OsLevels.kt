/*
 * Holds resistance and support lists of OsLevelTouch plus one poc value, all nullable, so a
 * missing list stays null rather than empty.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OsLevels(
    val resistance: List<OsLevelTouch>? = null,
    val poc:        Double?              = null,
    val support:    List<OsLevelTouch>? = null,
)
