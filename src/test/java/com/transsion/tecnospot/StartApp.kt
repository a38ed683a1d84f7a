package com.transsion.tecnospot

import android.app.Activity
import android.app.Service
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import auth.AuthResponseStub
import auth.AuthService
import com.telnovel.tudcsdk.constant.BuildApkConfig
import com.transsion.palmsdk.PalmID
import com.transsion.lib_domain.CacheUtils
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration

/**
 * The start command (README): starts the app under Robolectric as the launcher does, runs it for
 * start.seconds of app time (the site of start.site chosen before it starts), optionally opens
 * start.link through the app's own link handler and taps the texts of start.click in turn (">>"
 * swipes to the next page, "<back>" presses Back, "<authorize>" has the app's client ask the account service for its authorisation, LABEL=TEXT types into a field, tick:TEXT ticks the box before TEXT), then writes
 * what the screen shows to target/start/screen.txt and target/start/screen.png. It plays the phone: its
 * media store holds a few photos and a video, its network is announced, a permission asked for is
 * granted and an activity's result goes back to the one that asked. Run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // The app's forum API setting points at -Dstart.api, else at the forum stand-in started here.
        val standIn = if (System.getProperty("start.api").isNullOrBlank()) ForumStandIn() else null
        SpecialModel.getInstance().apiBaseUrl = System.getProperty("start.api")?.takeIf { it.isNotBlank() } ?: standIn!!.url
        BrandConstants.BRAND_URL = SpecialModel.getInstance().apiBaseUrl.trimEnd('/') // the older forum client (api.php) and its user centre too
        BrandConstants.USERCENTER_URL = BrandConstants.BRAND_URL + "/userCenter/api"
        setLoadedSetting("SERVER_LOSTPW_URL", BrandConstants.BRAND_URL + "/auth/lostpw") // its password recovery
        val accountStandIn = pointAccountServer()
        System.getProperty("start.site")?.takeIf { it.isNotBlank() }?.let { chooseSite(it) }
        try {
            run()
        } finally {
            standIn?.stop()
            accountStandIn?.stop()
        }
    }

    /** Points a BrandConstants address that the class builds from BRAND_URL as it loads (a final field) at the start's server. */
    private fun setLoadedSetting(name: String, value: String) {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val field = BrandConstants::class.java.getField(name)
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
    }

    private fun run() {
        playsMedia()
        PhoneMedia.fill()
        announcesNetwork()
        // A phone draws a frame when its time comes, not at once: an endless animation (a spinner) runs
        // as the app's time runs, and does not keep the main thread busy forever.
        ShadowChoreographer.setPaused(true)
        val app = AppSession.launch()
        app.run(Duration.ofSeconds(System.getProperty("start.seconds", "5").toLong()))
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { app.openLink(it) }
        var toasts = 0
        // A comma inside an entry is written with a backslash before it (\,).
        System.getProperty("start.click")?.split(Regex("""(?<!\\),"""))?.filter { it.isNotBlank() }
            ?.forEach { toasts = ShadowToast.shownToastCount(); app.browsed = null; act(app, it.trim().replace("\\,", ",")) }
        val out = File(System.getProperty("start.out", "target/start"))
        // A toast that the last action showed is still on the screen.
        app.write(out, ShadowToast.getTextOfLatestToast().takeIf { ShadowToast.shownToastCount() > toasts })
        authorized?.let { File(out, "screen.txt").appendText("[authorize] $it\n") }
        // The address that the last action handed to the phone's browser, which the start does not play.
        app.browsed?.let { File(out, "screen.txt").appendText("[browser] $it\n") }
        println("Screen of ${app.top.javaClass.name}:\n${app.screenText()}\nwritten to $out")
    }

    /**
     * One entry of start.click, as a user acts: ">>" swipes the screen to the left (the next page);
     * "<back>" presses the Back key; "<authorize>" has the app's client ask for the account's authorisation;
     * LABEL=TEXT types TEXT into the text field that shows LABEL (of fields hinting it, the first still empty), and LABEL=TEXT+ then presses the
     * keyboard's action key; tick:TEXT ticks the box just before TEXT; any other entry taps its text (or
     * the control of that spoken name, hint or resource id name). What is not on the screen yet is waited for.
     */
    private fun act(app: AppSession, entry: String) {
        when {
            entry == ">>" -> app.swipeLeft()
            entry == "<back>" -> app.back()
            entry == "<authorize>" -> authorize()
            entry.startsWith("tick:") -> check(app.tickBefore(entry.removePrefix("tick:"))) {
                "no \"${entry.removePrefix("tick:")}\" on the screen:\n${app.screenText()}"
            }
            '=' in entry -> {
                val label = entry.substringBefore('=').trim()
                val text = entry.substringAfter('=')
                check(app.type(label, text.removeSuffix("+"), send = text.endsWith('+'))) {
                    "no text field showing \"$label\" on the screen:\n${app.screenText()}"
                }
            }
            else -> check(app.click(entry)) { "no \"$entry\" on the screen:\n${app.screenText()}" }
        }
        app.run(Duration.ofSeconds(2))
    }

    /** What the app that asked with <authorize> got back: its result's entries, or "cancelled". */
    private var authorized: String? = null

    /**
     * <authorize>: the app's own client (its PalmID parameters) asks for the account's authorisation as
     * an app with the PalmID SDK does without its pre-login page: it binds the account service
     * (intent.action.PALM_ACCOUNT_AUTH) and hands it its parameters; what it gets back is kept.
     */
    private fun authorize() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent("intent.action.PALM_ACCOUNT_AUTH").setPackage(app.packageName)
        val cls = Class.forName(app.packageManager.resolveService(intent, 0)!!.serviceInfo.name).asSubclass(Service::class.java)
        val binder = Robolectric.buildService(cls, intent).create().get().onBind(intent)!!
        val param = PalmID.instance(app).authParam.copy().apply { setShowPreLogin(false) }
        (binder.queryLocalInterface("com.transsion.palmsdk.auth.IPalmAuthService") as AuthService).requestAuth(
            Bundle().apply { putParcelable("auth_param", param); putBoolean("host_mode", false) },
            object : AuthResponseStub() {
                override fun onCancel() { authorized = "cancelled" }
                override fun onResult(bundle: Bundle) { authorized = bundle.keySet().sorted().joinToString { "$it=${bundle.get(it)}" } }
            })
    }

    /**
     * The phone plays media: Robolectric's MediaPlayer is given a plain media info (three minutes,
     * ready at once, no error) for any data source, so a song that the app plays with it starts and runs.
     */
    private fun playsMedia() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
    }

    /**
     * The phone announces its connected network as Android does: the connectivity broadcast is sticky,
     * so a receiver that the app registers for it gets it at once.
     */
    private fun announcesNetwork() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val network = app.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network))
    }
}

/**
 * Chooses the site of -Dstart.site (a country of the forum's site list) before the app starts, as a
 * user who chose it on the country list on an earlier run: the app loads its sites from its API and
 * keeps the choice (the site, and that one was chosen), so the start's links open with that site.
 */
private fun chooseSite(country: String) = runBlocking {
    val site = SpecialUtil.updateSites()?.sites?.firstOrNull { it.country.equals(country, ignoreCase = true) }
    checkNotNull(site) { "no site \"$country\" in the forum's site list" }
    SpecialUtil.switchSiteWithLock(site) {
        CacheUtils.getInstance(ApplicationProvider.getApplicationContext()).putBoolean("is_choose_site", true)
    }
}

/**
 * Points the account kit's server setting (accountApiServer) at -Dstart.account, else at the account
 * stand-in started here, with its key (accountApiServerKey), and the older login's TUDC SDK
 * (BuildApkConfig.serverUrl) at its /tudc/ below; the stand-in is handed back to stop.
 */
private fun pointAccountServer(): AccountStandIn? {
    val given = System.getProperty("start.account")?.takeIf { it.isNotBlank() }
    val standIn = if (given == null) AccountStandIn() else null
    SpecialModel.getInstance().prefs.edit().putString("accountApiServer", given ?: standIn!!.url)
        .apply { if (standIn != null) putString("accountApiServerKey", standIn.key) }.commit()
    BuildApkConfig.serverUrl = (given ?: standIn!!.url).trimEnd('/') + "/tudc/"
    // The kit's requests carry the app's certificate, which an installed app has.
    com.transsion.xuanniao.account.AccountApiServer.signApp(ApplicationProvider.getApplicationContext())
    return standIn
}

/** The account ID's stand-in (stubs/account/server.py) on a free port; the codes it sends show on stderr. */
class AccountStandIn {
    private val process = ProcessBuilder("python3", "stubs/account/server.py")
        .redirectError(ProcessBuilder.Redirect.INHERIT).start()
    private val output = process.inputStream.bufferedReader()
    val url = "http://127.0.0.1:" + output.readLine().substringAfter("listening on ")
    val key: String = output.readLine().substringAfter("key ")

    fun stop() = process.destroy()
}

/** The forum stand-in (stubs/forum/server.py) on a free port of this machine, for as long as the start runs. */
class ForumStandIn {
    private val process = ProcessBuilder("python3", "stubs/forum/server.py")
        .redirectError(ProcessBuilder.Redirect.INHERIT).start()
    val url = "http://127.0.0.1:" + process.inputStream.bufferedReader().readLine().substringAfter("listening on ")

    fun stop() = process.destroy()
}

/** The app as a user sees it: the activity on top, following each activity that the app starts. */
class AppSession private constructor(var top: Activity) {

    companion object {
        // Android creates the Application (done by Robolectric), then the launcher activity.
        fun launch(): AppSession {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Android grants the network permission (of normal protection) at install, and creates the
            // content providers of the app's process as it starts (an SDK's init provider starts the SDK).
            shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .filter { it.processName == app.packageName }
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
            launcher.setClassName(info.packageName, info.name)
            val session = AppSession(start(launcher))
            shadowOf(Looper.getMainLooper()).idle()
            return session
        }

        // The system's permission request (PackageManager.ACTION_REQUEST_PERMISSIONS and its extras).
        private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        private const val REQUEST_PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        private const val REQUEST_PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"

        /** The actions for which the phone's own picker chooses a file. */
        private val PICKS = listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES)

        private fun start(intent: Intent): ActivityController<out Activity> {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            return Robolectric.buildActivity(cls, intent).setup()
        }
    }

    private constructor(first: ActivityController<out Activity>) : this(first.get()) {
        started += first
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /** The address of the last page handed to the phone's browser (a view of an http(s) address that no activity of the app takes). */
    var browsed: String? = null

    /** Each activity started for a result: the activity that asked for it, and its intent as asked. */
    private val asked = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /** Runs the app for the given time, starting each activity the app asks for. */
    fun run(time: Duration) {
        var left = time.toMillis()
        do {
            val step = minOf(left, 100L)
            // Work off the main thread (network, disk) runs in real time: it gets the same time.
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            followStarts()
            // A device lays out each frame: what the app changed (a page pushed, a pager scrolled) is measured and shown.
            windows.forEach { window -> roots(window).forEach { it.measureAndLayoutForTest() } }
            left -= step
        } while (left > 0)
    }

    private fun followStarts() {
        val shadowApp = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        val before = started.size
        while (true) {
            val next = shadowApp.nextStartedActivity ?: break
            // The same start, with its request code (-1 where no result is asked for).
            val requestCode = shadowOf(top).nextStartedActivityForResult?.requestCode ?: -1
            if (next.action == REQUEST_PERMISSIONS) {
                allow(next)
                continue
            }
            val asker = started.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get()
            // The system's chooser launches the one app that takes its intent at once: for a pick, the phone's picker.
            val pick = if (next.action == Intent.ACTION_CHOOSER) next.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: next else next
            if (pick.resolveActivity(top.packageManager) == null && pick.action in PICKS) {
                // No activity of the app answers: the phone's picker does.
                started += start(Intent(pick).setClass(top, PhonePicker::class.java))
                if (requestCode >= 0 && asker != null) asked[started.last().get()] = asker to next
                continue
            }
            if (next.resolveActivity(top.packageManager) == null && next.action == Intent.ACTION_VIEW && next.data?.scheme in listOf("http", "https")) {
                // No activity of the app shows the page: the phone's browser does.
                browsed = next.dataString
                continue
            }
            val component = next.resolveActivity(top.packageManager) ?: continue
            // The intent as asked stays as it was: the result goes back by it.
            val intent = Intent(next).setComponent(component)
            // An activity already running with SINGLE_TOP or CLEAR_TOP, or one that its manifest starts
            // as singleTask or singleInstance, gets the intent anew.
            val running = started.lastOrNull { it.get().javaClass.name == component.className && !it.get().isFinishing }
            val launchMode = top.packageManager.getActivityInfo(component, 0).launchMode
            val single = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
            if (running != null && (single || (next.flags and (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0)) {
                running.newIntent(intent)
            } else {
                started += start(intent)
                if (requestCode >= 0 && asker != null) asked[started.last().get()] = asker to next
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val shown = started.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }
        // The screen under one that closed shows again: Android pauses it, hands it the result that it
        // asked for, and resumes it as it comes back to the front.
        val back = shown != null && shown.get() !== top && top.isFinishing && started.indexOf(shown) < before
        if (back) shown!!.pause()
        handBackResults()
        if (back) shown!!.resume()
        top = shown?.get() ?: top
    }

    /** Hands the result of each activity that finished to the activity that asked for it, as Android returns it. */
    private fun handBackResults() {
        for ((finished, ask) in asked.filterKeys { it.isFinishing }) {
            asked.remove(finished)
            val (asker, intent) = ask
            if (asker.isDestroyed) continue
            shadowOf(asker).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The system's permission dialog, answered as a user who taps Allow: each permission asked for is
     * granted, and the result goes back to the activity (or its fragment) that asked, as Android returns it.
     */
    private fun allow(request: Intent) {
        val names = request.getStringArrayExtra(REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*names)
        val asker = started.map { it.get() }.lastOrNull {
            !it.isDestroyed && shadowOf(it).lastRequestedPermission?.requestedPermissions?.contentEquals(names) == true
        } ?: top
        val result = Intent().putExtra(REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a link the way the system hands it to the app: to the activity that filters for it. */
    fun openLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(top.packageName)
        val info = top.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        intent.setClassName(info.packageName, info.name)
        started += start(intent)
        shadowOf(Looper.getMainLooper()).idle()
        followStarts()
        run(Duration.ofSeconds(2))
    }

    private val root: View get() = top.window.decorView

    /** The windows of the activity on top, its own and its dialogs', bottom to top. */
    private val windows: List<View>
        get() = WindowManagerGlobal.getInstance().windowViews.filter {
            it === root || it.isAttachedToWindow && it.visibility == View.VISIBLE &&
                (it.layoutParams as? WindowManager.LayoutParams)?.token == top.window.attributes.token
        }.sortedBy { it !== root }.ifEmpty { listOf(root) } // the activity's own window under its dialogs, even one shown before it

    /** The texts on the screen, Views and Compose alike, in drawing order. */
    fun screenText(): String = buildList { windows.forEach { collect(it, this) } }.joinToString("\n")

    private fun collect(view: View, out: MutableList<String>) {
        // A web view (which the start does not draw) shows the address of the page that it loads, loaded or not yet.
        if (view is WebView) shadowOf(view).lastLoadedUrl?.let { out += "[web] $it" }
        if (view.visibility != View.VISIBLE) return
        when {
            view is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode, out)
            view is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let(out::add)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun texts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        node.children.forEach { texts(it, out) }
    }

    /**
     * Taps the control that shows the text, as a user's finger would: its click action, or where none
     * shows it with one (a tap detector), a finger's down and up at the text's centre. Where the text
     * shows more than once, the one drawn last is tapped: on top, as a page pushed over another. A
     * control that shows no such text is found by its spoken name (content description), else by the
     * hint that it shows while empty or its resource id's name. A text not on the screen yet is waited
     * for, the app running, up to the given app time.
     */
    fun click(text: String, within: Duration = Duration.ofSeconds(20)): Boolean = waitFor(within) {
        listOf(::named, ::hintedOrIdNamed).any { by -> windows.reversed().any { click(it, text, by) } || windows.reversed().any { tap(it, it, text, by) } }
    }

    /** Whether the View shows the text or has it as its spoken name. */
    private fun named(view: View, text: String) = view is TextView && view.text?.toString() == text || view.contentDescription?.toString() == text

    /** Whether the View is an empty field showing the text as its hint, or has it as its resource id's name. */
    private fun hintedOrIdNamed(view: View, text: String) =
        view is TextView && view.text.isNullOrEmpty() && view.hint?.toString() == text ||
            view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == text

    /** Runs the app in short steps until the action finds what it acts on, up to the given app time; false if it never does. */
    private fun waitFor(within: Duration, action: () -> Boolean): Boolean {
        var left = within.toMillis()
        while (!action()) {
            if (left <= 0) return false
            run(Duration.ofMillis(250))
            left -= 250
        }
        return true
    }

    private fun click(view: View, text: String, by: (View, String) -> Boolean): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is RootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        if (by(view, text)) {
            var v: View? = view
            while (v != null && !v.isClickable) {
                // A row of a list is tapped as the list's item.
                val list = v.parent as? android.widget.AdapterView<*>
                if (list != null && list.onItemClickListener != null) {
                    val at = list.getPositionForView(v)
                    return list.performItemClick(v, at, list.getItemIdAtPosition(at)).also { shadowOf(Looper.getMainLooper()).idle() }
                }
                v = v.parent as? View
            }
            // A box that is ticked has no click listener: its click ticks it.
            if (v != null) return (v.performClick() || v is android.widget.Checkable).also { shadowOf(Looper.getMainLooper()).idle() }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), text, by)) return true
        return false
    }

    private fun clickNode(root: SemanticsNode, text: String): Boolean {
        var n: SemanticsNode? = find(root, text) ?: return false
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        action()
        shadowOf(Looper.getMainLooper()).idle()
        followStarts()
        return true
    }

    private fun tap(window: View, view: View, text: String, by: (View, String) -> Boolean): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is RootForTest) {
            val node = find(view.semanticsOwner.unmergedRootSemanticsNode, text)
            if (node != null) return tapAt(view as View, node.boundsInRoot.center.x, node.boundsInRoot.center.y)
        }
        if (by(view, text)) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            return tapAt(window, at[0] + view.width / 2f, at[1] + view.height / 2f)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (tap(window, view.getChildAt(i), text, by)) return true
        return false
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.reversed().firstNotNullOfOrNull { find(it, text) } ?: node.takeIf {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
                it.config.getOrNull(SemanticsProperties.TestTag) == text
        }

    /**
     * Ticks a box that shows no text or name of its own but sits just before the text (an agreement's
     * box): a finger's tap 12dp left of where the text starts, on its first line. Waited for as click waits.
     */
    fun tickBefore(text: String, within: Duration = Duration.ofSeconds(20)): Boolean = waitFor(within) {
        windows.reversed().any { window -> visible(window).any { view ->
            val node = (view as? RootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
            val dp = view.resources.displayMetrics.density
            node != null && tapAt(view, node.boundsInRoot.left - 12 * dp, node.boundsInRoot.top + 10 * dp)
        } }
    }

    /** A finger's down and up at (x, y) of the view, the main looper run after each as a device delivers them. */
    private fun tapAt(view: View, x: Float, y: Float): Boolean {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
        followStarts()
        return true
    }

    /**
     * Types the text into the text field that shows the label (its hint, its label or a text beside
     * it), Views and Compose alike, as a user's keyboard does: the field takes the focus, then the
     * text key by key; with send, the keyboard's action key (search, done, send...) is pressed after it.
     * A field not on the screen yet is waited for as click waits.
     */
    fun type(label: String, text: String, send: Boolean, within: Duration = Duration.ofSeconds(20)): Boolean = waitFor(within) {
        windows.reversed().any { window -> visible(window).any { typeIn(it, label, text, send, true) } } ||
            windows.reversed().any { window -> visible(window).any { typeIn(it, label, text, send, false) } }
    }

    private fun visible(view: View): Sequence<View> = sequence {
        if (view.visibility != View.VISIBLE) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(visible(view.getChildAt(i)))
    }

    private fun typeIn(view: View, label: String, text: String, send: Boolean, empty: Boolean): Boolean {
        if (view is RootForTest) {
            val root = view.semanticsOwner.unmergedRootSemanticsNode
            val field = all(root).filter { shows(it, label) }.firstNotNullOfOrNull { near(it) { n -> SemanticsActions.SetText in n.config } }
            if (field != null) return typeInto(view, field.id, text, send)
        }
        // A field shows its hint only while empty: of fields with the same hint, the first still empty
        // (else the first that has it, its text typed on).
        if (view is TextView && (view.text?.toString() == label || view is EditText && (!empty || view.text.isEmpty()) && view.hint?.toString() == label)) {
            val field = generateSequence<View>(view) { it.parent as? View }
                .firstNotNullOfOrNull { visible(it).filterIsInstance<EditText>().firstOrNull { e -> e.isEnabled } }
            if (field != null) return typeInto(field, text, send)
        }
        return false
    }

    private fun all(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(all(it)) }
    }

    private fun shows(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /** The node, or else the nearest in its subtree or in those of its ancestors, that is a text field. */
    private fun near(node: SemanticsNode, isField: (SemanticsNode) -> Boolean): SemanticsNode? =
        generateSequence(node) { it.parent }.firstNotNullOfOrNull { all(it).firstOrNull(isField) }

    /** The keys a user types for the text, one character each. */
    private fun keys(text: String): List<String> = text.codePoints().toArray().map { String(Character.toChars(it)) }

    /** A Compose text field: focused (a tap), each key inserted at its cursor as a keyboard commits it, then its action. */
    private fun typeInto(root: RootForTest, id: Int, text: String, send: Boolean): Boolean {
        fun field() = all(root.semanticsOwner.unmergedRootSemanticsNode).first { it.id == id }
        field().config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        for (key in keys(text)) {
            val insert = field().config.getOrNull(SemanticsActions.InsertTextAtCursor)?.action
            if (insert != null) {
                insert(AnnotatedString(key))
            } else {
                val shown = field().config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
                field().config[SemanticsActions.SetText].action?.invoke(AnnotatedString(shown + key))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (send) field().config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        followStarts()
        return true
    }

    /** An EditText: focused (a tap), each key committed at its end through its input connection as a keyboard does, then its action. */
    private fun typeInto(field: EditText, text: String, send: Boolean): Boolean {
        field.requestFocus()
        field.setSelection(field.text.length)
        val info = EditorInfo()
        val input = field.onCreateInputConnection(info)
        for (key in keys(text)) {
            if (input != null) input.commitText(key, 1) else field.append(key)
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (send) {
            // The key shows the field's action: its own (imeActionId) or that of its IME options.
            val action = if (info.actionId != 0) info.actionId else info.imeOptions and EditorInfo.IME_MASK_ACTION
            if (input != null) input.performEditorAction(action) else field.onEditorAction(action)
        }
        shadowOf(Looper.getMainLooper()).idle()
        followStarts()
        return true
    }

    /** Presses the Back key: the window on top (a dialog's, else the activity's) takes it, down and up. */
    fun back() {
        val window = windows.last()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
        }
        followStarts()
    }

    /** Drags a finger from the right of the screen to its left, as a user turns a page. */
    fun swipeLeft() {
        val root = windows.last()
        val y = root.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) {
            val event = MotionEvent.obtain(down, down + t, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        val from = root.width * 0.9f
        val to = root.width * 0.1f
        send(MotionEvent.ACTION_DOWN, from, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, i * 16L)
        send(MotionEvent.ACTION_UP, to, 176)
        run(Duration.ofSeconds(1))
    }

    /** Writes screen.txt and screen.png (drawn with Robolectric's native graphics). */
    fun write(dir: File, toast: String? = null) {
        dir.mkdirs()
        File(dir, "screen.txt").writeText(top.javaClass.name + "\n" + screenText() + "\n" + (toast?.let { "[toast] $it\n" } ?: ""))
        File(dir, "screen.png").outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** What the screen shows, its windows drawn bottom to top (needs Robolectric's native graphics). */
    fun picture(): Bitmap {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows) {
            // A dialog's window sits where its gravity puts it, over the dimmed screen below.
            val lp = window.layoutParams as? WindowManager.LayoutParams
            if (window !== root && lp != null) {
                if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawARGB((lp.dimAmount * 255).toInt(), 0, 0, 0)
                val frame = android.graphics.Rect()
                Gravity.apply(lp.gravity, window.width, window.height, android.graphics.Rect(0, 0, bitmap.width, bitmap.height), lp.x, lp.y, frame)
                canvas.save()
                canvas.translate(frame.left.toFloat(), frame.top.toFloat())
                window.draw(canvas)
                canvas.restore()
            } else {
                window.draw(canvas)
            }
        }
        return bitmap
    }
}

/**
 * The phone's media store (the provider of MediaStore's authority): three small photos and a short
 * video, written to the camera's folder at the start, each a row that a query of the store finds as
 * Android's answers it (its selection, order, limit and offset; an images or video address only those),
 * and whose file it opens.
 */
class PhoneMedia : ContentProvider() {
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT, media_type INTEGER, " +
            "width INTEGER, height INTEGER, duration INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, " +
            "date_added INTEGER, date_modified INTEGER, orientation INTEGER DEFAULT 0)")
    }

    companion object {
        /** Registers the store and fills it: the photos Beach, Garden and Street (drawn in one colour each) and the video Clip. */
        fun fill() {
            val store = Robolectric.setupContentProvider(PhoneMedia::class.java, MediaStore.AUTHORITY)
            val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
            listOf("Beach" to Color.rgb(80, 160, 220), "Garden" to Color.rgb(70, 170, 90), "Street" to Color.rgb(200, 120, 60)).forEachIndexed { i, (name, colour) ->
                val file = File(camera, "$name.jpg")
                val photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
                file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                store.add(file, "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, 320, 240, 0, i)
            }
            // A short video: its file (its type box, then a free box of 2 KB: the picker drops a file under 1 KB),
            // and the length and size that the phone's media scanner reads from it.
            val clip = File(camera, "Clip.mp4")
            clip.writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(4) + "isommp42".toByteArray() +
                byteArrayOf(0, 0, 8, 0) + "free".toByteArray() + ByteArray(2040))
            store.add(clip, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, 320, 240, 5_000, 3)
            ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
            ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
            ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        }
    }

    /** A row for the file, taken a minute after the one before it. */
    private fun add(file: File, mime: String, mediaType: Int, width: Int, height: Int, duration: Long, order: Int) {
        val taken = System.currentTimeMillis() / 1000 - 3600 + order * 60
        db.insert("files", null, ContentValues().apply {
            put("_data", file.path); put("_display_name", file.name); put("mime_type", mime); put("media_type", mediaType)
            put("width", width); put("height", height); put("duration", duration); put("_size", file.length())
            put("bucket_id", file.parent!!.hashCode()); put("bucket_display_name", file.parentFile!!.name)
            put("date_added", taken); put("date_modified", taken)
        })
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        select(uri, projection, selection, selectionArgs, sortOrder, null)

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor =
        select(uri, projection, queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), queryArgs?.getString("android:query-arg-sql-limit"))

    private fun select(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?, limit: String?): Cursor {
        // No thumbnails are kept: a reader opens the file itself.
        if ("thumbnails" in uri.pathSegments) return MatrixCursor(projection ?: arrayOf("_id"))
        val where = listOfNotNull(selection?.takeIf { it.isNotBlank() }?.let { "($it)" }, kind(uri), uri.lastPathSegment?.toLongOrNull()?.let { "_id=$it" })
        val sql = "SELECT " + (projection?.joinToString() ?: "*") + " FROM files" + (if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")) +
            (order?.let { " ORDER BY $it" } ?: "") + (limit?.let { " LIMIT $it" } ?: "")
        return db.rawQuery(sql, args)
    }

    /** The rows that an images or video address names. */
    private fun kind(uri: Uri) = when {
        "images" in uri.pathSegments -> "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
        "video" in uri.pathSegments -> "media_type=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        else -> null
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(uri.lastPathSegment)).use {
            if (!it.moveToFirst()) throw FileNotFoundException(uri.toString())
            ParcelFileDescriptor.open(File(it.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY)
        }

    override fun getType(uri: Uri): String? =
        db.rawQuery("SELECT mime_type FROM files WHERE _id=?", arrayOf(uri.lastPathSegment)).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = db.update("files", values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = db.delete("files", selection, selectionArgs)
}

/**
 * The phone's picker (the system's, for a GET_CONTENT, PICK, OPEN_DOCUMENT or PICK_IMAGES that no
 * activity of the app answers): the media store's files of the types asked for, by name; a tap on one
 * hands its address back and closes it.
 */
class PhonePicker : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList() ?: listOf(intent.type ?: "*/*")
        val list = android.widget.LinearLayout(this).apply { orientation = android.widget.LinearLayout.VERTICAL }
        contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf("_id", "_display_name", "mime_type", "media_type"), null, null, "date_modified DESC")?.use {
            while (it.moveToNext()) {
                val mime = it.getString(2)
                if (types.none { type -> type == "*/*" || type == mime || type.endsWith("/*") && mime.startsWith(type.removeSuffix("*")) }) continue
                val kind = if (it.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val picked = ContentUris.withAppendedId(kind, it.getLong(0))
                list.addView(TextView(this).apply {
                    text = it.getString(1)
                    setPadding(48, 36, 48, 36)
                    setOnClickListener { setResult(RESULT_OK, Intent().setData(picked)); finish() }
                })
            }
        }
        setContentView(list)
    }
}
