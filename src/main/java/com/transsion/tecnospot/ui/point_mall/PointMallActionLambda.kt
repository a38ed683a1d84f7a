/*
 * One callable type takes one of three roles, chosen by the constructor used. The constructor
 * taking a scope builds a composable store list, the message-only constructor builds a digit-only
 * input validator, and the message-plus-int constructor renders a redemption code section. Only
 * the validator reads its arguments and returns a value; the other branches return Unit.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.k2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import util.StringArgs

/**
 * 兑换订单详情页用到的回调：0 为商品列表内容，1 为仅允许数字的输入校验（不通过时返回 [message]），其余为兑换码区块。
 */
class PointMallActionLambda private constructor(
    val kind: Int,
    val message: String,
) : (Any?, Any?) -> Any? {

    constructor(scope: k2_2, message: String) : this(0, message)

    constructor(message: String) : this(1, message)

    constructor(message: String, i: Int) : this(2, message)

    @Composable
    override fun invoke(s: Any?, t: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = LocalContext.current as FragmentActivity
                val coroutineScope = rememberCoroutineScope()
                // The store list model is keyed on the activity, so it survives recomposition, and
                // LaunchedEffect(Unit) runs refresh once on first composition.
                val storeListPage2Model = remember(
                    activity
                ) {
                    StoreListPage2Model(activity, coroutineScope, null, StringArgs.wrap(message), false, 20)
                }
                LaunchedEffect(Unit) {
                    storeListPage2Model.refresh()
                }
                StoreListPage2(storeListPage2Model, false)
                return Unit
            }

            1 -> {
                // t must be a CharSequence or the cast throws. Empty input passes; "12a" fails the
                // ASCII-digit regex and yields message, while "123" yields null.
                val source = t as CharSequence
                return if (source.isEmpty() || source.matches(Regex("^[0-9]*$"))) {
                    null
                } else {
                    message
                }
            }

            else -> {
                RedemptionCodeSection(message)
                return Unit
            }
        }
    }
}
