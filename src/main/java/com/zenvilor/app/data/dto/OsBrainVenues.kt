package com.zenvilor.app.data.dto

import kotlinx.serialization.Serializable

/** The venues block of a brain read; the app reads none of its keys. */
@Serializable
class OsBrainVenues
