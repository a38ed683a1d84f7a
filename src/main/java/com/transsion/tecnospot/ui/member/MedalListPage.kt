/*
 * Shows the user's medals as a scrollable page of grouped cards. MedalListPage keeps one
 * LoadableValue that a remembered loader fills after requiring login, and hands its state to
 * ReloadableContent, whose reload runs the same loader again. Each group becomes a card holding a
 * four-column VerticalGrid of MedalItem cells. Tapping a cell pushes MedalPreviewDialog onto the
 * navigator as a bottom sheet, and its sheet state is built with a callback that pops the
 * navigator. Medals not owned are desaturated with grayFilter both in the grid and in the preview.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Size
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import unnamed.GridScope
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
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Medal
import com.transsion.tecnospot.model.MedalGroup
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.clipWithShape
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
    // The holder is remembered, so it survives recomposition; the loader writes to it and the
    // content below reads its state.
    val medals = remember { LoadableValue<List<MedalGroup>>() }

    // Remembered once, so the first load and every reload run the same lambda; failures are stored
    // into medals rather than thrown, and the Result is not read by either caller.
    val loadMedals = remember<suspend () -> Result<Unit>> {
        {
            runCatching {
                // Marks the value as loading first, so a reload from the error view shows loading
                // again before the outcome.
                medals.setLoading()
                // A null login result means the user backed out; the CanceledLoginException then
                // reaches onFailure and becomes the page's error.
                TecnoIdLoginModel.getInstance().login(true)
                    ?: throw CanceledLoginException()
                // Taken before the first fetch and passed as validDate to the retry login below.
                val startTime = TimeSource.Monotonic.markNow()
                val allMedals = try {
                    RemoteApi.getInstance().fetchMedals()
                } catch (e: NotLoginException) {
                    // The session was rejected: log in again and retry once.
                    TecnoIdLoginModel.getInstance().login(false, validDate = startTime)
                        ?: throw e
                    // If this second fetch also throws NotLoginException, nothing catches it here
                    // and it ends in setError.
                    RemoteApi.getInstance().fetchMedals()
                }
                // Reached only when the login and a fetch both succeeded.
                medals.setValue(allMedals)
            }.onFailure { e ->
                medals.setError(e)
            }
        }
    }

    val scope = rememberCoroutineScope()

    // Keyed on Unit, so it loads only once when the page enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        loadMedals()
    }

    ScriptMapping(ScriptMappingType.ByMinLength()) {
        // The unchecked cast gives ReloadableContent the state typed as a list of groups.
        @Suppress("UNCHECKED_CAST")
        ReloadableContent(
            state = medals.state.value as LoadingState<List<MedalGroup>>,
            onReload = { scope.launch { loadMedals() } },
        ) { groups ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Groups are drawn in list order, one card each, spaced 12 dp apart by the column.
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
    // The same value serves as the card's vertical padding and as the grid's row spacing.
    val spacing = 12.dp
    // The card is clipped to the corner shape and filled with the same shape, so the background
    // follows the rounded corners.
    Column(
        modifier = Modifier
            .clipWithShape(corners)
            .background(colors.layerHigh, corners)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = spacing),
    ) {
        Text(
            text = group.name,
            maxLines = 1,
            style = CustomFont.style16.copy(
                color = colors.textPrimary,
                fontWeight = FontWeight.W700,
            ),
        )
        // Separates the title from the grid; the 8 dp spacer after the grid adds to the card's
        // bottom padding.
        Spacer(modifier = Modifier.height(14.dp))
        // Four columns per row.
        VerticalGrid(
            columns = (0 until 4).map { GridColumn() },
            modifier = Modifier.fillMaxWidth(),
            verticalSpacing = spacing,
        ) {
            // Context and navigator are read once per card and passed to every cell, rather than
            // each cell reading the composition locals itself.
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
    // The callback pops the navigator entry that MedalItem pushed, so closing the sheet also
    // leaves the preview.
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
                onClose = { scope.launch { sheetState.close() } },
            )
        }
    }
}

/** One medal of the wall: its round picture, grey while not owned; a tap opens its preview. */
@Composable
private fun GridScope.MedalItem(
    medal: Medal,
    context: Context,
    navigator: NavigatorController,
) {
    val iconSize = 64.dp
    // Converts the 64 dp icon size to whole pixels at the current density so the image is
    // requested at display size; at density 2.75 that is 176 by 176 pixels.
    val sizePx = with(LocalDensity.current) { iconSize.toPx() }.toInt()
    val request = ImageRequest.Builder(context)
        .data(medal.image)
        .crossfade(true)
        .size(Size(sizePx, sizePx))
        .build()
    // Centred in its grid cell and clipped to a circle, so the tap area is the round picture as
    // well.
    AsyncImage(
        model = request,
        contentDescription = medal.name,
        modifier = Modifier
            .align(Alignment.Center)
            .size(iconSize)
            .clip(CircleShape)
            .clickable {
                // The pushed content is the preview sheet for this medal, shown with
                // TimedSlideTransition.
                navigator.push(animation = TimedSlideTransition) { MedalPreviewDialog(medal = medal) }
            },
        colorFilter = if (medal.isOwned) null else grayFilter(),
    )
}

/** The preview's body: the medal's picture, name and description, and a button that closes it. */
@Composable
private fun MedalDetail(
    medal: Medal,
    colors: OsColorScheme,
    context: Context,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The same grey rule as the grid cell applies here, so an unowned medal stays grey in the
        // larger 96 dp picture too.
        AsyncImage(
            model = ImageRequest.Builder(context).data(medal.image).crossfade(true).build(),
            contentDescription = medal.name,
            modifier = Modifier.size(96.dp),
            colorFilter = if (medal.isOwned) null else grayFilter(),
        )
        // Only the description is written as text here; the name is passed to OsModalBottomSheet
        // as the sheet's first argument.
        Text(text = medal.description, style = CustomFont.style14.copy(color = colors.textSecondary))
        TextButton(onClick = onClose) {
            // The close label comes from string resources, so it follows the app's locale.
            Text(text = stringResource(R.string.close), color = colors.brandPrimary)
        }
    }
}

// Medals not yet owned are drawn in grayscale.
private fun grayFilter() = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
