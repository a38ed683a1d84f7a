/*
 * Runs a profile edit and tells the user whether it earned points. The newest point-change entry
 * is read before and after the edit. If the entry afterwards differs from the one before, a long
 * toast shows the points received; otherwise it shows the success text. If the first read or the
 * edit throws, the error is printed and a short toast shows the remote error message, or a generic
 * one.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.PointChangeEvent
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.RemoteApiException

internal suspend fun editProfileFieldAndObservePointChange(
    ctx: Context,
    op: suspend () -> Unit,
) =
    Result.runCatching {
        val before: PointChangeEvent? = RemoteApi.getInstance().fetchUserPointChangeList(1, 1).firstOrNull()
        op()
        before
    }.onSuccess {
        val after: PointChangeEvent? = runCatching {
            RemoteApi.getInstance().fetchUserPointChangeList(1, 1).firstOrNull()
        }.getOrNull()
        // A failed second read yields null, which counts as no change. It then shows the plain
        // success toast.
        val diff = after != it && after != null
        val message: String =
            if (!diff) ctx.getString(R.string.success)
            else String.format(ctx.getString(R.string.tip_received_n_points), after.points)
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
    }.onFailure {
        it.printStackTrace()
        val message = if (it is RemoteApiException) it.message else null
        Toast.makeText(
            ctx,
            message ?: ctx.getString(R.string.unsuccessful_operation),
            Toast.LENGTH_SHORT
        ).show()
    }
