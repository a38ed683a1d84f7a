package com.transsion.tecnospot.model

import kotlinx.serialization.Serializable

/** What the upload endpoint answers for one file: its attachment id and where it lies. */
@Serializable
data class UploadedFileResult(val aid: Long = 0, val url: String? = null)
