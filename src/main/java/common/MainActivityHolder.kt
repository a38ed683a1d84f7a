package common

import com.transsion.tecnospot.activity.MainActivity
import java.lang.ref.WeakReference

/** The home screen (activity.MainActivity) while it is alive: it attaches itself once set up and detaches when destroyed. */
object MainActivityHolder {
    private var ref: WeakReference<MainActivity>? = null

    @JvmStatic
    fun attach(activity: MainActivity) {
        ref = WeakReference(activity)
    }

    @JvmStatic
    fun detach() {
        ref = null
    }

    @JvmStatic
    fun get(): MainActivity? = ref?.get()
}
