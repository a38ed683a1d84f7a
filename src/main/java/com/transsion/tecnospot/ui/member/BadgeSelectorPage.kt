package com.transsion.tecnospot.ui.member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.transsion.tecnospot.model.Badge
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import kotlin.time.TimeSource

@Composable
fun BadgeSelectorPage() {
    val badges = remember { LoadableValue<List<Badge>>() }
    val selectedBadge = remember { mutableStateOf<Badge?>(null) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val navigatorController = DefaultStateSaver.current

    // No keys: the lambda captures only remembered state, so one instance serves every
    // recomposition.
    val refresh = remember {
        suspend {
            try {
                badges.setLoading()

                // A null login result is thrown so it ends in the error state below.
                TecnoIdLoginModel.getInstance().logIn(forceLogIn = true) ?: throw CanceledLoginException()

                // On an expired session, log in again without forcing and retry once
                val callbackMarkTimeMs = TimeSource.Monotonic.markNow()
                // The mark is taken before the first fetch, so it precedes any NotLoginException
                // that fetch raises.
                val loadedBadges = try {
                    RemoteApi.getInstance().fetchBadges()
                } catch (e: NotLoginException) {
                    TecnoIdLoginModel.getInstance().logIn(forceLogIn = false, since = callbackMarkTimeMs) ?: throw e
                    RemoteApi.getInstance().fetchBadges()
                }
                badges.setValue(loadedBadges)

                // Preselects the badge the server reports as worn; stays null when none is.
                selectedBadge.value = loadedBadges.find { it.isWearing == true }
            } catch (e: Throwable) {
                // Any failure, including a canceled login, leaves the list in the error state.
                badges.setError(e)
            }

        }
    }

    // Keyed on navigatorController and context, which the lambda captures, so it is rebuilt when
    // either changes.
    val commitWearingBadge = remember(
        navigatorController,
        context,
    ) {
        suspend {
            try {
                // With no selection nothing runs: no dialog, no request.
                selectedBadge.value?.let { selectedBadgeValue ->
                    DialogUtil.showDialog(navigatorController) {
                        TecnoIdLoginModel.getInstance().logIn(forceLogIn = true) ?: throw CanceledLoginException()

                        // On an expired session, log in again without forcing and retry once
                        val callbackMarkTimeMs = TimeSource.Monotonic.markNow()
                        try {
                            RemoteApi.getInstance().wearBadge(selectedBadgeValue.id)
                        } catch (e: NotLoginException) {
                            TecnoIdLoginModel.getInstance().logIn(forceLogIn = false, since = callbackMarkTimeMs) ?: throw e
                            RemoteApi.getInstance().wearBadge(selectedBadgeValue.id)
                        }

                        // After the server accepts the badge, the cached login info takes its
                        // image and is persisted.
                        val user = TecnoIdLoginModel.getInstance()
                        val userInfo = user.getLoggedInInfo()
                        userInfo?.userInfo?.badgeImage = selectedBadgeValue.image
                        user.setLoggedInInfo(userInfo)
                        user.persistLoginState()

                        SpecialUtil.showMessage(context, null)
                    }
                }
            } catch (e: Throwable) {
                // Failures surface as a message rather than reaching the caller.
                SpecialUtil.showMessage(context, throwable = e)
            }

        }
    }

    // Unit key: loads once when the page enters composition.
    LaunchedEffect(Unit) {
        refresh()
    }

    ThemeV2 {
        MemberSection(
            badgeList = badges,
            coroutineScope = coroutineScope,
            refreshBadgeList = { loadBadgesEffect(refresh) },
            uriHandler = context,
            wearSelectedBadge = { wearBadgeIfSelected(selectedBadge, commitWearingBadge) },
            selectedBadge = selectedBadge,
        )
    }
}
