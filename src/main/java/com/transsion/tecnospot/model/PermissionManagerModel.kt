/*
 * Runs runtime permission requests one at a time through a single channel consumer and keeps a
 * per-permission record of denied requests in SharedPreferences. Public entry points wrap a
 * request in a Cmd.Request whose callback completes a deferred, send it to the channel and await
 * the outcome. The consumer started by init runs each request under a 20-second limit. A request
 * skips permissions whose history no longer allows asking, may show a rationale dialog, asks the
 * system through a transient BlankFragment, and after a denial may offer the app's settings page.
 * init must run, and sp must be assigned, before any request is sent.
 */
package com.transsion.tecnospot.model

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

object PermissionManagerModel {

    /**
     * Must be assigned before the first denied request or saveRecord call, since saveHistory reads
     * it; otherwise the lateinit access throws.
     */
    lateinit var sp: SharedPreferences
    /**
     * A rendezvous channel: send suspends until the loop in init receives, so requests sent before
     * init is called wait indefinitely.
     */
    private val requestChannel = Channel<Cmd>()
    /**
     * Keyed by permission name; the whole map is written as JSON under the key "data" on each
     * save.
     */
    var requestHistory = HashMap<String, PermissionRequestHistory>()

    fun init(scope: CoroutineScope) {
        scope.launch {
            // The loop joins each command's job before receiving the next, so a second request
            // waits in send until the current one finishes or times out.
            for (cmd in requestChannel) {
                val processCmdJob = launch {
                    when (cmd) {
                        is Cmd.Request -> {
                            // runCatching also catches the CancellationException raised when the
                            // watchdog cancels this job, so a timed-out request still reaches the
                            // callback, as an error.
                            kotlin.runCatching {
                                requestPermissionsInner(
                                    cmd.activity,
                                    cmd.permissions,
                                    cmd.showRationale,
                                    cmd.titles,
                                    cmd.messages
                                )
                            }.apply {
                                onSuccess {
                                    cmd.callback?.invoke(it, null)
                                }
                                onFailure {
                                    cmd.callback?.invoke(false, it)
                                }
                            }
                        }
                    }
                }
                // cancels the request if it is still running after 20 seconds
                val debugJob = launch {
                    // The watchdog's own cancellation at the end of the loop body ends up here as
                    // an exception that is swallowed.
                    runCatching {
                        delay(20 * 1000)
                        processCmdJob.cancelAndJoin()
                    }
                }
                // Cancelling the watchdog after the request completes keeps it from outliving the
                // command.
                processCmdJob.join()
                debugJob.cancelAndJoin()
            }
        }
    }

    private suspend fun requestPermissionsInner(
        activity: FragmentActivity,
        permissions: Array<String>,
        necessary: Boolean,
        rationaleTitleAndContent: Pair<String, String>?,
        gotoSettingTitleAndContent: Pair<String, String>?,
    ) : Boolean{
        // Without caller text, both dialogs use the generic permission-request strings.
        val titles = rationaleTitleAndContent
            ?: (activity.getString(R.string.add_permission_request) to activity.getString(R.string.add_get_related_permissions))
        // The go-to-settings dialog reuses the rationale text when no separate text is given.
        val messages = gotoSettingTitleAndContent ?: titles

        // filter out permissions whose request is no longer allowed
        val fTitles = titles
        val fMessages = messages
        val filteredRequestPermissions =
            permissions.filter { requestHistory[it]?.isRequestAllowed() != false }.toTypedArray()
        if (filteredRequestPermissions.isEmpty()) {
            // Nothing left to ask for counts as a denial, without any dialog or system prompt.
            return false
        }

        val result = checkAndRequestPermissions(
            activity,
            filteredRequestPermissions,
            necessary,
            fTitles,
            fMessages
        )
        // Every filtered permission is charged a denial, including ones the user granted within a
        // partly refused group.
        if (!result) {
            filteredRequestPermissions.forEach { permission ->
                requestHistory[permission] = requestHistory[permission].let { prev ->
                    val nowTime = System.currentTimeMillis()
                    if (prev == null) {
                        PermissionRequestHistory(permission, necessary, nowTime, 1)
                    } else {
                        // The count grows by one per denial, e.g. a previous times of 2 becomes 3,
                        // with the timestamp reset to now.
                        PermissionRequestHistory(permission, necessary, nowTime, prev.times + 1)
                    }
                }
            }
            saveHistory()
        }
        return result
    }

    /**
     * 请求授权
     *
     * @param activity
     * @param permissions 所请求权限
     */
    suspend fun requestOptionalPermissions(
        activity: FragmentActivity,
        permissions: Array<String>
    ): Boolean {
        // necessary=false suppresses both the rationale and the settings dialogs.
        return requestPermissions(activity, permissions, false, null, null)

    }

    /**
     * 请求授权
     *
     * @param activity
     * @param permissions 所请求权限
     * @param onResult    授权结果回调
     */
    fun requestPermissionsThen(
        activity: FragmentActivity,
        permissions: Array<String>,
        rationaleTitleAndContent: Pair<String, String>?,
        onResult: (Throwable?, Boolean) -> Unit
    ) {
        // Runs on the main thread because the dialogs and fragment transactions need it; onResult
        // is therefore called on the main thread too.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result =
                    requestPermissions(activity, permissions, true, rationaleTitleAndContent, null)
                onResult.invoke(null, result)
            } catch (e: Throwable) {
                // Any failure, including a timeout cancellation, is wrapped in a new Exception and
                // reported with false.
                onResult.invoke(Exception(e), false)
            }
        }
    }

    /**
     * Returns true at once if everything is already granted; otherwise goes through rationale,
     * system request and settings offer, returning true only if the system grants the whole set.
     */
    private suspend fun checkAndRequestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        necessary: Boolean,
        rationaleTitleAndContent: Pair<String, String>,
        gotoSettingTitleAndContent: Pair<String, String>,
    ): Boolean {
        // Whether any of the permissions needs a rationale
        val check = { permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } }
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return true
        }

        // step one
        if (check.invoke() && necessary) {
            // A null dialog result is treated as refusal.
            val resultDef = CompletableDeferred<Boolean>()
            val titleAndContent = rationaleTitleAndContent
            DialogUtil.showAlertDialogDefaultColor(
                activity.supportFragmentManager,
                titleAndContent.first,
                titleAndContent.second,
                activity.getString(R.string.confirm),
                activity.getString(R.string.cancel),
                { resultDef.complete(it ?: false) }
            )
            if (!resultDef.await()) { // user refuse
                return false
            }
        }

        // step two: try request permissions
        var authenticated: Boolean
        var universalPermissions = permissions

        // Before Android 14 every permission goes to the system in a single request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            authenticated = true
        } else {
            val permissionSet = setOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
            val authenticatedPart1 =
                permissions.filter { it !in permissionSet }.toTypedArray()
            // On Android 14 and later, image and video access is asked first; if that is refused,
            // partial access to user-selected media alone counts as success. Example:
            // [READ_MEDIA_IMAGES, CAMERA] asks for images, then, if refused, for user-selected
            // media, and afterwards CAMERA on its own.
            val authenticatedPart2 = permissions.filter { it in permissionSet }.toMutableList()
            authenticatedPart2.remove(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            authenticated = requestPermissionsRaw(activity, authenticatedPart2.toTypedArray())
            // If no image or video permission was requested, the empty request returned true and
            // user-selected media is never asked for.
            authenticated =
                authenticated || requestPermissionsRaw(
                    activity,
                    arrayOf(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                )
            universalPermissions = authenticatedPart1
        }

        // When the media step failed, the remaining permissions are not requested at all.
        if (!authenticated || !requestPermissionsRaw(activity, universalPermissions)) {

            // step two or three failed and check is false
            if (!check.invoke() && necessary) {
                // The dialog's answer is ignored beyond opening settings; awaiting only holds the
                // flow until the dialog closes, and the result is false either way.
                val resultDef = CompletableDeferred<Boolean?>()
                val titleAndContent = gotoSettingTitleAndContent
                DialogUtil.showAlertDialogDefaultColor(
                    activity.supportFragmentManager,
                    titleAndContent.first,
                    titleAndContent.second,
                    activity.getString(R.string.add_go_to_set),
                    activity.getString(R.string.cancel)
                ) { value ->
                    // Confirmed: the app's page in the system settings
                    if (value ?: false) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // Points the settings screen at this app's own details page.
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)
                    }
                    resultDef.complete(value)
                }
                resultDef.await()
            }
            return false
        }

        return true
    }

    private suspend fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        necessary: Boolean,
        rationaleTitleAndContent: Pair<String, String>?,
        gotoSettingTitleAndContent: Pair<String, String>?,
    ): Boolean {
        // The callback forwards either the result or the error, so the caller gets the outcome of
        // its own command.
        val resultDef = CompletableDeferred<Pair<Boolean, Throwable?>>()
        val cmd = Cmd.Request(
            activity, permissions, necessary,
            rationaleTitleAndContent, gotoSettingTitleAndContent,
            { result, error -> resultDef.complete(result to error) }
        )
        requestChannel.send(cmd)
        val result = resultDef.await()
        if (result.second != null) {
            // Rethrows on the caller's coroutine an error raised in the channel consumer.
            throw result.second!!
        } else {
            return result.first
        }
    }

    private suspend fun requestPermissionsRaw(
        activity: FragmentActivity,
        permissions: Array<String>
    ): Boolean {
        // An empty request counts as granted without touching the fragment manager.
        if (permissions.isEmpty()) return true

        val fm = activity.supportFragmentManager
        val fragment = fm
            .findFragmentByTag("BlankFragment") as BlankFragment?
            ?: BlankFragment().apply {
                // Added at once, so its launcher can start the request below.
                fm.beginTransaction()
                    .add(this, "BlankFragment")
                    .commitNow()
            }
        // The fragment is removed in finally, so a cancelled or failed request does not leave it
        // attached.
        val result = try {
            fragment.launch(permissions)
        } finally {
            fm.beginTransaction()
                .remove(fragment)
                .commitNow()
        }
        // The request succeeds only if every permission in the result map was granted.
        return result.values.all { it }
    }

    /** Keeps [record] as the request history of [permission]. */
    fun saveRecord(permission: String, record: PermissionRequestHistory) {
        // Replaces any earlier record and persists the whole map immediately.
        requestHistory[permission] = record
        saveHistory()
    }

    private fun saveHistory() {
        val editor = sp.edit()
        val text = SpecialUtil.json.encodeToString(
            MapSerializer(
                String.serializer(),
                PermissionRequestHistory.serializer()
            ),
            requestHistory
        )
        editor.putString("data", text)
        // apply writes asynchronously, so a failed write is not reported here.
        editor.apply()
    }
}
