package com.transsion.lib_base.view.viewbinding

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class FragmentViewBindingHolder<T : ViewBinding> : FragmentViewBinding<T> {

  private val bindingHolder = IViewBindingHolder.Holder<T>()

  private fun handleBinding(
    owner: LifecycleOwner,
    binding: T,
    onClear: ((T) -> Unit)?,
    init: ((T) -> Unit)?,
  ) {
    // Stored before init runs, so init can already call requireBinding().
    bindingHolder.setBinding(binding)
    init?.invoke(binding)
    ObserverWrapper(owner) { clearBinding { onClear?.invoke(this) } }.observe()
  }

  /**
   * 清理 binding
   * @param clear 用于清理 binding
   */
  override fun clearBinding(clear: T.() -> Unit) {
    bindingHolder.clearBinding(clear)
  }

  override val binding: T?
    get() = bindingHolder.binding

  override fun requireBinding(): T = bindingHolder.requireBinding()

  /**
   * Creates the binding with [inflate] and returns its root view.
   */
  override fun Fragment.inflate(
    inflate: () -> T,
    onClear: ((binding: T) -> Unit)?,
    init: ((binding: T) -> Unit)?,
  ): View {
    val binding = inflate()
    // The fragment's view lifecycle owner is passed on for clearing.
    handleBinding(viewLifecycleOwner, binding, onClear, init)
    return binding.root
  }

  /**
   * Inflates [viewStub] and binds the inflated view through the static `bind(View)` of [bindingClass].
   */
  override fun Fragment.inflate(
    viewStub: ViewStub,
    bindingClass: Class<T>,
    onClear: ((binding: T) -> Unit)?,
    init: ((binding: T) -> Unit)?,
  ) {
    // Registered before viewStub.inflate() so the callback fires; a missing bind method or failed
    // cast stores nothing.
    viewStub.setOnInflateListener { _, view ->
      val binding = try {
        bindingClass.getDeclaredMethod("bind", View::class.java).invoke(null, view) as? T
      } catch (e: NoSuchMethodException) {
        // the message is composed but not reported
        "Fail to inflate binding<javaClass> in javaClass"
        null
      }
      if (binding != null) {
        handleBinding(this, binding, onClear, init)
      }
    }
    viewStub.inflate()
  }

  companion object {

    const val TAG = "FragmentViewBindingHold"
  }
}
