package com.transsion.lib_base.view.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ActivityViewBindingHolder<T : ViewBinding> : ActivityViewBinding<T> {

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
    // Inside the clear block the receiver is the stored binding, so onClear gets that same
    // instance when the owner's lifecycle triggers clearing.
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
   * Creates the binding with [inflate]; its root becomes the content view when [isRoot] is true.
   */
  override fun ComponentActivity.inflate(
    inflate: () -> T,
    isRoot: Boolean?,
    onClear: ((T) -> Unit)?,
    init: ((T) -> Unit)?,
  ): T {
    val binding = inflate()
    // A null isRoot counts as false, leaving the caller to attach the root.
    if (isRoot == true) {
      setContentView(binding.root)
    }
    handleBinding(this, binding, onClear, init)
    return binding
  }

  /**
   * Creates the binding through the static `inflate(LayoutInflater)` of [bindingClass] and sets its root as content view.
   */
  override fun ComponentActivity.inflate(
    bindingClass: Class<T>,
    onClear: ((T) -> Unit)?,
    init: ((T) -> Unit)?,
  ) {
    // Looks up the static inflate(LayoutInflater) by reflection; a missing method or a failed cast
    // leaves binding null, and then no content view is set and nothing is stored or observed.
    val binding = try {
      bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as? T
    } catch (e: NoSuchMethodException) {
      // the message is composed but not reported
      "Fail to inflate binding<javaClass> in javaClass"
      null
    }
    if (binding != null) {
      setContentView(binding.root)
      handleBinding(this, binding, onClear, init)
    }
  }

  /**
   * Inflates [viewStub] and binds the inflated view through the static `bind(View)` of [bindingClass].
   */
  override fun ComponentActivity.inflate(
    viewStub: ViewStub,
    bindingClass: Class<T>,
    onClear: ((T) -> Unit)?,
    init: ((T) -> Unit)?,
  ) {
    // Registered before viewStub.inflate() so the callback fires for this inflation; inside it,
    // this is the activity, which becomes the lifecycle owner.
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

    const val TAG = "ActivityViewBindingHold"
  }
}
