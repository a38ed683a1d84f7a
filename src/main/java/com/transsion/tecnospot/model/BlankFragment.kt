/*
 * Turns the Activity Result permission request into a suspending call. launch swaps in a fresh
 * CompletableDeferred as permissionJob, starts the multiple-permission request and awaits that
 * deferred, so it resumes only when something completes or cancels it. onDestroy cancels a job
 * still pending, so a waiting caller gets a CancellationException instead of hanging.
 */
package com.transsion.tecnospot.model

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

class BlankFragment : Fragment() {
    /**
     * Registered in the property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))

    var permissionJob: CompletableDeferred<Map<String, Boolean>>? = null

    override fun onDestroy() {
        // Only an unfinished permissionJob is cancelled before super.onDestroy().
        permissionJob?.let {
            if (!it.isCompleted) {
                it.cancel(null)
                println("!!PermissionManager: Activity destroyed when request permissions")
            }
        }
        super.onDestroy()
    }

    // 核心挂起方法：挂起直到权限请求完成
    suspend fun launch(permissions: Array<String>): Map<String, Boolean> {
        // A pending request logs a warning and its job is cancelled before permissionJob is
        // replaced.
        return permissionJob?.let {
            if (!it.isCompleted) {
                println("!!another permission request is not completed")
                it.cancel(null)
            }
        }.let {
            CompletableDeferred<Map<String, Boolean>>().also {
                permissionJob = it
            }
        }.run {
            permissionLauncher.launch(permissions)
            // The !! holds because permissionJob was assigned just above with no suspension in
            // between.
            permissionJob!!.await()
        }
    }
}
