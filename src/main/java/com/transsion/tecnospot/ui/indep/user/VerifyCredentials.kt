/*
 * Registers the account through model.remoteApi, then passes the username to onOk.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteModel

//校验通过，回调 onOk
suspend fun verifyCredentials(model:IndependentSiteModel,
                      username: String,
                      password: String,
                      phoneNumber:String,
                      onOk: (String) -> Unit){
    model.remoteApi.register(username,password)
    // This line runs only if register returns without throwing, so a failed registration never
    // calls onOk.
    onOk(username)
}
