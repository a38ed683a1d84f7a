package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

/**
 * A missing code decodes as -500. data has no default, so decoding fails without it.
 */
@Serializable
data class PalmBaseResp<T>(
    val code: Int? = -500, val message: String? = "", val data: T
)
