/*
 * Base page for MVVM screens: it inflates the layout into the content stub and builds the binding
 * by reflection. It creates a fragment-scoped ViewModel on first use and routes that ViewModel's
 * UI events to toasts, loading, empty and error states, navigation and finishing. Base observers
 * are registered before the page's own.
 */
package com.transsion.tecnospot.activity.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import common.ToastUtils
import com.transsion.lib_base.view.BaseFragment

/**
 * V is the page's binding: a ViewBinding page gets it from V's static bind(View) on the inflated
 * layout; data-binding pages (BaseMvvmDataBindingFragment) inflate and hold their own.
 */
abstract class BaseMvvmFragment<V: ViewBinding, VM: BaseViewModel> : BaseFragment() {

    private var viewBinding: V? = null
    private var lazyLoaded = false

    open val binding: V? get() = viewBinding

    /**
     * Renamed on the JVM because the binding property's getter already uses the name getBinding.
     */
    @JvmName("bindingOrNull")
    fun getBinding(): V? = binding

    /**
     * Renamed so this getter does not clash with the getViewModel function below.
     */
    @get:JvmName("viewModelOf")
    val viewModel: VM get() = mViewModel

    @JvmName("viewModelOrCreate")
    fun getViewModel(): VM = mViewModel

    /** The VM class, for pages that name it here instead of in onBindViewModel. */
    open fun getViewModelClass(): Class<*>? = null

    open fun getItemList(): List<Any>? = createList()

    open fun createList(): List<Any> = ArrayList()

    open fun observeViewModel() {}

    /** Runs once, the first time the page is resumed. */
    open fun onLazyLoad() {}

    open fun initViews(mView: View) {}

    override fun initView(mView: View) = initViews(mView)

    override fun onBindLayout(): Int = 0

    /**
     * Looks the id up again on every call, and returns null while the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    @Suppress("UNCHECKED_CAST")
    override fun initContentView(mViewStubContent: ViewStub) {
        mViewStubContent.layoutResource = getLayoutId()
        val inflated = mViewStubContent.inflate()
        var type: Class<*>? = javaClass
        // Walks up from the concrete class to the one that extends BaseMvvmFragment directly; for
        // HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeVM>() it stops at HomeFragment
        // and picks FragmentHomeBinding.
        while (type != null && (type.genericSuperclass as? ParameterizedType)?.rawType != BaseMvvmFragment::class.java) {
            type = type.superclass
        }
        // If that type argument is a type variable, or no such parent is found, this is null and
        // viewBinding stays null.
        val bindingClass = (type?.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*>
        viewBinding = bindingClass?.getMethod("bind", View::class.java)?.invoke(null, inflated) as V?
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            // The flag belongs to this instance, so later resumes skip the callback.
            lazyLoaded = true
            onLazyLoad()
        }
    }

    /**
     * The first read, at the latest in initBaseViewObservable, creates the VM and scopes it to
     * this fragment.
     */
    val mViewModel : VM by lazy {
        ViewModelProvider(this).get(this.onBindViewModel())
    }

    @Suppress("UNCHECKED_CAST")
    open fun onBindViewModel():Class<VM> = getViewModelClass() as Class<VM>

    override fun initCommonView(view: View) {
        super.initCommonView(view)
        initBaseViewObservable()
        initViewObservable()
    }

    open fun initViewObservable() = observeViewModel()

    open fun initBaseViewObservable(){
        mViewModel.let {vm ->
            lifecycle.addObserver(vm)
            vm.uiChange.toastEvent.observe(this,{ ToastUtils.showToast(it)})
            vm.uiChange.loadingEvent.observe(this,{ showLoading(it)})
            vm.uiChange.emptyEvent.observe(this,{ showEmpty(it)})
            vm.uiChange.errorEvent.observe(this,{ showError(it)})
            vm.uiChange.networkErrorEvent.observe(this,{ showNetworkError(it)})
            vm.uiChange.startActivityEvent.observe(this,{ params ->
                val clz = params[BaseViewModel.ParamKeys.classKey] as Class<*>?
                val bundle = params[BaseViewModel.ParamKeys.bundleKey] as Bundle?
                startActivity(clz, bundle)
            })
            vm.uiChange.finishEvent.observe(this,{
                // With no host activity there is nothing to finish, so the event is dropped.
                val activity:Activity = hostActivity ?: return@observe
                activity.finish()
            })
            vm.uiChange.backPressedEvent.observe(this,{
                hostActivity?.onBackPressed()
            })
        }

    }
}
