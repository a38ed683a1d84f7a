/*
 * Packs one of several click actions into a no-argument function, with kind choosing the branch in
 * invoke. The four fields are untyped and change meaning per kind: the secondary constructors fill
 * them for kinds 3 and 1, while kinds 0 and 2 use the primary constructor directly. For example,
 * kind 2 puts an option list and three MutableState objects in them. invoke casts the fields to
 * its branch's types, so a kind paired with fields of other types throws ClassCastException. Kind
 * 3 and every value other than 0, 1 and 2 take the else branch.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.model.User
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileActionCallback(
    private val navigator: Any?,
    private val scope: Any?,
    private val context: Any?,
    private val user: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Kind 3 stores the login info in user and the context in context.
     */
    constructor(
        info: TecnoIdLoginModel.LoggedInInfo,
        context: Context,
        navigator: NavigatorController,
        scope: CoroutineScope
    ) : this(navigator, scope, context, info, 3)

    /**
     * Kind 1 stores the onSelected callback in the context field.
     */
    constructor(
        onSelected: ((User) -> Unit)?,
        user: User,
        navigator: NavigatorController,
        scope: CoroutineScope
    ) : this(navigator, scope, onSelected, user, 1)

    /**
     * Always returns Unit; kinds 0 and 1 fall through to the final return.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navigator = this.navigator as NavigatorController
                val scope = this.scope as CoroutineScope
                val context = this.context as Context
                // In kind 0 the user field holds an ImageItem, which is handed to the launched
                // block with navigator and context.
                val result = this.user as ImageItem
                // navigateBack is called before the coroutine is launched.
                navigator.navigateBack()
                scope.launch(
                    block = `UserProfileSettingsPageKt$UserProfileSettingsPage$1$2$1$tecnoInfos$1$portrait$1$2$1$1$1$1$1$1$1`(
                        navigator,
                        context,
                        result,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            1 -> {
                // onSuccess may be null, in which case only navigation and the launch happen.
                val onSuccess = this.context as ((User) -> Unit)?
                val user = this.user as User
                val navigator = this.navigator as NavigatorController
                val scope = this.scope as CoroutineScope
                // The user goes to onSuccess first, then navigation, then the launched block gets
                // the same user.
                onSuccess?.invoke(user)
                navigator.navigateBack()
                scope.launch(
                    block = `UserSelectorPageKt$UserSelectorPage$2$1$itemView$1$1$1$1`(
                        user,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            2 -> {
                val configOptions = this.navigator as List<*>
                // Kind 2 reuses all four fields as dialog layout state.
                val shouldResetDialogButtonsLayout = this.scope as MutableState<Boolean>
                val shouldUseVerticalDialogButtonsLayout = this.context
                    as MutableState<Boolean>
                val dialogHeightSize = this.user as MutableState<h3.n_2>
                println("!!shouldResetDialogButtonsLayout: ${shouldResetDialogButtonsLayout.value}")
                // The flag is cleared at the end, so later calls only print until it is set true
                // again. Example: three options set the vertical layout state to true, and two set
                // it to false.
                if (shouldResetDialogButtonsLayout.value) {
                    shouldUseVerticalDialogButtonsLayout.value =
                        configOptions.size > 2
                    // dialogHeightSize receives h3.n_2 built from t.e_2.D(16).
                    val size = t.e_2.D(16)
                    dialogHeightSize.value = h3.n_2(size)
                    shouldResetDialogButtonsLayout.value = false
                }
                return Unit
            }

            else -> {
                // Every other kind, including 3, lands here.
                val model = this.user as TecnoIdLoginModel.LoggedInInfo
                val context = this.context as Context
                val navigator = this.navigator as NavigatorController
                val scope = this.scope as CoroutineScope
                val birthday = model.getUserInfo().birthday
                // Only offer the date picker while no date has been set
                if (birthday == null || birthday == 0L) {
                    // A kind 0 ProfileInfoChangeCallback is wrapped, together with 4, context and
                    // navigator, in a DateTimeSelectedCallback.
                    val callback =
                        ProfileInfoChangeCallback(context, navigator, scope, 0)
                    // birthday is passed as it is (null or 0), and the initial selection is the
                    // default copy with second set to the current time in milliseconds.
                    DialogUtil.showDateTimeSelector(
                        context,
                        false,
                        birthday,
                        DateTimeSelectorState.defaultSelection().copy(second = System.currentTimeMillis()),
                        DateTimeSelectedCallback(callback, 4, context, navigator)
                    )
                }
                return Unit
            }
        }
        return Unit
    }
}
