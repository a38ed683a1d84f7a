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
     * Created on first read of mViewModel. ViewModelProvider keeps one instance per class in this
     * activity's store, so it survives configuration changes.
     */
    private val viewModelLazy: Lazy<VM> = lazy { ViewModelProvider(this)[onBindViewModel()] }

    val mViewModel: VM
        get() = viewModelLazy.value

    /**
     * Base observers are registered after super.initCommonView() and before the subclass's, so
     * shared events are always wired first.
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
        // The first use of mViewModel here creates the ViewModel. Its observers are bound to this
        // activity and removed when it is destroyed.
        lifecycle.addObserver(mViewModel)
        //显示提示信息
        mViewModel.baseViewObservable.uc().observe(this) { s ->
            ToastUtils.show(
                s
            )
        }
        //加载中
        mViewModel.baseViewObservable.getLoadingEvent().observe(this) { aBoolean ->
            this.showLoading(
                aBoolean
            )
        }
        //错误页面
        mViewModel.baseViewObservable.getErrorEvent().observe(this) { aBoolean ->
            this.showError(
                aBoolean
            )
        }
        //无数据页面
        mViewModel.baseViewObservable.getEmptyEvent().observe(this) { aBoolean ->
            this.showEmpty(
                aBoolean
            )
        }
        //显示正常内容
        mViewModel.baseViewObservable.getContentEvent().observe(this) { aBoolean ->
            this.showContent(
                aBoolean
            )
        }
        //跳转页面
        mViewModel.baseViewObservable.getStartActivityEvent().observe(this) { params ->
            openActivity(
                params[BaseViewModel.ParameterField.Companion.getClassKey()] as Class<*>?,
                params[BaseViewModel.ParameterField.Companion.getBundleKey()] as Bundle?
            )
        }
        //关闭界面
        mViewModel.baseViewObservable.getFinishEvent().observe(this) { finish() }
        //返回上一层
        mViewModel.baseViewObservable.getOnBackPressedEvent().observe(this) { onBackPressed() }
    }
}
