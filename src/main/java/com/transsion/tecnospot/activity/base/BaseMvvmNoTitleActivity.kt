/*
 * Base activity that creates its ViewModel on demand and routes the ViewModel's uiChange events to
 * the activity's own handling: toast, loading, error, empty, content, navigation, finish and back.
 * initCommonView drives the setup: after the superclass runs, the base observers are registered
 * first and the subclass's observers second. Subclasses supply the ViewModel class and their own
 * observers.
 */
package com.transsion.tecnospot.activity.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import common.ToastUtils
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

/**
 *
 * MVVM Activity基类
 *
 */
abstract class BaseMvvmNoTitleActivity<VM : BaseViewModel> : TECNONewBaseNoTitleActivity() {

    /**
     * ViewModelProvider is keyed on this activity, so the ViewModel is created on the first read
     * of mViewModel and later reads return that same instance.
     */
    private val viewModelLazy: Lazy<VM> = lazy { ViewModelProvider(this)[onBindViewModel()] }

    val mViewModel: VM
        get() = viewModelLazy.value

    /**
     * The base observers must be registered before the subclass's, so both depend on the
     * superclass setup having run first.
     */
    override fun initCommonView() {
        super.initCommonView()
        initBaseViewObservable()
        initViewObservable()
    }

    /**
     * 绑定ViewModel
     */
    abstract fun onBindViewModel(): Class<VM>

    /**
     * 初始化ViewObservable
     */
    abstract fun initViewObservable()

    /**
     * 初始化基础ViewObservable
     */
    open fun initBaseViewObservable() {
        // The ViewModel must be a lifecycle observer to be added here; from then on it receives
        // this activity's lifecycle events.
        lifecycle.addObserver(mViewModel)
        //显示提示信息
        mViewModel.uiChange.toastEvent.observe(this) { s ->
            ToastUtils.show(
                s
            )
        }
        //加载中
        mViewModel.uiChange.loadingEvent.observe(this) { aBoolean ->
            this.showLoading(
                aBoolean
            )
        }
        //错误页面
        mViewModel.uiChange.errorEvent.observe(this) { aBoolean ->
            this.showError(
                aBoolean
            )
        }
        //无数据页面
        mViewModel.uiChange.emptyEvent.observe(this) { aBoolean ->
            this.showEmpty(
                aBoolean
            )
        }
        //显示正常内容
        mViewModel.uiChange.contentEvent.observe(this) { aBoolean ->
            this.showContent(
                aBoolean
            )
        }
        //跳转页面
        mViewModel.uiChange.startActivityEvent.observe(this) { params ->
            openActivity(
                params[BaseViewModel.ParamKeys.classKey] as Class<*>?,
                params[BaseViewModel.ParamKeys.bundleKey] as Bundle?
            )
        }
        //关闭界面
        mViewModel.uiChange.finishEvent.observe(this) { finish() }
        //返回上一层
        mViewModel.uiChange.backPressedEvent.observe(this) { onBackPressed() }
    }
}
