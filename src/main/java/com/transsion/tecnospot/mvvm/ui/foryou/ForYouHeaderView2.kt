/*
 * A ConstraintLayout header that inflates its bound layout into itself and exposes the binding for
 * reaching child views.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ForYouHeaderView2Binding

class ForYouHeaderView2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :ConstraintLayout(context, attributeSet) {

    lateinit var binding:ForYouHeaderView2Binding

    companion object {}

    init {
        // Passing true attaches the inflated views to this layout.
        binding = ForYouHeaderView2Binding.inflate(LayoutInflater.from(context), this, true)
    }
}
