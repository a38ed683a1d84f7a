/*
 * Saves the version number and update URL from each version result. It clears the update-ignored
 * flag when the new version is higher than the stored one.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.home.Version
import com.transsion.tecnospot.utils.UserUtils as LoginGuard
import resource.Resource as ApiResult
import kotlinx.coroutines.flow.FlowCollector

object VersionCollector :FlowCollector<ApiResult<Version>>{
     override suspend fun emit(value: ApiResult<Version>) {
        saveVersion(value)
    }

    private fun saveVersion(result: ApiResult<Version>) {
        val version=result.data?:return

        // A stored 0 counts as no earlier version, so the flag is left alone. For example, stored
        // 5 and received "6" clears it.
        if (LoginGuard.getLatestVersion(MyApp.getInstance().context) != 0 && LoginGuard.getLatestVersion(MyApp.getInstance().context) < version.version.toInt()) {
            LoginGuard.setUpdateIgnored(MyApp.getInstance().context, false)

        }

        LoginGuard.setLatestVersion(MyApp.getInstance().context, version.version.toInt())

        LoginGuard.setUpdateUrl(MyApp.getInstance().context, version.updateUrl)

    }


}
