/*
 * Builds a settings screen in Compose: a column of rows for clearing the image disk cache, an
 * update check, an SMS opt-in switch, account security and logout, with a snackbar host anchored
 * at the bottom. SettingItem draws every row, and SettingPageNoTheme wires each row's click to a
 * coroutine launched in a composition-bound scope. The cache size and the SMS flag are held in
 * remembered state and rewritten by those coroutines after their work finishes. The SMS and
 * account security actions follow the same order: ensure login, take a monotonic mark, call, and
 * on NotLoginException log in again and retry once.
 */
@file:JvmName("SettingPageKt")

package com.transsion.tecnospot.ui.others

import android.content.Intent
import android.text.format.Formatter
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UNINITIALIZED_VALUE
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.OnceCoilImageLoader
import com.transsion.xuanniao.account.center.view.SafeCenterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.TimeSource

/**
 * Adds nothing but the ScriptMapping wrapper with ByMinLength around SettingPageNoTheme.
 */
@Composable
fun SettingPage() {
    ScriptMapping(ScriptMappingType.ByMinLength()) {
        SettingPageNoTheme()
    }
}

@Composable
fun SettingPageNoTheme() {
    ScaffoldTemplate(stringResource(R.string.mine_set)) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val nav = LocalNavigatorController.current
        // Remembered so queued messages survive recomposition; the cache and update rows post to
        // it, and the SnackbarHost below displays it.
        val snackbar = remember { SnackbarHostState() }
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                // Starts at 0, so the row shows a formatted zero until the LaunchedEffect below
                // replaces it.
                var cacheSize by remember { mutableStateOf(0L) }
                // Reads only the loader's cached value; while it still holds UNINITIALIZED_VALUE,
                // or has no disk cache, the result is 0 rather than a created loader.
                val getCacheSize: () -> Long = {
                    val loaderValue = OnceCoilImageLoader.imageLoader.cachedValue
                    val imageLoader = (if (loaderValue === UNINITIALIZED_VALUE.INSTANCE) null else loaderValue) as ImageLoader?
                    imageLoader?.diskCache?.size ?: 0L
                }
                // Keyed on Unit, so the size is measured once when the page enters composition,
                // off the main thread.
                LaunchedEffect(Unit) {
                    cacheSize = withContext(Dispatchers.IO) { getCacheSize() }
                }
                // Formatter turns the byte count into a localized size string, for example 0
                // becomes a zero-byte label.
                SettingItem(
                    stringResource(R.string.clear_cache),
                    value = Formatter.formatFileSize(context, cacheSize),
                ) {
                    // Order matters: clear on IO, wait, measure again, then report, so the
                    // displayed size reflects the cleared cache.
                    scope.launch {
                        val cacheClear = launch(Dispatchers.IO) {
                            // Only clears the disk cache when the image loader has already been created
                            val loaderValue = OnceCoilImageLoader.imageLoader.cachedValue
                            val imageLoader = (if (loaderValue === UNINITIALIZED_VALUE.INSTANCE) null else loaderValue) as ImageLoader?
                            imageLoader?.diskCache?.clear()
                        }
                        // Without this join the size could be read before clear() finishes and
                        // still show the old total.
                        cacheClear.join()
                        cacheSize = withContext(Dispatchers.IO) { getCacheSize() }
                        // Shown even when no loader existed and nothing was cleared.
                        snackbar.showSnackbar(context.getString(R.string.success))
                    }
                }
                // Always reports the latest version; no request is made.
                SettingItem(stringResource(R.string.check_update)) {
                    scope.launch {
                        snackbar.showSnackbar(context.getString(R.string.already_the_latest_version))
                    }
                }

                // The initial switch state is true only when activateSms equals 1; missing login
                // info gives false. Remembered once, so later login changes do not refresh it.
                var optionReceiveSms by remember {
                    mutableStateOf(TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.activateSms == 1)
                }
                // The switch flips immediately and is reverted on failure, so the UI never waits
                // for the network.
                val onSmsOptionChanged: (Boolean) -> Unit = { b ->
                    optionReceiveSms = b
                    scope.launch {
                        val result = runCatching {
                            val model = TecnoIdLoginModel.instance
                            // A null result from login(true) is treated as the user backing out,
                            // which later suppresses any toast.
                            if (model.login(true) == null) {
                                throw CanceledLoginException()
                            }
                            // Taken after the first login and before the remote call, then passed
                            // as validDate to the retry login.
                            val mark = TimeSource.Monotonic.markNow()
                            try {
                                RemoteApi.instance.editPersonalProfile("activateSms", if (b) "1" else "0")
                            } catch (e: NotLoginException) {
                                // Session expired while calling: log in again and retry once
                                if (TecnoIdLoginModel.instance.login(false, validDate = mark) == null) {
                                    throw e
                                }
                                RemoteApi.instance.editPersonalProfile("activateSms", if (b) "1" else "0")
                            }
                            // Makes the result a Result<Unit> so only success or the thrown
                            // exception matters.
                            Unit
                        }
                        // Example: the user turns the switch on, the call fails, and the switch
                        // returns to off.
                        if (result.isFailure) {
                            optionReceiveSms = !b
                        } else {
                            // On success the cached user info is updated in place, handed back
                            // through updateLoginInfo and then persisted, so later reads of
                            // loggedInInfo see the new value.
                            val model = TecnoIdLoginModel.instance
                            val info = model.loggedInInfo
                            if (info != null) {
                                info.userInfo.activateSms = if (b) 1 else 0
                            }
                            model.updateLoginInfo { info }
                            model.persistLoginState()
                        }
                        val e = result.exceptionOrNull()
                        // Failure code 404 gives the area message, a canceled login gives no
                        // message, any other failure gives a generic error, and success gives the
                        // success text.
                        val message = if (e != null) {
                            if ((e as? ExceptionWithErrCode)?.code == 404) {
                                context.getString(R.string.tip_unavailable_in_your_area)
                            } else if (e is CanceledLoginException) {
                                null
                            } else {
                                context.getString(R.string.unsuccessful_operation)
                            }
                        } else {
                            context.getString(R.string.success)
                        }
                        if (message != null) {
                            // Uses a Toast here rather than the page's snackbar.
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                SettingItem(
                    stringResource(R.string.receive_sms),
                    icon = { Switch(checked = optionReceiveSms, onCheckedChange = onSmsOptionChanged) },
                )

                // Same order as the SMS option: ensure login, then on NotLoginException log in
                // again since the mark and try once more. Any remaining error is shown with
                // SpecialUtil.showError.
                SettingItem(stringResource(R.string.account_security)) {
                    // The activity is started only after login succeeds; a canceled login reaches
                    // SpecialUtil.showError like any other failure.
                    scope.launch {
                        runCatching {
                            val model = TecnoIdLoginModel.instance
                            if (model.login(true) == null) {
                                throw CanceledLoginException()
                            }
                            val mark = TimeSource.Monotonic.markNow()
                            try {
                                context.startActivity(Intent(context, SafeCenterActivity::class.java))
                            } catch (e: NotLoginException) {
                                if (TecnoIdLoginModel.instance.login(false, validDate = mark) == null) {
                                    throw e
                                }
                                context.startActivity(Intent(context, SafeCenterActivity::class.java))
                            }
                        }.onFailure { SpecialUtil.showError(context, throwable = it) }
                    }
                }

                // Runs logout behind a loading dialog, then pops this page; if anything in the
                // block throws, the pop is skipped and exceptionOrNull discards the error without
                // a message.
                SettingItem(stringResource(R.string.logout)) {
                    scope.launch {
                        runCatching {
                            DialogUtil.showLoadingDialogAutoDismissNoCatching(nav, msg = context.getString(R.string.loading)) {
                                MainLoginModel.logout()
                            }
                            // The safe call means animate() runs only when startPop returns a
                            // non-null value.
                            nav.startPop(null, null)?.animate()
                        }.exceptionOrNull()
                    }
                }
            }
            // Placed in the outer Box after the Column, so it draws over the rows at the bottom
            // center.
            SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Draws one fixed 52dp row: a title with an optional subtitle on the left, and an optional value
 * plus a trailing slot on the right. The row becomes clickable only when onClick is given. A
 * custom icon replaces the default trailing content; otherwise a right arrow appears only for
 * clickable rows, so the SMS row shows just its switch and static rows show nothing.
 */
@Composable
fun SettingItem(
    title: String,
    subtitle: String? = null,
    icon: (@Composable RowScope.() -> Unit)? = null,
    value: String? = null,
    onClick: (() -> Unit)? = null,
) {
    val itemModifier = Modifier
        .fillMaxWidth()
        .height(52.dp)
    // clickable is applied before padding, so the touch area spans the full width including the
    // 16dp horizontal padding.
    Row(
        modifier = (onClick?.let { itemModifier.clickable { it() } } ?: itemModifier)
            .padding(horizontal = 16.dp),
    ) {
        // weight(1f) lets the text column take the leftover width, so a long title ellipsizes
        // instead of pushing the trailing content off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                title,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomFont.style14.copy(
                    color = LocalOsColorScheme.current.textPrimary,
                    fontWeight = CustomFontWeight.regular,
                ),
            )
            // With the fixed 52dp height, title, 4dp gap and subtitle must all fit; each is
            // limited to one line.
            if (subtitle != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    subtitle,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomFont.defaultStyle.copy(
                        color = LocalOsColorScheme.current.textSecondary,
                        fontWeight = CustomFontWeight.regular,
                    ),
                )
            }
        }
        val trailing: @Composable RowScope.() -> Unit = icon ?: {
            if (onClick != null) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        Spacer(Modifier.width(16.dp))
        Row(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (value != null) {
                // Capped at 148dp and ellipsized, so a long value such as a formatted size cannot
                // crowd out the title.
                Text(
                    value,
                    modifier = Modifier.widthIn(max = 148.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomFont.defaultStyle.copy(
                        color = LocalOsColorScheme.current.textSecondary,
                        fontWeight = CustomFontWeight.regular,
                    ),
                )
                // The 6dp gap is added only when a value precedes the trailing content.
                Spacer(Modifier.width(6.dp))
            }
            trailing()
        }
    }
}
