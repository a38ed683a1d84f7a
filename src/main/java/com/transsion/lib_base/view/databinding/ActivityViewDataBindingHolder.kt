/*
 * Creates and keeps a data binding for an activity, either by binding the view a ViewStub inflates
 * or by setting the activity's content view from a layout id. Both paths store the binding in a
 * shared ViewDataBindingHolder before running init, so binding and requireBinding read from that
 * holder. An ObserverWrapper built on the activity then leads to clearBinding, which hands the
 * binding to the optional onClear.
 */
package com.transsion.lib_base.view.databinding

import android.view.View
import android.view.ViewStub
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.transsion.lib_base.view.viewbinding.ObserverWrapper

/**
 * 属性 T：布局BINDING
 * 参数 layoutRes：布局id
 */
@Suppress("UNCHECKED_CAST")
class ActivityViewDataBindingHolder<T : ViewDataBinding>(
    @LayoutRes private val layoutRes: Int
) : ActivityBindingHolder<T> {

    private val _bindingHolder = ViewDataBindingHolder<T>()

    override fun inflateBinding(inflated: View, init: (binding: T) -> Unit) {
        // If the view has no data binding, bind yields null, so nothing is stored and init is
        // skipped.
        DataBindingUtil.bind<T>(inflated)?.let {
            _bindingHolder.setBinding(it)
            init.invoke(it)
        }
    }

    override fun clearBinding(clear: T.() -> Unit) {
        _bindingHolder.clearBinding(clear)
    }

    override val binding: T?
        get() = _bindingHolder.binding

    override fun requireBinding(): T {
        return _bindingHolder.requireBinding()
    }

    /**
     * 初始化布局
     * 参数 activity：ComponentActivity
     */
    override fun inflateBinding(activity: ComponentActivity, init: (binding: T) -> Unit) {
        // A layout id of 0 is rejected before setContentView is called.
        if (layoutRes == 0) {
            throw IllegalArgumentException("layout file is empty!")
        }
        val binding = DataBindingUtil.setContentView<T>(activity, layoutRes)
        _bindingHolder.setBinding(binding)
        init.invoke(binding)
    }

    override fun ComponentActivity.inflate(
        viewStub: ViewStub?,
        onClear: ((binding: T) -> Unit)?,
        init: (binding: T) -> Unit
    ) {
        //如果viewStub为空，直接通过setContentView绑定布局
        if (viewStub != null) {
            // The listener is set before inflate(), so binding and init run during that call.
            viewStub.setOnInflateListener { stub, inflated ->
                inflateBinding(inflated, init)
            }
            viewStub.inflate()
        } else {
            inflateBinding(this, init)
        }
        ObserverWrapper(this) {
            clearBinding {
                onClear?.invoke(this)
            }
        }.observe()
    }
}
