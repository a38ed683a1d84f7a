package com.transsion.tecnospot.model

import androidx.fragment.app.x_2
import kotlinx.coroutines.q_2

class BlankFragment : x_2() {
    val permissionLauncher =
        X(PermissionResultCallback(this), aj.w_2(6))

    var permissionJob: q_2? = null

    override fun J() {
        // Only an unfinished permissionJob is passed to h(null) before super.J().
        permissionJob?.let {
            if (!it.S()) {
                it.h(null)
                println("!!PermissionManager: Activity destroyed when request permissions")
            }
        }
        super.J()
    }

    // 核心挂起方法：挂起直到权限请求完成
    suspend fun launch(permissions: Array<String>): Map<String, Boolean> {
        // A pending request only logs a warning; permissionJob is then replaced, so the earlier
        // job is no longer tracked.
        return permissionJob?.let {
            if (!it.S()) {
                println("!!another permission request is not completed")
            }
        }.let {
            q_2().also {
                permissionJob = it
            }
        }.run {
            permissionLauncher.a(permissions)
            // Unchecked cast: the result of t() is taken to be a Map<String, Boolean>.
            permissionJob!!.t() as Map<String, Boolean>
        }
    }
}
