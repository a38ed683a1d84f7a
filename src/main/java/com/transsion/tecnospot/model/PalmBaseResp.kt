package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

/**
 * A missing code decodes as -500. A missing or null data decodes as null, so the code is still
 * checked.
 */
@Serializable
data class PalmBaseResp<T>(
    val code: Int? = -500, val message: String? = "", val data: T? = null
)
