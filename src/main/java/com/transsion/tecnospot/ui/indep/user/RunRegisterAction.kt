/*
 * Runs registration inside DialogUtil.runWithDialog, then shows a short toast for success or
 * failure.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun runRegisterAction(context: Context, nav: NavigatorController,
                      model:IndependentSiteModel,username: String,
                      password: String, phoneNumber:String,onOk: (String) -> Unit){
    runCatching {
        DialogUtil.runWithDialog(nav){
            verifyCredentials(model,username,password,phoneNumber,onOk)
        }
    }.exceptionOrNull().also {
        Toast.makeText(context, if(it==null){
            context.getString(R.string.success)
        }else
            context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show()
    }
}
