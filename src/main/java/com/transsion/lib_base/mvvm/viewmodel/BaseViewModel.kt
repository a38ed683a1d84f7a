package com.transsion.lib_base.mvvm.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the MVVM screens' view models, which BaseMvvmActivity creates for its screen. The screen
 * observes its lifecycle and [uiChange], the requests that the model makes of the screen.
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    val uiChange = UIChangeLiveData()

    /** What the screen shows or does for the model (BaseMvvmFragment.initBaseViewObservable). */
    class UIChangeLiveData {
        val toastEvent = MutableLiveData<String>()
        val loadingEvent = MutableLiveData<Boolean>()
        val emptyEvent = MutableLiveData<String?>()
        val errorEvent = MutableLiveData<String?>()
        val networkErrorEvent = MutableLiveData<String?>()
        /** True when the screen's content is to show again, in place of a loading, empty or error state. */
        val contentEvent = MutableLiveData<Boolean>()
        /** The screen to open: the class under [ParamKeys.classKey], its extras under [ParamKeys.bundleKey]. */
        val startActivityEvent = MutableLiveData<Map<String, Any?>>()
        val finishEvent = MutableLiveData<Unit>()
        val backPressedEvent = MutableLiveData<Unit>()
    }

    object ParamKeys {
        const val classKey = "CLASS"
        const val bundleKey = "BUNDLE"
    }
}
