/*
 * Wraps serialized sessions; a missing sessions field decodes to an empty list.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SecuritySessionsDto(
    val sessions: List<SessionDto> = emptyList(),
)
