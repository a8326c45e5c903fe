/*
 * Serializable record whose five string fields must all be present when decoding, since none has a
 * default.
 */
package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PublicPulseItemDto(val id: String, val ts: String, val kind: String, val title: String, val body: String)
