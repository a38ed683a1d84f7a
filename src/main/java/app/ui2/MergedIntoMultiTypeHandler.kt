/*
 * Roles an optimiser merged into MultiTypeHandler from unrelated classes (list scroll checks, a
 * date picker listener, a no-network dialog, media3 image support, an image loader, a network
 * check that CoreUtils.isNetworkAvailable holds for the account SDK). MultiTypeHandler keeps the
 * login screen's captcha listener and countdown. These stand on obfuscated and missing names and
 * stay on the staging list.
 */
package app.ui2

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
import app.dialog.OnDateChangeListener
import app.date.DateChangeListener
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderFactory
import app.imageloader.ResourceImageLoader
import app.imageloader.LoaderRegistry
import viewwrapper.ViewWrapper
import cache.TokenCache
import com.google.common.reflect.x_2

import java.io.InputStream
import java.util.Calendar

/**
 * target holds a different object for each role, and each method casts it to the type it needs. A
 * method called with the wrong kind of target throws ClassCastException.
 */
class MergedIntoMultiTypeHandler(obj: Any?, val type: Int) : OnDateChangeListener, ImageLoaderFactory, DateChangeListener, ViewWrapper {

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

    /**
     * The month is passed on one higher, so 0 becomes 1.
     */
    override fun onDateChanged(calendar: Calendar?, year: Int, month: Int, day: Int) {
        (this.target as x_2).m(year, month + 1, day)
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
