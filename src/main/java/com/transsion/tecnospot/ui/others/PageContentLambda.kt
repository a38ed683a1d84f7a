/*
 * Acts as a Compose content lambda taking a Modifier, the Composer and a changed-bits Int, with
 * five untyped captured values whose meaning depends on kind. Kind 0 shows a LoadableValue in
 * ReloadableContent over the scheme background with a retry slot; kind 1 shows an
 * OsTextAlertDialog whose buttons run NavigatorAction on the ambient NavigatorController; any
 * other kind draws a profile avatar row. Each branch calls skipToGroupEnd when the composer allows
 * skipping, and callbacks are cached with rememberedValue.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.facebook.appevents.cloudbridge.d_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

/**
 * arg0 to arg4 are cast to different types per kind, so the values stored must match the kind or
 * invoke throws ClassCastException.
 */
class PageContentLambda(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any {

    /**
     * Builds the kind 2 form: scheme goes to arg0 because the else branch reads it there, followed
     * by scope, context, nav and user in arg1 to arg4.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        nav: NavigatorController,
        user: TecnoIdLoginModel.LoggedInInfo,
        scheme: OsColorScheme
    ) : this(scheme, scope, context, nav, user, 2)

    @OptIn(InternalComposeApi::class)
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val scheme = arg0 as OsColorScheme
                val loadable = arg1 as LoadableValue<*>
                val retry = arg2 as (Any?) -> Unit
                val hasSeeder = arg3 as MutableState<*>
                val topicTitleWithSeeder = arg4 as MutableState<*>
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                var bits = p3 as Int
                // When neither bit of 6 is set, the composer is asked whether the modifier changed
                // and 4 or 2 is recorded; for example, bits 0 with an unchanged modifier becomes
                // 2.
                if ((bits and 6) == 0) {
                    bits = bits or if (composer.changed(modifier)) 4 else 2
                }
                // With bits 2, (2 and 0x13) is 2, not 18, so the body runs; with bits 18 the first
                // argument is false and the composer may skip.
                if (composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
                    ReloadableContent(
                        modifier.background(scheme.background, RectangleShape).fillMaxSize(),
                        loadable.getValueOrNull(),
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        e2.b.d(
                            1989624892,
                            true,
                            RetryContentLambda(retry, 0, hasSeeder, topicTitleWithSeeder),
                            composer
                        ),
                        composer,
                        100663296,
                        252
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val title = arg0 as String
                val message = arg1 as String
                val confirm = arg2 as String
                val cancel = arg3 as String
                val buttonColor = arg4 as OsButtonColor
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    val local = composer.consume(LocalNavigatorController) as NavigatorController
                    // Both dialog callbacks are remembered and rebuilt only when the controller changes
                    val confirmChanged = composer.changedInstance(local)
                    var confirmLambda = composer.rememberedValue()
                    if (confirmChanged || confirmLambda === Composer.Empty) {
                        confirmLambda = NavigatorAction(local, 1)
                        composer.updateRememberedValue(confirmLambda)
                    }
                    // changedInstance is called again instead of reusing confirmChanged because
                    // each check and each rememberedValue read takes the next slot in order;
                    // leaving one out would shift the cancel lambda into another slot.
                    val cancelChanged = composer.changedInstance(local)
                    var cancelLambda = composer.rememberedValue()
                    if (cancelChanged || cancelLambda === Composer.Empty) {
                        cancelLambda = NavigatorAction(local, 2)
                        composer.updateRememberedValue(cancelLambda)
                    }
                    OsTextAlertDialog(
                        title, message, confirm, cancel, buttonColor,
                        confirmLambda as () -> Unit, cancelLambda as () -> Unit,
                        false, false, false, composer, 0, 896
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val scheme = arg0 as OsColorScheme
                val scope = arg1 as CoroutineScope
                val context = arg2 as Context
                val nav = arg3 as NavigatorController
                val user = arg4 as TecnoIdLoginModel.LoggedInInfo
                val composer = p2 as Composer
                val bits = p3 as Int
                if (composer.shouldExecute((bits and 0x11) != 16, bits and 1)) {
                    val avatarLabel = d_2.L(composer, R.string.user_head_protrait)
                    val avatarContent = e2.b.d(1017651512, true, UserContentLambda(7, user, scheme), composer)
                    // The checks are joined with or instead of || so that all three
                    // changedInstance calls run every time, keeping the slot sequence the same
                    // whichever input changed.
                    val clickChanged = composer.changedInstance(scope) or
                        composer.changedInstance(context) or
                        composer.changedInstance(nav)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        onClick = HeadPortraitClickAction(scope, context, nav)
                        composer.updateRememberedValue(onClick)
                    }
                    // onClick is rebuilt only when scope, context or nav changes; user and scheme
                    // reach the row only through UserContentLambda.
                    ProfileFieldRow(
                        label = avatarLabel,
                        value = avatarContent,
                        imageUrl = null,
                        onClick = onClick as () -> Unit,
                        composer = composer,
                        changed = 384,
                        mask0 = 10
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
