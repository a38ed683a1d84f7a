package base

import androidx.lifecycle.ViewModel

/** Base of the MVVM screens' view models. */
open class BaseViewModel : ViewModel()
