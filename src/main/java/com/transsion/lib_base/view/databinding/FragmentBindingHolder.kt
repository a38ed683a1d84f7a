/*
 * Keeps one fragment's data binding from inflation until the fragment's ON_DESTROY. The two
 * Fragment.inflate extensions inflate the layout, bind it through DataBindingUtil and store the
 * binding. They also add a lifecycle observer that later runs the caller's clean-up and then
 * unbinds. inflateBinding(inflater, ...) instead inflates the holder's own layoutRes directly.
 * requireBinding throws whenever nothing is stored, before inflation or after clearing.
 */
package com.transsion.lib_base.view.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.transsion.lib_base.view.BaseFragment

/**
 * Holds a fragment's data binding from inflation until the fragment is destroyed.
 */
interface FragmentBindingHolder<T : ViewDataBinding> {

    val binding: T?

    fun requireBinding(): T

    fun inflateBinding(inflated: View, init: (T) -> Unit)

    fun clearBinding(clear: T.() -> Unit)

    fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, block: (T) -> Unit): View

    fun Fragment.inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, bindInf: ((T) -> Unit)? = null, init: (T) -> Unit): View

    fun Fragment.inflate(stubView: ViewStub?, onclean: ((T) -> Unit)? = null, init: (T) -> Unit)
}

/**
 * [layoutRes] is only needed by inflateBinding(inflater, ...); the fragment inflations use the
 * fragment's own layout.
 */
fun <T : ViewDataBinding> fragmentBindingHolder(@LayoutRes layoutRes: Int = 0): FragmentBindingHolder<T> =
    FragmentViewDataBindingHolder(layoutRes)

class FragmentViewDataBindingHolder<T : ViewDataBinding>(@LayoutRes private val layoutRes: Int) : FragmentBindingHolder<T> {

    // Null before a successful bind and after clearBinding; only this class writes it.
    override var binding: T? = null
        private set

    override fun requireBinding(): T = binding ?: throw IllegalStateException("binding is not inflated or already cleared")

    override fun inflateBinding(inflated: View, init: (T) -> Unit) {
        // bind() gives null for a view that is not a data-binding layout; then init is skipped.
        DataBindingUtil.bind<T>(inflated)?.let {
            binding = it
            init(it)
        }
    }

    // Runs clear while the binding is still bound, before unbind(). With no binding stored, it
    // only resets the field to null.
    override fun clearBinding(clear: T.() -> Unit) {
        binding?.let {
            clear(it)
            it.unbind()
        }
        binding = null
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, block: (T) -> Unit): View {
        // 0 is never a valid resource id.
        if (layoutRes == 0) {
            throw IllegalArgumentException("layout file is empty!")
        }
        val bound = DataBindingUtil.inflate<T>(inflater, layoutRes, parent, attachToParent)
        binding = bound
        block(bound)
        return bound.root
    }

    // Uses the fragment's getLayoutId when it is a BaseFragment, else layoutRes. For a layout
    // without data binding, the view is still returned but binding stays null, so bindInf never
    // runs at destroy.
    override fun Fragment.inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, bindInf: ((T) -> Unit)?, init: (T) -> Unit): View {
        val view = inflater.inflate(layoutIdOf(this), parent, attachToParent)
        inflateBinding(view, init)
        clearOnDestroy(this, bindInf)
        return view
    }

    override fun Fragment.inflate(stubView: ViewStub?, onclean: ((T) -> Unit)?, init: (T) -> Unit) {
        // A null stub returns at once: nothing inflates and no destroy observer is added.
        val stub = stubView ?: return
        // Registered before inflate(), which reports the inflated view to the listener.
        stub.setOnInflateListener { _, inflated -> inflateBinding(inflated, init) }
        stub.inflate()
        clearOnDestroy(this, onclean)
    }

    private fun layoutIdOf(fragment: Fragment): Int =
        (fragment as? BaseFragment)?.getLayoutId() ?: layoutRes

    // Each inflate call adds another observer. If a fragment inflates twice, the first observer to
    // fire clears the binding, and the other then finds null and skips its callback.
    private fun clearOnDestroy(fragment: Fragment, onClear: ((T) -> Unit)?) {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) clearBinding { onClear?.invoke(this) }
        })
    }
}
