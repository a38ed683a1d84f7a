package com.transsion.tecnospot.activity.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel
import common.ToastUtils
import com.transsion.lib_base.view.BaseFragment

abstract class BaseMvvmFragment<VM: BaseViewModel> : BaseFragment() {

    /**
     * Created on first access and scoped to this fragment; onBindViewModel must return the VM
     * class.
     */
    val mViewModel : VM by lazy {
        ViewModelProvider(this).get(this.onBindViewModel())
    }

    abstract fun onBindViewModel():Class<VM>

    /**
     * The base observers are registered before the subclass ones.
     */
    override fun initCommonView(view: View) {
        super.initCommonView(view)
        initBaseViewObservable()
        initViewObservable()
    }

    abstract fun initViewObservable()

    open fun initBaseViewObservable(){
        mViewModel.let {vm ->
            lifecycle.addObserver(vm)
            vm.uiChange.toastEvent.observe(this,{ ToastUtils.showToast(it)})
            vm.uiChange.loadingEvent.observe(this,{ showLoading(it)})
            vm.uiChange.emptyEvent.observe(this,{ showEmpty(it)})
            vm.uiChange.errorEvent.observe(this,{ showError(it)})
            vm.uiChange.networkErrorEvent.observe(this,{ showNetworkError(it)})
            // A missing key gives a null class or bundle; a value of another type throws
            // ClassCastException.
            vm.uiChange.startActivityEvent.observe(this,{ params ->
                val clz = params[BaseViewModel.ParamKeys.classKey] as Class<*>?
                val bundle = params[BaseViewModel.ParamKeys.bundleKey] as Bundle?
                startActivity(clz, bundle)
            })
            vm.uiChange.finishEvent.observe(this,{
                // With no host activity, the finish event is ignored.
                val activity:Activity = hostActivity ?: return@observe
                activity.finish()
            })
            vm.uiChange.backPressedEvent.observe(this,{
                hostActivity?.onBackPressed()
            })
        }

    }
}
