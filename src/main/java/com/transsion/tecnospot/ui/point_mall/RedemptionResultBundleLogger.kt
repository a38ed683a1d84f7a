/*
 * Writes a redemption result into a Bundle: the product id as text under p_id, and under status
 * either 1 for success or, on failure, the code carried by the exception. A RemoteApiException
 * with a null code and any other exception type both give -100.
 */
package com.transsion.tecnospot.ui.point_mall

import android.os.Bundle
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RedemptionOrderException
import com.transsion.tecnospot.model.RemoteApiException

class RedemptionResultBundleLogger constructor(
    val detail: RedemptionItemDetail,
    val result: Result<*>,
    val kind: Int
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("p_id", detail.productId.toString())
        bundle.putInt(
            "status",
            result.exceptionOrNull()?.let { throwable ->
                when (throwable) {
                    is RedemptionOrderException -> throwable.code
                    is NotLoginException -> throwable.code
                    is RemoteApiException -> throwable.code ?: -100
                    else -> -100
                }
            } ?: 1
        )
    }
}
