/*
 * Runs the app's startup gate. The inner page starts the one-time initialization on a background
 * thread and waits until its state reports success or failure. It then reconciles the chosen site
 * with the active one, obtains privacy consent, and finally calls onInitOk. AppOnceInit.initState
 * drives the second effect, and the navigator controller is where the consent dialog is pushed.
 * Declining consent exits the app, so onInitOk runs only after consent.
 */
package com.transsion.tecnospot.ui.home

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.AppOnceInit
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.DefaultTransition
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.lib_domain.CacheUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun BasicInitPage(onInitOk: () -> Unit) {
    Navigator {
        BasicInitPageInner(onInitOk)
    }
}

@Composable
fun BasicInitPageInner(onInitOk: () -> Unit) {
    val context = LocalContext.current
    val controller = LocalNavigatorController.current
    val initialized = remember { LoadableValue<Unit>() }

    ScriptMapping(ScriptMappingType.ByWidth(360f)) {
        LaunchedEffect(Unit) {
            // GlobalScope keeps the initialization running even if this composable leaves
            // composition, and the Unit key starts it once each time the page enters composition.
            GlobalScope.launch(Dispatchers.IO) {
                AppOnceInit.init()
            }
        }

        val state = AppOnceInit.initState.value
        // Continue once the one-time initialization has finished, successfully or not.
        LaunchedEffect(state) {
            // Other states do nothing here. The effect restarts on each new state, which cancels
            // an onAppInitialized call that is still running.
            if (state is LoadingState.Ok<*> || state is LoadingState.Err) {
                onAppInitialized(context, controller, initialized, onInitOk)
            }
        }

        Box(Modifier.fillMaxSize().pointerInput(Unit, NoOpPointerInputHandler))
    }
}

private suspend fun onAppInitialized(
    context: Context, controller: NavigatorController, initializeState: LoadableValue<Unit>, onInitOk: () -> Unit
) {
    // The site whose API is in use (Google's global one unless India's) and the site chosen.
    val currentSiteIsGoogle = !SpecialModel.instance.isIndia
    val isClickGoogle = !SpecialModel.instance.siteItem.isIndia

    // Example: the active API is global while the chosen site is India, so the flags differ. The
    // choose-site flag is cleared and the site is switched to GLOBAL_SITE.
    if (currentSiteIsGoogle != isClickGoogle) {
        CacheUtils.getInstance(context).putBoolean("is_choose_site", false)
        val site = if (currentSiteIsGoogle) SiteItem.GLOBAL_SITE else SiteItem.INDIA_SITE
        SpecialUtil.switchSiteWithLock(site)
    }

    val onAgreed = PrivacyAgreedAction()
    // Ask for the privacy agreement while the dialog has not been shown yet.
    val agreed = if (!CacheUtils.getInstance(context).getBoolean("isShowPrivacyAgreementDialog")) {
        val result = CompletableDeferred<Boolean>()
        controller.push(DefaultTransition, null) {
            PrivacyAgreementDialog(result, context, onAgreed)
        }
        // Suspends until the dialog completes result, and until then this coroutine never reaches
        // onInitOk.
        result.await()
    } else {
        onAgreed()
        true
    }

    if (!agreed) {
        AndroidUtil.exitApp(context)
        return
    }

    initializeState.setValue(Unit)

    onInitOk()
}
