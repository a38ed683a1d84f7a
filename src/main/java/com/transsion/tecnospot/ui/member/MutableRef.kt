/*
 * Mutable holder for a nullable DynamiteExposureDuration, empty by default.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.DynamiteExposureDuration

data class MutableRef<T : DynamiteExposureDuration> @JvmOverloads constructor(
    @JvmField var raw: T? = null
)
