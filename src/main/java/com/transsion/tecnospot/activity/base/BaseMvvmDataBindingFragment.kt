/*
 * Data-binding base page that inflates its layout into the content stub and fills the binding's
 * variables. It forwards every FragmentBindingHolder member to one holder object, so the binding
 * the base class exposes is the one that holder keeps.
 */
package com.transsion.tecnospot.activity.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import com.transsion.lib_base.view.databinding.FragmentBindingHolder
import com.transsion.lib_base.view.databinding.fragmentBindingHolder

abstract class BaseMvvmDataBindingFragment<V: ViewDataBinding,VM: BaseViewModel>: BaseMvvmFragment<V,VM>(),FragmentBindingHolder<V> {

    override fun initContentView(mViewStubContent: ViewStub) {
        // The stub needs its layout set before it inflates. This override does not call the base
        // version, so the binding comes from the holder rather than from a static bind method.
        mViewStubContent.layoutResource = this.getLayoutId()
        // Inflates the stub and sets every variable returned by onBindVariableId on the binding
        inflate(mViewStubContent) { binding ->
            for (param in onBindVariableId()){
                // Each pair is (variable id, value), applied in list order, so an id listed twice
                // ends up with its last value.
                binding.setVariable(param.first,param.second)
            }
        }
    }

    abstract fun onBindVariableId():  MutableList<Pair<Int, Any>>



    private val bindingHolder: FragmentBindingHolder<V> = fragmentBindingHolder()



    override val binding: V?
        get() = bindingHolder.binding

    override fun requireBinding(): V  = bindingHolder.requireBinding()

    override fun inflateBinding(inflated: View, init: (V) -> Unit) {
        bindingHolder.inflateBinding(inflated, init)
    }

    override fun clearBinding(clear: V.() -> Unit) {
        bindingHolder.clearBinding(clear)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, block: (V) -> Unit): View {
        return bindingHolder.inflateBinding(inflater, parent, attachToParent, block)
    }

    override fun Fragment.inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean, bindInf: ((V) -> Unit)?, init: (V) -> Unit): View {
        // The receiver is saved first because inside with(bindingHolder) this names the holder;
        // the holder's extension is then run on this fragment.
        val fragment = this
        return with(bindingHolder) { fragment.inflate(inflater, parent, attachToParent, bindInf, init) }
    }

    override fun Fragment.inflate(stubView: ViewStub?, onclean: ((V) -> Unit)?, init: (V) -> Unit) {
        val fragment = this
        with(bindingHolder) { fragment.inflate(stubView, onclean, init) }
    }


}
