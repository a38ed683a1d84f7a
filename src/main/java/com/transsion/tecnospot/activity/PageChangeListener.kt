/*
 * Extends PageChangeAdapter and overrides the scroll-state, scrolled and selected callbacks, each
 * of which only forwards its arguments to the superclass, so behaviour matches PageChangeAdapter.
 */
package com.transsion.tecnospot.activity

import pager.PageChangeAdapter

class PageChangeListener : PageChangeAdapter() {
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
