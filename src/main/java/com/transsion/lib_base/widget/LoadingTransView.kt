/*
 * Same pattern as the initial loader, but with view_trans_loading and img_trans_loading. It
 * exposes the drawable as an AnimationDrawable, and the cast fails at construction if the image
 * holds any other drawable.
 */
package com.transsion.lib_base.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import res.R

class LoadingTransView constructor(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    val loadingAnimation: AnimationDrawable
    init {
        inflate(context, R.layout.view_trans_loading, this)
        val imgInitLoading = findViewById<ImageView>(R.id.img_trans_loading)
        loadingAnimation = imgInitLoading.drawable as AnimationDrawable
    }
}
