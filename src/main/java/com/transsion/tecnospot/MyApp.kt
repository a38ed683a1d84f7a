package com.transsion.tecnospot

import android.app.Activity
import android.app.Application
import android.content.Context
import co.touchlab.kermit.Logger
import co.touchlab.kermit.MutableLoggerConfig
import co.touchlab.kermit.Severity
import coil3.SingletonImageLoader
import java.util.Locale

class MyApp : Application() {

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        lateinit var instance: MyApp

        /** The same instance, under the name that most callers use. */
        @JvmStatic
        fun getInstance(): MyApp = instance

        /** The application context, set in onCreate; null before it. */
        @JvmField
        var context: Context? = null

        @JvmStatic
        fun getGlobalContext(): Context = instance

        /** Whether the assistant's banner shows in chats; closing it hides it for the rest of the session. */
        @JvmField
        var ellaStateOpen: Boolean = true
    }

    /** This application, as the context its callers read. */
    val context: Context
        @JvmName("context") get() = this

    fun getContext(): Context = this

    /** Told of the picture picked for a comment; the screen that asks for one sets it. */
    var pictureCallback: PictureCallback? = null

    fun interface PictureCallback {
        fun onPicked(bean: com.transsion.tecnospot.bean.PictureBean)
    }

    val appContext: Context
        get() = this

    /** The activity in front, where a screen keeps it; cleared when it goes. */
    var currentActivity: Activity? = null

    /** Told once when the user has logged in. */
    fun interface LoginCallback {
        fun onLoginSuccess()
    }

    /** What waits for the user to log in: the action a guest tapped, run once the login succeeds. */
    private var loginCallback: LoginCallback? = null

    fun setLoginCallback(callback: LoginCallback?) {
        loginCallback = callback
    }

    fun runAfterLogin(callback: LoginCallback) = setLoginCallback(callback)

    fun setOnLoginListener(callback: LoginCallback) = setLoginCallback(callback)

    /** Runs, once, what waited for the login. */
    fun onLoginSuccess() {
        val callback = loginCallback
        loginCallback = null
        callback?.onLoginSuccess()
    }

    /**
     * The app's Google Analytics tracker (the legacy home's screen views and country picks), made on
     * first use. Its tracking id is issued by the analytics service and not known here.
     */
    val defaultTracker: com.google.android.gms.analytics.Tracker by lazy {
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker("")
    }

    fun getCurrentLocale(): Locale {
        return resources.configuration.locale
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The manifest's providers are made before onCreate, and the game runtime's AppProvider
        // reads the instance as its class loads.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before anything else so later reads of instance succeed; reading it earlier
        // throws.
        instance = this
        MyApp.context = this
        registerActivityLifecycleCallbacks(common.AppManager)

        // 将日志级别设为 Error
        val loggerConfig = Logger.config as MutableLoggerConfig
        synchronized(loggerConfig) {
            loggerConfig.minSeverity = Severity.Error
        }

        SingletonImageLoader.setSafe(CoilImageLoaderFactory(this))
        // The TUDC account SDK that the older login screens sign in with (its server from the
        // manifest's com.telnovel.tudc.SERVER_URL).
        com.telnovel.tudcsdk.Tudcsdk.sdkInitialize(this, null)
    }

    /** Runs [block] for a signed-in user; a guest is sent to the login screen instead. */
    fun doAfterLogin(block: () -> Unit) = com.transsion.tecnospot.utils.UserUtils.runWithLogin(this, block)
}

fun Locale.getNormalizedLanguage(): String {
    return try {
        // Country KG or the "kir" language both map to "ru"; any other language passes through
        // unchanged.
        if (country == "KG" || language == Locale("kir").language) {
            "ru"
        } else {
            language
        }
    } catch (e: Exception) {
        e.printStackTrace()
        language
    }
}
