package com.transsion.lib_base.mvvm.viewmodel

import androidx.lifecycle.ViewModel

/** Base of the MVVM screens' view models, which BaseMvvmActivity creates for its screen. */
open class BaseViewModel : ViewModel()
