/*
 * Shows a member's badges, lets the user pick one and sends that pick to the server as the badge
 * to wear. BadgeSelectorPage remembers the badge list as a LoadableValue and the selection as a
 * MutableState. It builds two suspend actions: one loads the list and preselects the worn badge,
 * the other wears the selected badge and updates the stored login info. The list loads once on
 * entry. MemberSection renders the load state, writes taps into the shared selection and launches
 * both actions in the page's coroutine scope, and each action logs in before its request and
 * retries once after a NotLoginException.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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

/**
 * Owns the list, the selection and the two actions, and hands them to MemberSection inside
 * ThemeV2.
 */
@Composable
fun BadgeSelectorPage() {
    // Remembered without keys, so the same holder survives recomposition and the actions below can
    // keep a reference to it.
    val badges = remember { LoadableValue<List<Badge>>() }
    val selectedBadge = remember { mutableStateOf<Badge?>(null) }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val navigatorController = DefaultStateSaver.current

    // Remembered once: it only touches badges and selectedBadge, which are themselves remembered,
    // so it never needs rebuilding.
    val refresh = remember {
        suspend {
            try {
                badges.setLoading()

                // A null login result is turned into CanceledLoginException, which the outer catch
                // records as the error state, so the page shows its failure view rather than an
                // empty list.
                TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

                // On an expired session, log in again without forcing and retry once
                val callbackMarkTimeMs = TimeSource.Monotonic.markNow()
                val loadedBadges = try {
                    RemoteApi.getInstance().fetchBadges()
                } catch (e: NotLoginException) {
                    // The mark taken before the first fetch is passed as validDate. If this second
                    // login returns null, the original NotLoginException is rethrown. The retried
                    // fetch is not caught here, so a second NotLoginException goes to the outer
                    // catch.
                    TecnoIdLoginModel.getInstance().login(false, validDate = callbackMarkTimeMs) ?: throw e
                    RemoteApi.getInstance().fetchBadges()
                }
                badges.setValue(loadedBadges)

                // Preselects the first badge flagged as worn. If none is flagged, the selection
                // becomes null, so no frame is drawn over the avatar.
                selectedBadge.value = loadedBadges.find { it.isWearing == true }
            } catch (e: Throwable) {
                // Every failure ends here, whether a cancelled login, a failed re-login or a
                // failed fetch, and leaves the list in its error state.
                badges.setError(e)
            }

        }
    }

    // Keyed on navigatorController and context because the block passes both on, so a new
    // controller or context yields a fresh action.
    val commitWearingBadge = remember(
        navigatorController,
        context,
    ) {
        suspend {
            try {
                // With nothing selected the whole block is skipped: no dialog, no request and no
                // message.
                selectedBadge.value?.let { selectedBadgeValue ->
                    DialogUtil.showLoadingDialogAutoDismissNoCatching(navigatorController) {
                        TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()

                        // On an expired session, log in again without forcing and retry once
                        val callbackMarkTimeMs = TimeSource.Monotonic.markNow()
                        try {
                            RemoteApi.getInstance().wearBadge(selectedBadgeValue.id)
                        } catch (e: NotLoginException) {
                            TecnoIdLoginModel.getInstance().login(false, validDate = callbackMarkTimeMs) ?: throw e
                            RemoteApi.getInstance().wearBadge(selectedBadgeValue.id)
                        }

                        // Writes the new badge image into the cached logged-in info, stores it
                        // back and persists it, so later getLoggedInInfo reads show the worn
                        // badge. If there is no cached info, the image assignment is skipped.
                        val user = TecnoIdLoginModel.getInstance()
                        val userInfo = user.getLoggedInInfo()
                        userInfo?.userInfo?.badgeImage = selectedBadgeValue.image
                        user.setLoggedInInfo(userInfo)
                        user.persistLoginState()

                        // Passing null reports success. The error path below passes the throwable
                        // instead.
                        SpecialUtil.showMessage(context, null)
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from the block arrives here, including a cancelled login, and is
                // shown as a message; the selection is left as it was.
                SpecialUtil.showMessage(context, throwable = e)
            }

        }
    }

    // Keyed on Unit, so the list loads once when the page enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        refresh()
    }

    ThemeV2 {
        // The wear action is wrapped by wearBadgeIfSelected, so it runs only when the selected
        // badge has a non-null isWearing value.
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

/**
 * The badge picker: the member's badges in a row (a tap selects one), the avatar with the selected
 * badge's frame over it, and the button that wears it; while loading a progress indicator, after a
 * failure a retry.
 */
@Composable
internal fun MemberSection(
    badgeList: LoadableValue<List<Badge>>,
    coroutineScope: CoroutineScope,
    refreshBadgeList: suspend () -> Unit,
    uriHandler: Context,
    wearSelectedBadge: suspend () -> Unit,
    selectedBadge: MutableState<Badge?>,
) {
    // The load state is cast without a check to the badge-list type. Reload launches in the
    // caller's scope, which is tied to the page's composition.
    @Suppress("UNCHECKED_CAST")
    ReloadableContent(
        modifier = Modifier.heightIn(200.dp, 250.dp),
        state = badgeList.state.value as LoadingState<List<Badge>>,
        onReload = { coroutineScope.launch { refreshBadgeList() } },
    ) { badges ->
        if (badges.isEmpty()) {
            // An empty list shows only the indicator, with no avatar and no wear button.
            EmptyIndicator()
        } else {
            val scheme = LocalOsColorScheme.current
            val shape = cornerShape()
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With no logged-in info, the avatar falls back to the default user image.
                val info = TecnoIdLoginModel.getInstance().getLoggedInInfo()
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(badges) { item ->
                        val selected = selectedBadge.value?.id == item.id
                        Column(
                            modifier = Modifier
                                .clip(shape)
                                .border(2.dp, if (selected) scheme.brandPrimary else Color.Transparent, shape)
                                .clickable { selectedBadge.value = item }
                                .padding(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            AsyncImage(
                                model = ImageRequest.Builder(uriHandler).data(item.image).crossfade(true).build(),
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                            )
                            Text(text = item.name, maxLines = 1, style = CustomFont.style10.copy(color = scheme.textSecondary))
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                // The 64dp circular avatar sits centred in the 106dp box. The badge image is
                // declared after it, so it is drawn on top and fills the whole box as a frame.
                Box(modifier = Modifier.size(106.dp), contentAlignment = Alignment.Center) {
                    AsyncImageEx(
                        info?.userInfo?.avatarImg ?: R.mipmap.ic_user_default,
                        null,
                        Modifier.size(64.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                    // Follows selectedBadge, so tapping another badge changes the frame at once,
                    // before anything is worn.
                    AsyncImage(
                        model = ImageRequest.Builder(uriHandler).data(selectedBadge.value?.image).crossfade(true).build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                Spacer(Modifier.height(16.dp))
                // The button launches the wear action in the shared scope without awaiting it; the
                // action shows its own loading dialog and result message.
                OsClickableBox(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .clip(CircleShape)
                        .background(scheme.brandPrimary, CircleShape),
                    contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                    content = { Text(text = stringResource(R.string.badge_wear), color = Color.White) },
                    onClick = { coroutineScope.launch { wearSelectedBadge() } },
                )
            }
        }
    }
}
