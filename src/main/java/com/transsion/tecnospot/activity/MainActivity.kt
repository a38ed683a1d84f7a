/*
 * Main screen of the app, built in stages. onCreate hosts a Compose view whose one-time effect
 * waits for the GDPR dialog to finish, then runs init and readCloudControlData. init handles the
 * launch intent and registers for login changes and EventBus events. readCloudControlData fetches
 * remote configuration on an IO coroutine and, when the navigation must be built or changed, calls
 * updateBottomNav on the main thread. updateBottomNav fills pagerAdapter and bottomNavState in
 * step, so page index and bottom item index match. Bottom item clicks, EventBus events, push
 * messages and new intents all end in selectTab, openMessage, openPublish or handleJumpType, and
 * onDestroy undoes the registrations that init made.
 */
package com.transsion.tecnospot.activity

import adapter.MainPagerAdapter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import coil3.SingletonImageLoader
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.transsion.lib_domain.CacheUtils
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.lib_domain.entity.HomePage
import com.transsion.lib_domain.entity.IMPush
import com.transsion.lib_domain.entity.Medal
import com.transsion.lib_domain.entity.PhotographyEvent
import com.transsion.lib_domain.entity.SplashInfoEntityBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.ImPrivateChatBean
import com.transsion.tecnospot.homeframent.HomeFragment
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import com.transsion.tecnospot.model.AppSettings
import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.model.ComposeFragment
import com.transsion.tecnospot.model.ConfirmDialog
import com.transsion.tecnospot.model.ExposureTracker
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.PermissionRequestHistory
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.dynamiteBase
import com.transsion.tecnospot.model.refresh
import com.transsion.tecnospot.model.showSiteSelector
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.user.UserLoginModel
import com.transsion.tecnospot.mvvm.ui.im.MessageActivity
import com.transsion.tecnospot.newactivity.AdvertisingActivity
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.others.BottomNavState
import com.transsion.tecnospot.ui.others.GdprDialog
import com.transsion.tecnospot.ui.others.MainBottomNavBar
import com.transsion.tecnospot.ui.member.MinePageV2
import com.transsion.tecnospot.ui.video.VideoDetailPage
import com.transsion.tecnospot.ui.widget.ImageViewCache
import com.transsion.tecnospot.utils.ConfigCacheUtils
import com.transsion.tecnospot.utils.TrackUtils
import com.transsion.tecnospot.utils.UserUtils as UserUtil
import common.AppManager
import json.JsonUtils
import common.MainActivityHolder
import util.StatusBarHelper
import event.MainEvent
import event.PrivateChatEvent
import event.RefreshHomeEvent
import event.RestartEvent
import event.ShowMineEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import medal.MedalPreviewFragment
import net.quamebex.base.myview.CustomViewPager
import network.HttpClient as HttpHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.Locale

/**
 * Opting in to DelicateCoroutinesApi allows the GlobalScope launches used for login, resume,
 * cloud-config and teardown work; those coroutines are not cancelled with the activity.
 */
@OptIn(DelicateCoroutinesApi::class)
class MainActivity : TECNOBaseActivity() {

    @JvmField
    @BindView(R.id.ll_bottom)
    var llBottom: ConstraintLayout? = null

    /**
     * Pager that shows pagerAdapter's pages; selectTab switches it without animation, and it must
     * be bound before init and updateBottomNav run, since both dereference it with !!.
     */
    @JvmField
    @BindView(R.id.main_pager)
    var mainPager: CustomViewPager? = null

    /**
     * Set anew by initHomeFragment on every updateBottomNav call, so it always points at the home
     * page currently in the pager; refreshHomeFragment reads it after a delay.
     */
    private var homeFragment: HomeFragment? = null

    /**
     * Last site selector popup; it is dismissed before a newer popup replaces it, so at most one
     * stays open.
     */
    private var popupView: BasePopupView? = null

    /**
     * Set by the String event handler and read by openMessage(1, …); while it is null, type 1
     * opens nothing.
     */
    private var imPush: IMPush? = null

    /**
     * Unregistered from LocalBroadcastManager in onDestroy only when non-null.
     */
    private var networkReceiver: BroadcastReceiver? = null

    /**
     * Shared with MainBottomNavBar; items()[i] describes the bottom item for pager page i, and
     * centerItem() describes the publish button.
     */
    val bottomNavState = BottomNavState()

    /**
     * Created with the activity's fragment manager; its count stays 0 until the first
     * updateBottomNav, and readCloudControlData treats a count above 0 as "navigation already
     * built".
     */
    private val pagerAdapter = MainPagerAdapter(supportFragmentManager)

    /**
     * The same lambda instance is passed to addLoginListener in init and to removeLoginListener in
     * onDestroy, so it must stay a stored field. A login with false is ignored.
     */
    private var onLogin: (Boolean) -> Unit = { isLogin ->
        if (isLogin) {
            // onLoginTask runs in a coroutine on the main dispatcher because the listener itself
            // is a plain, non-suspending lambda.
            GlobalScope.launch(Dispatchers.Main) {
                onLoginTask()
            }
        }
    }

    /**
     * Created enabled, so every back gesture or back press reaches handleOnBackPressed instead of
     * the default behaviour; onCreate registers it with this activity as lifecycle owner.
     */
    private var predictiveCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            println("!!predictive back")
            finishByBack()
        }
    }

    /**
     * Back exits the whole app through AppManager rather than returning to an earlier screen, and
     * then finishes this activity.
     */
    private fun finishByBack() {
        AppManager.exitApp()
        finish()
    }

    /**
     * Runs once from the Compose effect in onCreate, after showGdpr returns, whether the user
     * agreed or not. Its order matters: the launch intent is handled before EventBus registration,
     * and forwardExt's one-second delay lets its posted string arrive after registration.
     */
    private fun init() {
        MainActivityHolder.attach(this)
        val specialUtil = SpecialUtil.Companion
        specialUtil.initSite(this)
        specialUtil.observeSiteChange(this) { }
        // Reading getSiteInfo inside snapshotFlow makes the flow read it again whenever any
        // Compose state it reads changes, for as long as the lifecycle scope lives. A failure is
        // rethrown as a RuntimeException, which ends this coroutine.
        lifecycleScope.launch {
            snapshotFlow {
                try {
                    SpecialModel.getInstance().getSiteInfo()
                } catch (tt: Throwable) {
                    throw RuntimeException("!!snapshotFlow err catch")
                }
            }.collect { }
        }
        // Each value that getIndiaSiteChannel yields restarts the screen: every tracked activity
        // and this one are finished, and a fresh MainActivity is started. The loop lasts until the
        // source ends or the lifecycle scope is cancelled.
        lifecycleScope.launch {
            for (value in SpecialModel.getInstance().getIndiaSiteChannel()) {
                println("!!recreate due to changed to india site. isIndiaSite: ${value}")
                AppManager.finishAllActivity()
                finish()

                // Starting a new instance from a finishing activity still works; the new instance
                // goes through the whole onCreate, GDPR and init sequence again.
                startActivity(Intent(this@MainActivity, MainActivity::class.java))
            }
        }
        specialUtil.onMainCreated(this)
        val intent = intent
        // Launch intents go through the same path as onNewIntent, so deep links and push extras
        // work on both a cold start and a warm start.
        handleNewIntent(intent)
        UserLoginModel.getInstance().addLoginListener(onLogin)
        SpecialModel.getInstance().refresh()

        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requestNotificationPermission()
        // Every callback of PageListener is empty, so adding it has no visible effect on paging.
        mainPager!!.addOnPageChangeListener(PageListener())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: MainEvent?) {
    }

    /**
     * The steps run in a fixed order: jump type, push data, intent data, then the delayed ext.
     * handleJumpType reads the activity's own intent rather than this parameter, which is why
     * onNewIntent calls setIntent before calling here.
     */
    private fun handleNewIntent(intent: Intent) {
        handleJumpType()
        handlePushIntent(intent)
        handleIntentData(intent)
        if (intent.hasExtra("ext")) {
            // A failure while reading the extras gives null, so forwardExt is still scheduled.
            val ext = try {
                intent.extras!!.getString("ext")
            } catch (t: Throwable) {
                null
            }
            // The post runs one second later on the main looper, after the caller has returned. On
            // a cold start that is after init has registered this activity with EventBus.
            Handler(Looper.getMainLooper()).postDelayed({
                forwardExt(ext)
            }, 1000L)
        }
    }

    /**
     * Posting a String reaches onEventMain(String), which parses it as an IMPush and opens the
     * message screen after a login check.
     */
    private fun forwardExt(ext: String?) {
        EventBus.getDefault().post(ext)
    }

    private inner class PageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            p0: Int,
            p1: Float,
            p2: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(p0: Int) {
        }
    }

    /**
     * Switches the status bar style, the bottom bar selection and the pager page together. The
     * pager change has no animation, so no intermediate pages are scrolled through.
     */
    fun selectTab(pageIndex: Int) {
        println("!!lifecycle: ${lifecycle.currentState}")

        // Index 1 is treated as the video page. In the default layout it is video; with remote
        // configuration it is whatever module comes second in the list.
        val twoHome = pageIndex == 1
        // Page 1 (video) and dark mode use the dark status bar style
        StatusBarHelper.setupStatusBar(
            this,
            window.decorView.rootView,
            if (!twoHome && !StatusBarHelper.isDarkMode(this)) false else true
        )

        bottomNavState.select(pageIndex)
        bottomNavState.setVideoPage(twoHome)
        mainPager?.setCurrentItem(pageIndex, false)
    }

    /**
     * Suspends until the GDPR decision is known. If consent is already stored, onAgreed runs at
     * once and the result is true. Otherwise a dialog completes the deferred with the user's
     * answer; agreeing also stores consent and shows advertising, and declining returns false
     * without storing anything.
     */
    private suspend fun showGdpr(): Boolean {
        val onAgreed = {
            UserUtil.setGdprAgreed(this, true)
            showAdvertising()
        }
        if (!UserUtil.isGdprAgreed(this)) {
            val deferred = CompletableDeferred<Boolean>()
            ComposeDialogFragment.showDialogFragment(supportFragmentManager) {
                GdprDialog(
                    onResult = { agreed ->
                        if (agreed) {
                            onAgreed()
                        }
                        deferred.complete(agreed)
                    }
                )
            }
            return deferred.await()
        }
        onAgreed()
        return true
    }

    /**
     * Shows the splash advertising screen only when the stored splash list has an entry that has
     * not expired. endTime is compared in seconds: with endTime 1000 and a current time of 999_500
     * ms, 999 ≤ 1000, so that entry is kept. An empty or missing splash string starts nothing.
     */
    fun showAdvertising() {
        CacheUtils.getInstance(this).getBoolean("KEY_IS_FIRST_GUIDE")
        val splashInfo = UserUtil.getSplashInfo(this)
        val list = if (TextUtils.isEmpty(splashInfo)) {
            null
        } else {
            JsonUtils.toList(splashInfo, SplashInfoEntityBean::class.java).filter {
                it.endTime >= System.currentTimeMillis() / 1000
            }
        }
        if (list?.isNotEmpty() == true) {
            startActivity(Intent(this, AdvertisingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getTitleResId(): String? {
        return null
    }

    /**
     * Sends one tspot_common_click event; uid becomes an empty string when no user id is stored.
     */
    fun trackModuleClick(pageName: String) {
        val map = HashMap<String, String>()
        map["action"] = "module_click"
        map["page"] = pageName
        map["event_ts"] = "" + System.currentTimeMillis()
        map["uid"] = UserUtil.getUid(this).orEmpty()
        TrackUtils.track("tspot_common_click", map)
    }

    /**
     * Gives an empty string when no user info is stored; getOpenScreen sends this value as
     * countryCode.
     */
    fun getCountryCode(): String {
        if (UserUtil.getUserInfo(this) != null) {
            return UserUtil.getUserInfo(this)!!.countryCode!!
        }
        return ""
    }

    /**
     * Runs only after the IM login is ensured. Type 1 opens the message screen for the stored
     * imPush and does nothing while it is null. Type 2 opens a private chat and needs a non-null
     * bean. Any other type does nothing.
     */
    fun openMessage(type: Int, bean: ImPrivateChatBean?) {
        UserLoginModel.getInstance().ensureImLogin {
            if (type == 1) {
                val push = imPush
                if (push != null) {
                    startActivity(MessageActivity.newIntent(this, push))
                }
            } else if (type == 2) {
                UserLoginModel.getInstance().openPrivateChat(bean!!.imAccount, bean.avatarImg, bean.username, bean.shareUrl)
            }
        }
    }

    /**
     * The media picker opens, and the click is tracked, only after checkLogin lets the block run;
     * the extra tells the picker which page opened it.
     */
    fun openPublish() {
        UserUtil.checkLogin(this) {
            startActivity(
                Intent(this, SelectMediaFileActivity::class.java)
                    .putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "MainActivity")
            )
            trackModuleClick("publish")
        }
    }

    /**
     * Posts only the tid as a String, so it is parsed by onEventMain(String) like the ext extra.
     */
    override fun onPushMessage(tid: String, target: String) {
        EventBus.getDefault().post(tid)
    }

    /**
     * The result is only logged; no screen state changes here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            Logger.debug("KeyConstant.KEY_LOGOUT_SUCCESS:" + data.getBooleanExtra("KEY_LOGOUT_SUCCESS", false))
        }
    }

    /**
     * Builds the screen in two stages: the views and back handling are set up at once, and the
     * rest waits for the GDPR result inside Compose.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        println("!!MainActivity onCreate")
        savedInstanceState?.let {
            println("!!onCreate savedInstanceState ignored")
        }
        // Passing null instead of the saved bundle stops the fragment manager from restoring old
        // pages; updateBottomNav always rebuilds them. This works together with
        // setSaveEnabled(false) on the pager.
        super.onCreate(null)

        onBackPressedDispatcher.addCallback(this, predictiveCallback)

        StatusBarHelper.setupStatusBar(this, window.decorView.rootView, false)
        val rootView = findViewById<FrameLayout>(R.id.placeholder)
        val view = ComposeView(this)
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            val initState = remember { LoadableValue<Unit>() }
            ScriptMapping(ScriptMappingType.ByWidth(360.0f)) {
                // LaunchedEffect(Unit) runs once per composition, so showGdpr, init and
                // readCloudControlData run in that order, each after the one before returns.
                LaunchedEffect(Unit) {
                    showGdpr()
                    init()
                    readCloudControlData()
                }
            }
        }
        // The layout must contain the placeholder FrameLayout, because the Compose host is added
        // to it with !!.
        rootView!!.addView(view)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        println("!!MainActivity: onConfigurationChanged")

        super.onConfigurationChanged(newConfig)
    }

    /**
     * Undoes init: the login listener is removed through the same lambda reference, EventBus is
     * unregistered, and the holder is detached.
     */
    override fun onDestroy() {
        UserLoginModel.getInstance().removeLoginListener(onLogin)

        EventBus.getDefault().unregister(this)
        networkReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        MainActivityHolder.detach()
        MyApp.getInstance().currentActivity = null
        // Release image caches a while after the activity is gone
        GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
            Glide.get(this@MainActivity).clearMemory()
            ImageViewCache.clear()
            SingletonImageLoader.get(this@MainActivity).shutdown()
            SingletonImageLoader.reset()

            Runtime.getRuntime().gc()
            Runtime.getRuntime().runFinalization()
        }

        println("!!MainActivity onDestroy")
        super.onDestroy()
    }

    /**
     * Broadcasts the selected photography tab position to EventBus subscribers.
     */
    fun updateTabPhotography(position: Int) {
        val event = PhotographyEvent(position)
        EventBus.getDefault().post(event)
    }

    /**
     * Page 6 selects tab 0 and page 7 selects tab 3; any other page value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(homePage: HomePage) {
        if (homePage.page == 6) {
            selectTab(0)
            return
        }
        if (homePage.page == 7) {
            selectTab(3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: ShowMineEvent?) {
        AppManager.finishAllActivity()
        selectTab(3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(homePage: PrivateChatEvent) {
        openMessage(2, homePage.getChatBean())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: RestartEvent?) {
        restartActivity()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: RefreshHomeEvent?) {
        Logger.debug("RefreshHomeEvent==")
        startActivity(Intent(this, EmptyActivity::class.java))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(s: String?) {
        imPush = JsonUtils.parseObject(s, IMPush::class.java) as IMPush?
        CacheUtils.getInstance(this).putBoolean("isVideo", false)
        UserUtil.checkLogin(this) {
            openMessage(1, null)
        }
    }

    /**
     * Sets the same light status bar style that onCreate uses.
     */
    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView, false)
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY; the intent must
     * not be null.
     */
    fun isIntentResolvable(context: Context, intent: Intent?): Boolean {
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(intent!!, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun handleJumpType() {
        if (intent.hasExtra("url")) {
            val jumpType = intent.getStringExtra("jumpType")
            val url = intent.getStringExtra("url")
            when (jumpType) {
                "1" -> startActivity(Intent(this@MainActivity, WebViewActivity::class.java).putExtra("web_view_url", url))
                "2" -> {
                    val intent = Intent(this@MainActivity, ArticleDetailActivity::class.java)
                    intent.putExtra("id", url)
                    startActivity(intent)
                }
                "3" -> SpecialUtil.handleLink(this, url.orEmpty())

                "4" -> {
                    // The external view is started only if some app can handle it;
                    // FLAG_ACTIVITY_NEW_TASK puts that app in its own task.
                    val intent = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // 检测接收 Intent 的应用程序
                    if (isIntentResolvable(this, intent)) {
                        startActivity(intent)
                    }
                }
                "5" -> {
                    // setIntent replaces this activity's intent, so the following lines fill and
                    // start that article intent, and getIntent returns it from then on.
                    setIntent(Intent(this@MainActivity, ArticleDetailActivity::class.java))
                    intent.putExtra("id", url)
                    intent.putExtra("article_type_key", "10")
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Gives the locale suffix used in cache keys. Usually this is only the language, for example
     * "en". For Spanish it is the full default locale string, for example "es_MX", so Spanish
     * regions get separate keys.
     */
    private fun getLocale(): String {
        val locale = MyApp.getInstance().getContext().resources.configuration.locale
        val language = locale.language
        if (TextUtils.equals(language, "es")) {
            return Locale.getDefault().toString()
        }
        return language
    }

    /**
     * Asks the server for newly earned medals. With code 0 and a non-empty list, only the first
     * medal is shown in a preview dialog. Errors and other codes are ignored.
     */
    fun queryUserNewMedal() {
        val params = HttpHelper.buildParams("member", "queryUserNewMedal")
        val url = HttpHelper.buildUrl("member", "queryUserNewMedal")
        HttpHelper().post(url, params, object : HttpHelper.HttpCallback {
            override fun onError(message: String) {
            }

            override fun onSuccess(response: String) {
                val baseBean = JsonUtils.fromJson(response, BaseBean::class.java) as BaseBean
                if (baseBean.code == 0) {
                    val list: List<Medal> = JsonUtils.parseList(baseBean.data, Medal::class.java)
                    if (!list.isEmpty()) {
                        val medal: Medal? = list.get(0)
                        if (medal != null) {
                            MedalPreviewFragment.newInstance(JsonUtils.toJson(medal))
                                .show(supportFragmentManager, "MedalPreviewFragment")
                        }
                    }
                }
            }
        })
    }

    // 获取开屏数据
    private fun getOpenScreen(versionNum: Int) {
        // Fetches the splash list for the user's country. On code 0 it stores the list and records
        // versionNum under "open_screen_version" + siteCode + locale, and that is the key
        // readCloudControlData compares to skip the next fetch. On error nothing is stored, so the
        // same version is fetched again next time.
        val params = HttpHelper.buildParams("forumPlate", "getOpenScreen")
        val url = HttpHelper.buildUrl("forumPlate", "getOpenScreen")
        params!!["countryCode"] = getCountryCode()

        HttpHelper().post(url, params, object : HttpHelper.HttpCallback {
            override fun onError(message: String) {
            }

            override fun onSuccess(response: String) {
                val baseBean = JsonUtils.fromJson(
                    response,
                    BaseBean::class.java
                ) as BaseBean?
                if (baseBean != null && baseBean.code == 0) {
                    val splashInfoEntityList: List<SplashInfoEntityBean> =
                        JSON.parseArray(
                            baseBean.data,
                            SplashInfoEntityBean::class.java
                        )
                    UserUtil.setSplashInfo(MyApp.getInstance().appContext, JsonUtils.toJson(splashInfoEntityList))
                    // 更新开屏配置版本
                    CacheUtils.getInstance(this@MainActivity).putInt(
                        "open_screen_version" + SpecialModel.getInstance().getSiteInfo().siteCode()
                                + getLocale(), versionNum
                    )
                }
            }
        })
    }

    // 获取云控配置数据
    private fun readCloudControlData() {
        // Runs on an IO coroutine. Any throw, including a version string that toInt cannot parse,
        // is caught and printed, and the items after it in controlList are skipped.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val controlList = RemoteApi.getInstance().getCloudControl()
                val siteCode = SpecialModel.getInstance().getSiteInfo().siteCode()
                for (item in controlList) {
                    val key = item.getConfigType()
                    // The splash fetch is skipped only when the remote version equals the cached
                    // one and a splash list is stored. For example, remote 5, cached 5 and a
                    // stored list means skip; remote 6 means fetch.
                    if (key == "OpenScreen") {
                        val cachedVersion = CacheUtils.getInstance(this@MainActivity)
                            .getInt("open_screen_version" + siteCode + getLocale())
                        if (item.getVersion().toInt() == cachedVersion &&
                            UserUtil.getSplashInfo(this@MainActivity).length != 0
                        ) {
                            continue
                        }
                        getOpenScreen(item.getVersion().toInt())
                    } else if (key == "AppConfig") {
                        val cachedVersion = CacheUtils.getInstance(MyApp.getInstance().appContext)
                            .getInt("app_config" + siteCode + getLocale())
                        Logger.debug("=case AppConfig=11=" + cachedVersion + "==" + item.getVersion())
                        // The configuration is fetched when no version is cached, the version
                        // changed, or no home configs are held. The music list, the entries at
                        // moduleLocation 9, is saved each time a fetch happens.
                        if (cachedVersion == 0 || item.getVersion().toInt() != cachedVersion ||
                            SpecialModel.getInstance().getHomeConfigs().isEmpty()
                        ) {
                            val json = RemoteApi.getInstance().getAppConfig()
                            val configs = JSON.parseArray(json, HomeConfigureBean::class.java)
                            val musicList = configs.filter { it.moduleLocation == 9 }
                            CacheUtils.getInstance(MyApp.getInstance().getContext())
                                .putString(
                                    "KEY_APP_CONFIG_MUSIC_LIST" + siteCode + getLocale(),
                                    JsonUtils.toJson(musicList)
                                )
                            // Unchanged configuration: keep the current navigation (a home that starts anew has none yet) and the stored version
                            if (configs == SpecialModel.getInstance().getHomeConfigs() && pagerAdapter.count > 0) {
                                continue
                            }
                            SpecialModel.getInstance().setHomeConfigs(configs)
                            ConfigCacheUtils.save(json, "APP_CONFIGURE" + siteCode + getLocale())
                            // updateBottomNav touches views and fragments, so it runs on the main
                            // thread while the IO coroutine waits for it.
                            withContext(Dispatchers.Main) {
                                updateBottomNav(configs)
                            }
                        } else if (pagerAdapter.count == 0) {
                            // Same version, configuration held: a home that starts anew builds its navigation from it
                            withContext(Dispatchers.Main) { updateBottomNav(SpecialModel.getInstance().getHomeConfigs()) }
                        }
                        UserUtil.saveAppConfigVersion(MyApp.getInstance().appContext, item.getVersion().toInt())
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * After one second, it reloads user info on the current home fragment, read after the delay,
     * only when a user is logged in.
     */
    fun refreshHomeFragment() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val fragment = homeFragment
            if (fragment != null && UserUtil.isLoggedIn(this@MainActivity, false)) {
                fragment.loadUserInfo()
            }
        }
    }

    /**
     * Finishes all tracked activities and starts a fresh MainActivity in a new task; the new
     * instance runs the full startup sequence.
     */
    fun restartActivity() {
        AppManager.finishAllActivity()
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Returns at once when notifications are already enabled. On API 33 and above it requests the
     * POST_NOTIFICATIONS runtime permission. Below that, it may show a dialog that leads to app
     * settings, limited by the stored request history.
     */
    fun requestNotificationPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (notificationManagerCompat.areNotificationsEnabled()) {
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch {
                try {
                    PermissionManagerModel.requestOptionalPermissions(
                        this@MainActivity,
                        arrayOf("android.permission.POST_NOTIFICATIONS")
                    )
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            return
        }
        val permissionManagerModel = PermissionManagerModel
        val r = permissionManagerModel.requestHistory["android.permission.POST_NOTIFICATIONS"]
        // The record is saved before the dialog shows, so a dismissed dialog still counts. times
        // grows by one per prompt: no history gives 1, and a previous 2 gives 3.
        if (r == null || r.isRequestAllowed()) {
            val permissionResult = PermissionRequestHistory(
                "android.permission.POST_NOTIFICATIONS", false,
                System.currentTimeMillis(), (r?.times ?: 0) + 1
            )
            PermissionManagerModel.saveRecord("android.permission.POST_NOTIFICATIONS", permissionResult)
            ConfirmDialog.show(
                supportFragmentManager,
                getString(R.string.add_permission_request),
                getString(R.string.notification_request),
                getString(R.string.add_go_to_set),
                getString(R.string.cancel)
            ) { value: Boolean? ->
                if (value == true) {
                    openAppSettings()
                }
            }
        }
    }

    /**
     * Rebuilds both the pager pages and the bottom items from configuration. The page factories
     * create new fragments on every call, and the home fragment is replaced first. An empty list
     * gives the fixed order home, video, mall, mine; otherwise pages follow the list order.
     */
    private fun updateBottomNav(model_cfgs: List<HomeConfigureBean>) {
        pagerAdapter.clear()

        initHomeFragment()
        val videoPage = {
            ComposeFragment({
            }, {
            }) { visible ->
                // Once the page has been shown it stays composed, even when hidden again.
                var launched by remember { mutableStateOf(false) }
                // The key changes only when the page first becomes visible. After that launched
                // stays true, so hiding the page later does not dispose the video feed.
                LaunchedEffect(visible.value || launched) {
                    if (visible.value || launched) {
                        launched = true
                    }
                }
                // The video feed is first composed on the first visible frame; until then an
                // empty centered Box takes its place.
                if (visible.value || launched) {
                    VideoDetailPage()
                } else {
                    Box(contentAlignment = Alignment.Center) { }
                }
            }
        }
        val tecnoStorePage = {
            var exposureTracker: ExposureTracker? = null
            val model = ProductCategoryPage2Model()
            ComposeFragment({
                // The second callback creates the tracker this one reports through; until it has
                // run, exposureTracker is null and nothing is reported.
                exposureTracker?.report("store", "store_page_exposure") {
                    // Status bits: 15 when categories loaded and 240 more when products loaded.
                    // Both give 255, products only gives 240, neither gives 0.
                    val status = if (model.getCategoryState().getLoadingState() is LoadingState.Ok<*>) 15 else 0
                    putInt(
                        "status",
                        if (model.getProductState() is LoadingState.Ok<*>) status + 240 else status
                    )
                }
            }, {
                exposureTracker = ExposureTracker()
            }) { visible ->
                ProductMallPageContent(model)(visible.value)
            }
        }
        val minePage = {
            var exposureTracker: ExposureTracker? = null
            ComposeFragment({
                exposureTracker?.report("mine", "mine_page_exposure") {
                    putInt("status", 1)
                }
                exposureTracker?.let { tracker ->
                    dynamiteBase("tspot_common_leave") {
                        putString("action", "leave_mine")
                        putString("page", "mine")
                        putString("event_ts", System.currentTimeMillis().toString())
                        putString(
                            "uid",
                            UserLoginModel.getInstance().checkLogin()?.userInfo?.uid.toString()
                        )
                        putString("dur", tracker.startMark().elapsedNow().inWholeMilliseconds.toString())
                    }
                }
            }, {
                exposureTracker = ExposureTracker()
            }) { visible ->
                // Once the page has been shown it stays composed, even when hidden again.
                var launched by remember { mutableStateOf(false) }
                LaunchedEffect(visible.value || launched) {
                    if (visible.value || launched) {
                        launched = true
                    }
                }
                // The mine page is not composed before the first visible frame; an empty centered
                // Box holds its place until then.
                if (visible.value || launched) {
                    MinePageV2(false)
                } else {
                    Box(contentAlignment = Alignment.Center) { }
                }
            }
        }
        // With no configuration, all four pages are added and updateBottomItem gives each item its
        // default click handler by index; index 1 is video, which matches selectTab's dark status
        // bar.
        if (model_cfgs.isEmpty()) {
            pagerAdapter.addFragment(homeFragment!!)
            pagerAdapter.addFragment(videoPage())
            pagerAdapter.addFragment(tecnoStorePage())
            pagerAdapter.addFragment(minePage())
            val centerItem = bottomNavState.centerItem()
            val homeItem = bottomNavState.items()[0]
            val videoItem = bottomNavState.items()[1]
            val mallItem = bottomNavState.items()[2]
            val mineItem = bottomNavState.items()[3]
            centerItem.value = centerItem.value.copy(
                title = "",
                icon = "file:///android_asset/vector/bottom_nav/light/center.svg",
                darkIcon = "file:///android_asset/vector/bottom_nav/dark/center.svg"
            )
            homeItem.value = homeItem.value.copy(
                title = "Home",
                icon = "file:///android_asset/vector/bottom_nav/light/home.svg",
                selectedIcon = "file:///android_asset/vector/bottom_nav/light/home_checked.svg"
            )
            videoItem.value = videoItem.value.copy(
                title = "Video",
                icon = "file:///android_asset/vector/bottom_nav/light/video.svg",
                selectedIcon = "file:///android_asset/vector/bottom_nav/light/video_checked.svg"
            )
            mallItem.value = mallItem.value.copy(
                title = "Mall",
                icon = "file:///android_asset/vector/bottom_nav/light/mall.svg",
                selectedIcon = "file:///android_asset/vector/bottom_nav/light/mall_checked.svg"
            )
            mineItem.value = mineItem.value.copy(
                title = "Mine",
                icon = "file:///android_asset/vector/bottom_nav/light/personal.svg",
                selectedIcon = "file:///android_asset/vector/bottom_nav/light/personal_checked.svg"
            )
            updateBottomItem(null, null)
            updateBottomItem(0, null)
            updateBottomItem(1, null)
            updateBottomItem(2, null)
            updateBottomItem(3, null)
        } else {
            var nav_idx = 0
            // nav_idx grows only for recognised module names, so a page and its item always get
            // the same index, which each onClick captures as position.
            bottomNavState.reset()

            for (model_cfg in model_cfgs) {
                // Only moduleLocation 1 entries become tabs. An empty or unknown name is skipped,
                // and entries at other locations, apart from 0, are ignored.
                if (model_cfg.moduleLocation == 1) {
                    if (!TextUtils.isEmpty(model_cfg.moduleName)) {
                        when (model_cfg.moduleName) {
                            "Home" -> {
                                pagerAdapter.addFragment(homeFragment!!)
                                val itemState = bottomNavState.items()[nav_idx]
                                val position = nav_idx
                                itemState.value = itemState.value.copy(
                                    title = model_cfg.moduleLocalName,
                                    icon = "file:///android_asset/vector/bottom_nav/light/home.svg",
                                    selectedIcon = "file:///android_asset/vector/bottom_nav/light/home_checked.svg",
                                    id = model_cfg.id.toString(),
                                    onClick = {
                                        selectTab(position)
                                        refreshHomeFragment()
                                        trackModuleClick("home")
                                    }
                                )
                                nav_idx += 1
                            }
                            "Mine" -> {
                                pagerAdapter.addFragment(minePage())
                                val itemState = bottomNavState.items()[nav_idx]
                                val position = nav_idx
                                itemState.value = itemState.value.copy(
                                    title = model_cfg.moduleLocalName,
                                    icon = "file:///android_asset/vector/bottom_nav/light/personal.svg",
                                    selectedIcon = "file:///android_asset/vector/bottom_nav/light/personal_checked.svg",
                                    id = model_cfg.id.toString(),
                                    onClick = {
                                        selectTab(position)
                                        queryUserNewMedal()
                                        trackModuleClick("mine")
                                    }
                                )
                                nav_idx += 1
                            }
                            "Music" -> {
                                // The "Music" module is shown with the store page and the mall
                                // icons.
                                pagerAdapter.addFragment(tecnoStorePage())
                                val itemState = bottomNavState.items()[nav_idx]
                                val position = nav_idx
                                itemState.value = itemState.value.copy(
                                    title = model_cfg.moduleLocalName,
                                    icon = "file:///android_asset/vector/bottom_nav/light/mall.svg",
                                    selectedIcon = "file:///android_asset/vector/bottom_nav/light/mall_checked.svg",
                                    id = model_cfg.id.toString(),
                                    onClick = {
                                        selectTab(position)
                                        CacheUtils.getInstance(this).putBoolean("isVideo", false)
                                        trackModuleClick("mall")
                                    }
                                )
                                nav_idx += 1
                            }
                            "Video" -> {
                                pagerAdapter.addFragment(videoPage())
                                val itemState = bottomNavState.items()[nav_idx]
                                val position = nav_idx
                                itemState.value = itemState.value.copy(
                                    title = model_cfg.moduleLocalName,
                                    icon = "file:///android_asset/vector/bottom_nav/light/video.svg",
                                    selectedIcon = "file:///android_asset/vector/bottom_nav/light/video_checked.svg",
                                    id = model_cfg.id.toString(),
                                    onClick = {
                                        selectTab(position)
                                        trackModuleClick("video")
                                    }
                                )
                                nav_idx += 1
                            }
                        }
                    }
                } else if (model_cfg.moduleLocation == 0) {
                    val centerItem = bottomNavState.centerItem()
                    centerItem.value = centerItem.value.copy(
                        title = model_cfg.moduleLocalName,
                        icon = "file:///android_asset/vector/bottom_nav/light/center.svg",
                        darkIcon = "file:///android_asset/vector/bottom_nav/dark/center.svg",
                        id = model_cfg.id.toString()
                    )
                    updateBottomItem(null, null)
                }
            }
        }
        // The old bar is discarded and a fresh ComposeView renders bottomNavState.
        llBottom!!.removeAllViews()
        val composeView = ComposeView(this)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            LaunchedEffect(Unit) {
            }
            MainBottomNavBar(bottomNavState)
        }
        llBottom!!.addView(composeView)
        pagerAdapter.notifyDataSetChanged()

        // The pager saves no state of its own, matching onCreate's discarded bundle.
        mainPager!!.setSaveEnabled(false)
        mainPager!!.setScanScroll(false)
        mainPager!!.setAdapter(pagerAdapter)
        // With at most four pages, an offscreen limit of 4 keeps every page attached once created.
        mainPager!!.setOffscreenPageLimit(4)
        // Every rebuild starts on the first tab, which also resets the status bar style.
        selectTab(0)
    }

    /**
     * Creates a new home fragment each time. When its view is created, a site selector popup is
     * shown on it, and any older popup is dismissed first.
     */
    fun initHomeFragment() {
        val homeFragment = HomeFragment()
        this.homeFragment = homeFragment
        homeFragment.setSiteChangeCallback { }
        this.homeFragment!!.setViewCreatedCallback { view ->
            SpecialUtil.showSiteSelector(this, view as View, { popup ->
                popupView?.dismiss()
                popupView = popup
            }, { })
        }
        this.homeFragment!!.setListener(object : HomeFragment.HomeListener {

            override fun openSearch() {
            }

            override fun openMessage() {
            }
        })
    }

    // A null index addresses the center (publish) item
    fun updateBottomItem(nav_idx: Int?, nav_item: (() -> Unit)?) {
        // When nav_item is null, a default handler is chosen by index: the center item publishes,
        // and indexes 0 to 3 select the tab with the home, video, mall or mine side actions of the
        // fixed layout. copy keeps the item's other fields.
        val itemState = if (nav_idx == null) {
            bottomNavState.centerItem()
        } else {
            bottomNavState.items()[nav_idx]
        }
        val item = itemState.value
        val onClick = nav_item ?: {
            if (nav_idx == null) {
                openPublish()
            } else {
                selectTab(nav_idx)
                when (nav_idx) {
                    0 -> {
                        refreshHomeFragment()
                        trackModuleClick("home")
                    }
                    1 -> trackModuleClick("video")
                    2 -> {
                        CacheUtils.getInstance(this).putBoolean("isVideo", false)
                        trackModuleClick("mall")
                    }
                    3 -> {
                        queryUserNewMedal()
                        trackModuleClick("mine")
                    }
                }
            }
        }
        itemState.value = item.copy(onClick = onClick)
    }

    /**
     * setIntent comes first because handleJumpType reads getIntent. The handling runs in a
     * lifecycle coroutine after switching to IO and back, so it happens after onNewIntent returns.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
            }
            handleNewIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * On each resume, onResumeTask runs on the main thread only while the resume option is enabled
     * in the app settings.
     */
    override fun onResume() {
        super.onResume()
        if (AppSettings.getConfig().getResumeOption().isEnabled()) {
            GlobalScope.launch(Dispatchers.Main) {
                onResumeTask()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * This two-argument overload does not call super, so nothing is saved through it; the
     * one-argument overload is not overridden here.
     */
    override fun onSaveInstanceState(
        outState: Bundle,
        outPersistentState: PersistableBundle
    ) {
    }
}
