/*
 * Wraps four untyped captured values and a case index in one Function1, and on invoke casts them
 * back to the types the chosen case needs. Case 0 ignores its argument, attaches an action to the
 * captured modifier and opens a page for the bean's target. Any other index treats the argument as
 * a LazyListScope and adds list items.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.attachAction
import com.transsion.tecnospot.ui.indep.IndepLambda
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

class MemberPageActionLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val caseIndex: Int,
    ) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                val modifier = firstArg as Modifier
                val context = secondArg as Context
                val s = thirdArg as String
                val bean = fourthArg as HomeConfigureBean
                attachAction(modifier, IndepLambda(21))
                SpecialUtil.openPage(context, s, bean.target)
            }
            else -> {
                val state = firstArg as UpdatableState<*>
                val controller = secondArg as NavigatorController
                val scope = thirdArg as CoroutineScope?
                val model = fourthArg as MessagesPageModel
                val listScope = arg as LazyListScope
                // The item count is the size of the list held in the state's data; for example, a
                // list of 3 entries gives 3 items, each drawn by MessageItemLambda.
                val size = ((state.data as State<*>).value as List<*>).size
                listScope.items(size, itemContent = MessageItemLambda(controller, scope, model, state))
            }
        }
    }
}
