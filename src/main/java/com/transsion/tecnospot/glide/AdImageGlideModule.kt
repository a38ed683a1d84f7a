/*
 * Registers an AdImage-to-Bitmap loader, then passes one byte size chosen by screen density to
 * both n9.g_2 and j_2: 40 MiB below density 1.2, 80 MiB below 2.3, otherwise 200 MiB.
 */
package com.transsion.tecnospot.glide

import android.content.Context
import android.graphics.Bitmap
import ads.AdImage
import com.bumptech.glide.Registry
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.j_2
import com.bumptech.glide.load.engine.h_2
import com.bumptech.glide.request.g_2
import util.DensityUtils
import y9.a_2

class AdImageGlideModule : a_2() {
    override fun a(context: Context, glide: c_2, registry: Registry) {
        registry.b(AdImage::class.java, Bitmap::class.java, AdImageLoader.Factory(context))
        super.a(context, glide, registry)
    }

    override fun b(context: Context, builder: d_2) {
        val requestOptions = g_2()
        val value: Int
        // Only the two lower density tiers pass request options to the builder. For example,
        // density 2.0 takes the middle branch and value becomes 80 * 1024 * 1024 = 83,886,080,
        // while density 3.0 sets no options at all.
        if (DensityUtils.getDensity(context) < 1.2) {
            val defaultOptions = requestOptions.n0(true) as g_2
            defaultOptions.g(h_2.b)
            builder.d(requestOptions)
            value = 40 * 1024 * 1024
        } else if (DensityUtils.getDensity(context) < 2.3) {
            val defaultOptions = requestOptions.n0(true) as g_2
            defaultOptions.g(h_2.b)
            builder.d(requestOptions)
            value = 80 * 1024 * 1024
        } else {
            value = 200 * 1024 * 1024
        }
        builder.e(n9.g_2(value))
        builder.b(j_2(value))
    }
}
