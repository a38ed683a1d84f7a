/*
 * A Lottie view for empty pages that restarts its animation after its state has been restored.
 * Giving it a fixed id lets the framework save and restore its state. A restore clears
 * mIsFirstTimeLoaded, so the next attach calls c() and rewinds progress to 0. Visibility changes
 * call f() when the view becomes visible and c() otherwise.
 */
package com.transsion.widgetslib.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.transsion.tecnospot.R

class OSEmptyPageLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {
    var mIsFirstTimeLoaded = true

    init {
        // -1 is View.NO_ID; without an id the framework skips this view's saved state.
        if (id == -1) {
            this.id = R.id.os_empty_page_lottie_view_id
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mIsFirstTimeLoaded) {
            c()
            progress = 0f
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        mIsFirstTimeLoaded = false
    }

    override fun setVisibility(visibility: Int) {
        // When the visibility does not change, neither f() nor c() is called again.
        if (getVisibility() == visibility) return
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            f()
        } else {
            c()
        }
    }
}
