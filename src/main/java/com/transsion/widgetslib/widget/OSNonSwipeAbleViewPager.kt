package com.transsion.widgetslib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

// A ViewPager that never consumes touch events, so pages can only be changed from code.
class OSNonSwipeAbleViewPager: ViewPager {
    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs:AttributeSet?): super(context, attrs) {

    }

    /**
     * Returning false from both methods lets children still get taps, while the pager itself never
     * takes a swipe.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        return false
    }
}
