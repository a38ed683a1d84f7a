package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.Medal
import com.transsion.tecnospot.model.MedalGroup
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.applyShape
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsModalBottomSheet
import com.transsion.tecnospot.ui.others.OsModalBottomSheetState
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import grid.VerticalGrid
import kotlinx.coroutines.launch
import kotlin.time.TimeSource
import unnamed.GridColumn

@Composable
fun MedalListPage() {
    val medals = remember { LoadableValue<List<MedalGroup>>() }

    // Remembered so the first load and the retry run the same lambda against the same remembered
    // medals.
    val loadMedals = remember<suspend () -> Result<Unit>> {
        {
            // Every failure, including a cancelled login, ends in medals.setError, so
            // LoadableContent can offer a retry.
            runCatching {
                // Set before the login prompt, so the page shows loading while the user is asked
                // to log in.
                medals.setLoading()
                // A null result means the login was cancelled; throwing turns it into the error
                // state instead of leaving the page loading.
                TecnoIdLoginModel.getInstance().ensureLogin(true)
                    ?: throw CanceledLoginException()
                // Marked after the first login and before the fetch, so the retry login is given
                // the moment the rejected request started.
                val startTime = TimeSource.Monotonic.markNow()
                val allMedals = try {
                    RemoteApi.getInstance().fetchMedals()
                } catch (e: NotLoginException) {
                    // The session was rejected: log in again and retry once.
                    TecnoIdLoginModel.getInstance().ensureLogin(false, since = startTime)
                        ?: throw e
                    // Only one retry: a second NotLoginException here is not caught and ends in
                    // setError.
                    RemoteApi.getInstance().fetchMedals()
                }
                medals.setValue2(allMedals)
            }.onFailure { e ->
                medals.setError(e)
            }
        }
    }

    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the load runs once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadMedals()
    }

    ScriptMapping(ScriptMappingType.ByMinLength()) {
        LoadableContent(
            value = medals,
            onRetry = { scope.launch { loadMedals() } },
        ) { groups ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                groups.forEach { group ->
                    MedalGroupSection(group = group)
                }
            }
        }
    }
}

@Composable
private fun MedalGroupSection(
    group: MedalGroup,
) {
    val colors = LocalOsColorScheme.current
    val corners = cornerShape()
    val context = LocalContext.current
    val navigator = LocalNavigatorController.current
    // Shared by the card's vertical padding and the gap between grid rows.
    val spacing = 12.dp
    Column(
        modifier = Modifier
            .applyShape(corners)
            .background(colors.cardBackground, corners)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = spacing),
    ) {
        Text(
            text = group.title,
            maxLines = 1,
            style = CustomFont.textStyle.copy(
                color = colors.primaryText,
                fontWeight = FontWeight.W700,
            ),
        )
        Spacer(modifier = Modifier.height(14.dp))
        // Four columns per row.
        VerticalGrid(
            columns = (0 until 4).map { GridColumn() },
            modifier = Modifier.fillMaxWidth(),
            verticalSpacing = spacing,
        ) {
            group.medals.forEach { medal ->
                MedalItem(medal = medal, context = context, navigator = navigator)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun MedalPreviewDialog(
    medal: Medal,
) {
    val colors = LocalOsColorScheme.current
    val context = LocalContext.current
    val navigator = LocalNavigatorController.current
    val scope = rememberCoroutineScope()
    // Dismissing the sheet also pops this entry from the navigator.
    val sheetState = OsModalBottomSheetState { navigator.pop() }
    OsModalBottomSheet(
        medal.name,
        state = sheetState,
    ) {
        Box(modifier = Modifier.padding(16.dp)) {
            MedalDetail(
                medal = medal,
                colors = colors,
                context = context,
                onClose = { scope.launch { sheetState.dismiss() } },
            )
        }
    }
}
