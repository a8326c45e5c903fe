package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/** One step of the brain's reasoning; absent keys decode as null. */
@Serializable
data class OsBrainStep(
    val title: String? = null,
    val detail: String? = null,
)
