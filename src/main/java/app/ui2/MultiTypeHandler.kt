package app.ui2

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.AbsListView

import androidx.media3.common.d0
import androidx.media3.common.n_2
import androidx.media3.exoplayer.e_2

import app.primitives.Platform
import app.dialog.AlertDialog2
import app.dialog.AlertDialogBuilder
import app.dialog.OnDateChangeListener
import app.date.DateChangeListener
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderFactory
import app.imageloader.ResourceImageLoader
import app.imageloader.LoaderRegistry
import app.account.ui.SettingsClickListener
import account.ActionCallback
import app.ui.common.ProgressListener
import viewwrapper.ViewWrapper
import account2.LoginPresenter
import analytics.AnalyticsTracker
import cache.TokenCache
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.login.view.LoginActivity
import com.google.common.reflect.x_2

import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * target holds a different object for each role, and each method casts it to the type it needs. A
 * method called with the wrong kind of target throws ClassCastException.
 */
class MultiTypeHandler(obj: Any?, val type: Int) : OnDateChangeListener, ImageLoaderFactory, DateChangeListener, ActionCallback, ProgressListener, ViewWrapper {

    var target: Any? = obj

    /**
     * Type 5 leaves target null, type 6 uses a TokenCache, and any other type uses the
     * access-token SharedPreferences in private mode 0.
     */
    constructor(type: Int) : this(null, type) {
        when (type) {
            5 -> {
            }
            6 -> {
                target = TokenCache(25)
            }
            else -> {
                target = FacebookSdkHolder.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
            }
        }
    }

    /**
     * True only when the last item is shown and its bottom sits within the bottom padding, that
     * is, scrolled to the end. An empty list gives false.
     */
    override fun isEnabled(): Boolean {
        val listView = this.target as AbsListView
        if (listView.childCount > 0) {
            val childCount = listView.childCount
            val count = listView.count
            val visibleEnd = listView.firstVisiblePosition + childCount
            val lastChild = listView.getChildAt(childCount - 1)
            if (visibleEnd >= count) {
                val bottom = lastChild.bottom
                val maxBottom = listView.height - listView.listPaddingBottom
                if (bottom <= maxBottom) {
                    return true
                }
            }
        }
        return false
    }

    override fun isActive(): Boolean {
        val listView = this.target as AbsListView
        if (listView.childCount > 0) {
            val top = listView.getChildAt(0).top
            // True only when the first item is shown and its top is not above the top padding,
            // that is, scrolled to the start.
            if (listView.firstVisiblePosition <= 0 && top >= listView.listPaddingTop) {
                return true
            }
        }
        return false
    }

    override fun perform() {
        val i = type
        // For type 7 target is the LoginActivity; for any other type it is the LoginPresenter.
        if (i != 7) {
            val loginPresenter = this.target as LoginPresenter
            if (loginPresenter.hasActivity()) {
                (loginPresenter.delegate as LoginActivity).updateCountdown(0L, false)
            }
        } else {
            val loginActivity = this.target as LoginActivity
            if (loginActivity.presenter.codeLogin) {
                AnalyticsTracker.from(loginActivity).trackEvent(null, "pic_verify_cl")
            }
            // A captcha is requested only while the login timer is not running. BEHAVIOR gets the
            // slide captcha and anything else the fetched one.
            if (!loginActivity.presenter.isLoginTimerRunning()) {
                if ("BEHAVIOR" == loginActivity.presenter.verificationType) {
                    loginActivity.showLoadingDialog(loginActivity.getString(R.string.xn_loading))
                    loginActivity.presenter.showSlideCaptcha("SLIDE")
                } else {
                    loginActivity.showLoadingDialog(loginActivity.getString(R.string.xn_loading))
                    loginActivity.presenter.fetchCaptcha(null)
                }
            }
        }
    }

    /**
     * The month is passed on one higher, so 0 becomes 1.
     */
    override fun onDateChanged(calendar: Calendar?, year: Int, month: Int, day: Int) {
        (this.target as x_2).m(year, month + 1, day)
    }

    fun showNoNetworkDialog(context: Context) {
        // The dialog is held weakly so it does not pin the context. A collected or dismissed
        // dialog is built again.
        val reference = this.target as WeakReference<*>?
        var dialog: Dialog? = if (reference != null) {
            reference.get() as AlertDialog2?
        } else {
            null
        }
        if (dialog == null || !dialog.isShowing) {
            val builder = AlertDialogBuilder(context, R.style.dialog_soft_input)
            val string = context.getString(R.string.xn_no_net)
            val params = builder.params
            params.title = string
            params.message = context.getString(R.string.xn_set_net_note)
            builder.setPositiveButton(context.getString(R.string.xn_set_net), SettingsClickListener(context, 2))
            builder.setNegativeButton(context.getString(R.string.xn_cancel), null)
            dialog = builder.create()
            this.target = WeakReference(dialog)
        }
        // Skips show() on a dialog already on screen, so repeated calls do not stack dialogs.
        if (!dialog!!.isShowing) {
            dialog.show()
        }
    }

    override fun onProgress(progress: Long) {
        val loginPresenter = this.target as LoginPresenter
        // Progress is dropped once the presenter has no activity attached.
        if (!loginPresenter.hasActivity()) {
            return
        }
        (loginPresenter.delegate as LoginActivity).updateCountdown(progress, true)
    }

    // Image MIME types decodable at the current SDK level report full support.
    fun checkImageSupport(format: n_2): Int {
        val mimeType = format.n
        if (mimeType != null && d0.i(mimeType)) {
            val sdkInt = Platform.SDK_INT
            // AVIF needs SDK 34 and HEIC/HEIF need SDK 26. Below those, and for other image types,
            // the result falls through to e_2.f(1, 0, 0, 0).
            when (format.n) {
                "image/avif" -> if (sdkInt >= 34) {
                    return e_2.f(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return e_2.f(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> {
                    return e_2.f(4, 0, 0, 0)
                }
            }
            return e_2.f(1, 0, 0, 0)
        }
        return e_2.f(0, 0, 0, 0)
    }

    override fun getView(): View {
        return this.target as AbsListView
    }

    override fun createAdapter(loaderFactory: LoaderRegistry): ImageLoader {
        return ResourceImageLoader(this.target as Resources?, loaderFactory.build(Uri::class.java, InputStream::class.java))
    }

    companion object {
        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            if (context != null) {
                // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
                val connectivityManager = context.applicationContext.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    // Any exception from the network query is logged and reported as no network.
                    try {
                        val activeNetwork = connectivityManager.activeNetwork
                        if (activeNetwork != null) {
                            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                            if (networkCapabilities != null) {
                                // Wi-Fi, cellular, VPN or Ethernet transport
                                return networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) ||
                                    networkCapabilities.hasTransport(4) || networkCapabilities.hasTransport(3)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A null context, missing service, no active network or no capabilities all give
            // false.
            return false
        }
    }
}
