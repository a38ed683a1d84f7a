/*
 * Packs several unrelated zero-argument actions into one function object: the private constructor
 * stores a kind code, an integer and two untyped values, and invoke casts those values according
 * to the kind. Kinds 0 to 2 run side effects and return Unit, kind 3 returns a Boolean, and the
 * other kinds return whatever the called code produces. The public constructors only reorder the
 * arguments, and the one taking a serial name fixes the kind at 6.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import androidx.compose.foundation.lazy.b0_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.MallHomeBanner
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.product_mall.ContentType
import com.transsion.tecnospot.model.product_mall.OperateType
import com.transsion.tecnospot.model.product_mall.ProductCategoryPage2Model
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.indep.DynamiteClickLambda
import okhttp3.internal.http2.Http2Connection

// Callbacks selected by [kind]; [index] and the two captured values are interpreted per kind
class MallActionCallback private constructor(
    val kind: Int,
    val index: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Kind 6 falls through to the else branch, where count becomes the size of the returned array.
     */
    constructor(count: Int, serialName: String, descriptor: ur.x_2) : this(6, count, serialName, descriptor)

    /**
     * Same fields as the private constructor, taken in first, index, second, kind order; the next
     * overload swaps index and second.
     */
    constructor(first: Any?, index: Int, second: Any?, kind: Int) : this(kind, index, first, second)

    constructor(first: Any?, second: Any?, index: Int, kind: Int) : this(kind, index, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as (Int, Any?) -> Any?).invoke(index, second)
                return Unit
            }
            1 -> {
                val context = first as Context
                val banner = second as MallHomeBanner
                // The click is tracked before the link is opened, with the banner's position
                // passed along as index.
                trackClick("store", "banner_click", DynamiteClickLambda(index, 2))
                SpecialUtil.handleLink(context, banner.productUrl)
                return Unit
            }
            2 -> {
                val type = first as OperateType
                val model = second as ProductCategoryPage2Model
                // Only category selections are tracked; switches to find-stores or hot-sales are
                // not.
                if (type is OperateType.ProductCategory) {
                    trackClick("store", "item_click", b0_2(index, type.category, 7))
                }
                // operateType is updated before changeContent, so the model already holds the new
                // type when the content switches.
                model.operateType = type
                when (type) {
                    is OperateType.FindStores -> model.changeContent(ContentType.FindStores())
                    is OperateType.HotSales -> model.changeContent(ContentType.HotSales())
                    is OperateType.ProductCategory -> {
                        val value = model.contentType
                        val category: ContentType.ProductCategory
                        if (value is ContentType.ProductCategory) {
                            // Reuse the current page and reset it for the new category
                            category = value
                            // Resetting the loaded value and the selection leaves none of the
                            // previous category's data on the reused object.
                            category.loadableValue = LoadableValue()
                            category.selected = null
                            category.category = type.category
                        } else {
                            // Coming from another content type, a fresh page is built for the
                            // category.
                            category = ContentType.ProductCategory(type.category)
                        }
                        model.changeContent(category)
                    }
                }
                return Unit
            }
            3 -> {
                val pagerState = first as PagerState
                val state = second as State<Boolean?>
                // A null state value counts as false, so this is true only when index is the
                // current page and the state is true, e.g. page 2 with index 2 and value true.
                return pagerState.currentPage == index && (state.value ?: false)
            }
            4 -> return Regex.a(first as Regex, second as CharSequence, index)
            5 -> return Http2Connection.a(first as Http2Connection, index, second as List<*>)
            else -> {
                val serialName = first as String
                val descriptor: ur.c1_2 = second as ur.x_2
                // Builds index elements, each named serialName, a dot and the descriptor entry at
                // the same position; an index of 0 gives an empty array.
                return Array(index) { i ->
                    ob.f_2.k(serialName + "." + descriptor.e[i], sr.k.i, arrayOf())
                }
            }
        }
    }
}
