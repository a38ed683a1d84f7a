package com.transsion.tecnospot

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.refresh
import com.transsion.tecnospot.ui.home.BasicInitPage
import com.transsion.tecnospot.ui.home.HomePage
import com.transsion.tecnospot.ui.widget.ActivityLifecycleToScreenLifecycle
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.rememberNavigatorController
import kotlinx.coroutines.channels.Channel
import java.lang.ref.WeakReference

// The root navigator's controller, provided around the whole root page.
@JvmField
val mainTheme: ProvidableCompositionLocal<NavigatorController?> = staticCompositionLocalOf { null }

/**
 * The Compose entry activity: the init page (one-time init and privacy consent) first, then the
 * root page inside the root navigator. Links arrive through intentChannel.
 */
class MainActivity : FragmentActivity() {

    companion object {
        // ImmediatelyFinishActivity and onNewIntent hand their intents over here; intentHandler
        // takes them off while the root page is shown.
        @JvmField
        val intentChannel: Channel<Intent> = Channel(Channel.UNLIMITED)

        @JvmField
        var activityRef: WeakReference<MainActivity>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityRef = WeakReference(this)
        if (savedInstanceState == null && intent?.data != null) {
            intentChannel.trySend(intent)
        }
        // Navigator's screens take their resume and pause from the activity's lifecycle.
        setContent { ActivityLifecycleToScreenLifecycle { mainContent() } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentChannel.trySend(intent)
    }

    @Composable
    fun mainContent() {
        // Built once holding false, so the first pass shows the init page.
        val readyState: MutableState<Boolean> = remember { mutableStateOf(false) }
        if (readyState.value) {
            val rememberNavigatorController = rememberNavigatorController(
                root = { rootPage() },
                interceptor = remember(this) { { MainActivityLambda(this, 2).invoke(it ?: Unit) as Boolean } }
            )
            CompositionLocalProvider(mainTheme provides rememberNavigatorController) {
                NavigatorPageContent(rememberNavigatorController, 1)
            }
        } else {
            val onInitDone = remember { RootPageLambda(readyState, 2) }
            BasicInitPage { onInitDone() }
        }
        // Set up after both branches, so this effect is registered whatever the ready flag holds.
        DisposableEffect(Unit) { MainActivityLambda(this@MainActivity, 0).invoke(this) as DisposableEffectResult }
    }

    @Composable
    fun rootPage() {
        val scope = rememberCoroutineScope()
        LaunchedEffect(Unit) { RootPageLambda(scope, 0).invoke() }
        activityLifecycleEffect()
        intentHandler()
        // The root page holds its own navigator, with the home page at its root.
        val controller = rememberNavigatorController(root = { HomePage() })
        NavigatorPageContent(controller, 0)
    }

    // Keeps activityRef on this activity while it is resumed.
    @Composable
    fun activityLifecycleEffect() {
        DisposableEffect(this) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    activityRef = WeakReference(this@MainActivity)
                }
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }

    // Handles each link handed over through intentChannel with the root navigator (app page links and those of the app's own scheme).
    @Composable
    fun intentHandler() {
        val controller = mainTheme.current
        LaunchedEffect(controller) {
            for (intent in intentChannel) {
                val link = intent.dataString ?: intent.getStringExtra("url") ?: continue
                runCatching { SpecialUtil.handleLinkV3(this@MainActivity, link, controller) }
                    .onFailure { it.printStackTrace() }
            }
        }
    }
}

// Launched once when the root page first shows: loads the sites and the domain list anew.
internal suspend fun rootPage31() {
    SpecialModel.getInstance().refresh()
}

// Clears activityRef when the root composition of its activity goes away.
internal class RootNavigatorOnDispose(private val activity: MainActivity) : DisposableEffectResult {
    override fun dispose() {
        if (MainActivity.activityRef?.get() === activity) {
            MainActivity.activityRef = null
        }
    }
}
