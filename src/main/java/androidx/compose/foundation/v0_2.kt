/*
 * Dispatches one three-argument invoke to one of nine behaviours chosen by kind, with captured and
 * extra supplying the bound objects that each branch casts to the type it expects. Several
 * branches take a composer as p2 and share one caching pattern: a value read with R is rebuilt and
 * stored with o0 only when a paired f or h check returns true or R returned the marker i_2.a, so
 * later calls reuse the earlier object. Other branches forward the arguments to a captured
 * function, launch a file chooser intent, build a two-button alert dialog or set a typeface span
 * on a Spannable. Any kind outside 0 to 7 falls to the last branch, which hands captured, extra
 * and p3 to ElementCallbacks.
 */
package androidx.compose.foundation

import a3.CustomTypefaceSpan
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.text.Spannable
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.a2_2
import androidx.compose.foundation.text.b2_2
import androidx.compose.material3.w3_2
import androidx.compose.material3.z3_2
import androidx.compose.runtime.l2_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.indep.ControllerCallback
import com.transsion.tecnospot.model.indep.IndependentSiteLoginModel
import com.transsion.tecnospot.ui.indep.IndepComposeLambda
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsButtonInfo
import com.transsion.tecnospot.ui.others.OsTextAlertDialogAnyOptions
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import d3.TypefaceResolverState
import h1.CollectedItemsScope
import h1.HelperHolder
import h3.MeasureParams
import jq.UnitValue
import jr.ElementCallbacks
import kotlin.coroutines.EmptyCoroutineContext
import app.backhandler.ActivityLauncherImpl
import nq.CallContext
import x2.SerializedValue
import xq.ComposeFunction3
import xq.NoArgFunction
import xq.QuadFunction
import xq.UnaryFunction

/**
 * kind selects the branch in invoke, and captured and extra are cast to a different type in each
 * branch, so a kind that does not match the objects given here fails with a ClassCastException on
 * the first call rather than at construction.
 */
class v0_2(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : ComposeFunction3 {
    /**
     * Each branch reads only some of the arguments: branches 0 and 1 use only p2, branch 4 ignores
     * p1, and the last branch uses only p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val holder = captured as s0_2
                val source = extra as androidx.compose.foundation.interaction.k
                val composer = p2 as androidx.compose.runtime.j_2
                val impl = composer as androidx.compose.runtime.g0_2
                return impl.let {
                    it.d0(-353972293)
                    // The wrapper x0_2 is rebuilt only when f reports a change in the instance or
                    // R returned the marker, so an unchanged instance keeps the wrapper built on
                    // an earlier call.
                    val instance: t0 = holder.rememberUpdatedInstance(source, it, 0)
                    val changed = it.f(instance)
                    var rememberedInstance = it.R()
                    if (changed || (rememberedInstance == androidx.compose.runtime.i_2.a)) {
                        rememberedInstance = x0_2(instance)
                        it.o0(rememberedInstance)
                    }
                    val result = rememberedInstance as x0_2
                    it.p(false)
                    result
                }
            }
            1 -> {
                val indication = captured as a2_2
                val source = extra as androidx.compose.foundation.interaction.l_2
                val composer = p2 as androidx.compose.runtime.j_2
                val impl = composer as androidx.compose.runtime.g0_2
                return impl.let {
                    it.d0(-102778667)
                    var scope = it.R()
                    // No change check guards the scope, so it is built once, on the first call
                    // where R returns the marker, and reused on every later call.
                    if (scope == androidx.compose.runtime.i_2.a) {
                        scope = androidx.compose.runtime.p_2.l(EmptyCoroutineContext, it)
                        it.o0(scope)
                    }
                    val scope2 = scope as kotlinx.coroutines.b0_2
                    var pressAnimations = it.R()
                    // pressAnimations starts from z(null) and is also created only once; the same
                    // object is then shared by the function built from b and by the b2_2 handler
                    // below.
                    if (pressAnimations == androidx.compose.runtime.i_2.a) {
                        pressAnimations = androidx.compose.runtime.p_2.z(null)
                        it.o0(pressAnimations)
                    }
                    val pressAnimations2 = pressAnimations as androidx.compose.runtime.z0_2
                    val instance = androidx.compose.runtime.p_2.F(indication, it)
                    val sourceChanged = it.f(source)
                    var rememberedObject = it.R()
                    // The function from b is rebuilt whenever f reports a different source, and d
                    // receives source together with that function.
                    if (sourceChanged || (rememberedObject == androidx.compose.runtime.i_2.a)) {
                        rememberedObject = b(pressAnimations2, source)
                        it.o0(rememberedObject)
                    }
                    androidx.compose.runtime.p_2.d(source, rememberedObject as UnaryFunction, it)
                    // Using or instead of || means h and both f calls all run on every invocation,
                    // even when an earlier check already returned true.
                    val invalid = it.h(scope2) or it.f(source) or it.f(instance)
                    var rememberedInstance = it.R()
                    if (invalid || (rememberedInstance == androidx.compose.runtime.i_2.a)) {
                        rememberedInstance = b2_2(scope2, pressAnimations2, source, instance)
                        it.o0(rememberedInstance)
                    }
                    val handler = rememberedInstance as PointerInputEventHandler
                    // The pointer input is attached to an empty modifier, not to the incoming one
                    val result = androidx.compose.ui.input.pointer.e0.a(androidx.compose.ui.l_2.a, source, handler)
                    it.p(false)
                    result
                }
            }
            2 -> {
                // The value is read from the l2_2 in extra's a field at call time, not at
                // construction, so each call passes whatever that value holds at that moment; the
                // result must be an o0_2 or the cast fails.
                return (captured as QuadFunction).invoke(
                    p1 as androidx.compose.ui.layout.p0_2,
                    p2 as androidx.compose.ui.layout.m0_2,
                    p3 as MeasureParams,
                    ((extra as w3_2).a as l2_2).getValue()
                ) as androidx.compose.ui.layout.o0_2
            }
            3 -> {
                // Same as kind 2 except that extra must be a z3_2.
                return (captured as QuadFunction).invoke(
                    p1 as androidx.compose.ui.layout.p0_2,
                    p2 as androidx.compose.ui.layout.m0_2,
                    p3 as MeasureParams,
                    ((extra as z3_2).a as l2_2).getValue()
                ) as androidx.compose.ui.layout.o0_2
            }
            4 -> {
                val launcher = captured as ActivityLauncherImpl
                val callbackHolder = extra as androidx.compose.runtime.z0_2
                val callback = p2 as ValueCallback<*>
                val params = p3 as WebChromeClient.FileChooserParams
                // The callback is stored before the intent is built so the holder already has it
                // once launch returns; if createIntent or launch throws, the catch block reads it
                // back, passes null to it and clears the holder.
                callbackHolder.setValue(callback)
                // Returns true once launch returns without throwing and false after any Exception;
                // an Error is not caught here.
                return try {
                    val intent: Intent = params.createIntent()
                    launcher.launch(intent)
                    true
                } catch (e: Exception) {
                    // Launching the file chooser failed: release the pending callback
                    @Suppress("UNCHECKED_CAST")
                    (callbackHolder.getValue() as ValueCallback<Any?>?)?.onReceiveValue(null)
                    callbackHolder.setValue(null)
                    false
                }
            }
            5 -> {
                val model = captured as IndependentSiteLoginModel
                val loginInfo = extra as Prefs.Companion.IndependentSiteAccountLoginInfo
                p1 as ComponentActivity
                val composer = p2 as androidx.compose.runtime.j_2
                val impl = composer as androidx.compose.runtime.g0_2
                val navi = impl.j(LocalNavigatorController) as NavigatorController
                val title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.login)
                // The message depends on the configuration read from a0_2.a, so it is rebuilt when
                // f reports a change there; if the string lookup or String.format throws,
                // runCatching gives an empty message instead.
                val configurationChanged = impl.f(impl.j(androidx.compose.ui.platform.a0_2.a) as Configuration)
                var message = impl.R()
                if (configurationChanged || (message == androidx.compose.runtime.i_2.a)) {
                    message = runCatching {
                        String.format(
                            model.context.getString(R.string.tip_sync_account_data),
                            loginInfo.account.first
                        )
                    }.getOrDefault("")
                    impl.o0(message)
                }
                val message2 = message as String
                val notNowText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.not_now)
                // Both callbacks wrap the same navi and are rebuilt when h reports a different
                // one; action 0 goes to the not-now button and action 1 to the confirm button.
                val notNowChanged = impl.h(navi)
                var onNotNow = impl.R()
                if (notNowChanged || (onNotNow == androidx.compose.runtime.i_2.a)) {
                    onNotNow = ControllerCallback(
                        controller = navi,
                        action = 0
                    )
                    impl.o0(onNotNow)
                }
                val notNowButton = OsButtonInfo(
                    buttonText = notNowText,
                    buttonColor = OsButtonColor.Normal,
                    responseClose = true,
                    onCLick = onNotNow as NoArgFunction
                )
                val confirmText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.confirm)
                val confirmChanged = impl.h(navi)
                var onConfirm = impl.R()
                if (confirmChanged || (onConfirm == androidx.compose.runtime.i_2.a)) {
                    onConfirm = ControllerCallback(
                        controller = navi,
                        action = 1
                    )
                    impl.o0(onConfirm)
                }
                val confirmButton = OsButtonInfo(
                    buttonText = confirmText,
                    buttonColor = OsButtonColor.Error,
                    responseClose = true,
                    onCLick = onConfirm as NoArgFunction
                )
                // The buttons are passed with not-now first and confirm second, and both have
                // responseClose set to true.
                OsTextAlertDialogAnyOptions(
                    title,
                    message2,
                    listOf(notNowButton, confirmButton)
                )
                return UnitValue.a
            }
            6 -> {
                val Spannable = captured as Spannable
                val indepComposeLambda = extra as IndepComposeLambda
                val serializedValue = p1 as SerializedValue
                val start = p2 as Int
                val end = p3 as Int
                val resolverState = indepComposeLambda.resolverState as TypefaceResolverState
                // Null fields fall back before the lookup: fontWeight to x_2.h_2, fontStyle to 0
                // and fontSynthesis to 65535.
                val result = (resolverState.fontFamilyResolver as androidx.compose.ui.text.font.m_2).b(
                    serializedValue.fontFamily,
                    serializedValue.fontWeight ?: androidx.compose.ui.text.font.x_2.h_2,
                    serializedValue.fontStyle?.a ?: 0,
                    serializedValue.fontSynthesis?.a ?: 65535
                )
                val typeface: Typeface
                // An i0_2 result is unwrapped directly; any other result is wrapped in x_2
                // together with the previous resolvedTypefaces value, and the new holder replaces
                // it, so each such call adds one link to the front of that chain.
                if (result !is androidx.compose.ui.text.font.i0_2) {
                    // Track non-immutable results so they can be checked for changes later
                    val holder = com.google.common.reflect.x_2(result, resolverState.resolvedTypefaces)
                    resolverState.resolvedTypefaces = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                // The span covers start to end as given in p2 and p3, with the flag value 33.
                Spannable.setSpan(
                    CustomTypefaceSpan(typeface, 1),
                    start,
                    end,
                    33
                )
                return UnitValue.a
            }
            7 -> {
                val receiver = captured as UnaryFunction
                val paddingHolderScope = extra as HelperHolder
                val composer = p2 as androidx.compose.runtime.j_2
                val changedFlags = p3 as Int
                // Example: changedFlags 16 or 18 gives (flags and 17) equal to 16, so shouldRun is
                // false; 17 gives 17 and 0 gives 0, so shouldRun is true.
                val shouldRun = (changedFlags and 0x11) != 16
                val impl = composer as androidx.compose.runtime.g0_2
                // U receives the low bit of changedFlags and shouldRun; when it returns false, X
                // is called instead and the items scope is neither filled nor shown.
                if (impl.U(changedFlags and 1, shouldRun)) {
                    var scope = impl.R()
                    if (scope == androidx.compose.runtime.i_2.a) {
                        scope = CollectedItemsScope()
                        impl.o0(scope)
                    }
                    val itemsScope = scope as CollectedItemsScope
                    // The same CollectedItemsScope is reused across calls, so its items are
                    // cleared before receiver fills it again; without the clear, items from
                    // earlier calls would stay alongside the new ones.
                    itemsScope.items.clear()
                    receiver.invoke(itemsScope)
                    itemsScope.Content(paddingHolderScope, composer, 0)
                } else {
                    impl.X()
                }
                return UnitValue.a
            }
            else -> {
                // Every kind other than 0 to 7, negative values included, lands here; p1 and p2
                // are ignored and extra is passed through uncast.
                val unaryFunction = captured as UnaryFunction
                val context = p3 as CallContext
                ElementCallbacks.invokeHandler(unaryFunction, extra, context)
                return UnitValue.a
            }
        }
    }
}
