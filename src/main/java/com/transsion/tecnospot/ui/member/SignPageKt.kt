/*
 * Renders a screen for daily sign-in and tasks, built from a sign-in card and two task lists that
 * share one SignPageModel. SignPage wraps SignPageInner in ThemeV2. The inner composable creates
 * the model, starts the first loads once, and then lays out SignCard, the daily task list and the
 * routine task list. Each section reads the model's loading state through ReloadableContent and
 * launches its own reload on request. Taps run suspend calls (sign, link handling) on coroutine
 * scopes tied to the composable that owns them, so they are cancelled when that composable leaves
 * composition.
 */
@file:JvmName("SignPageKt")

package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DailySignInfo
import com.transsion.tecnospot.model.DailySignItem
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SignTaskItem
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun SignPage()
{
    ThemeV2{
        SignPageInner()
    }
}

@Composable
fun SignPageInner()
{
    // remember with no keys keeps one model across recompositions; a new model (and fresh loads)
    // comes only when SignPageInner re-enters composition, since plain remember does not survive
    // configuration changes.
    val model = remember{ SignPageModel() }
    val coroutineScope = rememberCoroutineScope()
    val themeColor = LocalOsColorScheme.current
    val shape = cornerShape()
    val title = stringResource(R.string.tasks)
    ScaffoldTemplate(
        title = title,
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,
        topBarColor = Color.Transparent
    ) {
        // Keyed on Unit, so it runs once per entry into composition; runCatching stops a failing
        // user-info refresh from propagating out of the effect, and being a separate effect it
        // never delays or cancels the page loads.
        LaunchedEffect(Unit) {
            runCatching { TecnoIdLoginModel.instance.updateUserInfo(true) }
        }
        // coroutineScope suspends until both loads finish: loadDailySignInfo runs in a child
        // coroutine while loadTasks runs in the effect's own coroutine, so the two requests
        // overlap, and a thrown exception in one cancels the other.
        LaunchedEffect(Unit) {
            coroutineScope {
                launch { model.loadDailySignInfo() }
                model.loadTasks()
            }
        }
        Column(
            modifier = Modifier.fillMaxSize()
        )
        {
            // Order on screen is sign card, then daily tasks, then routine tasks; both
            // TaskListView calls read the same model.
            SignCard(model)
            TaskListView(daily = true, model = model)
            TaskListView(daily = false, model = model)
        }
    }
}

/**
 * Draws one day cell of the sign-in strip; index is zero-based and only used for the label.
 */
@Composable
fun SignDayItem(
    item: DailySignItem,
    index: Int,
    modifier: Modifier
)
{
    val shape = cornerShape()
    val themeColor = LocalOsColorScheme.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // text, background and border colors of the day card
        val (textColor, bgColor, borderColor) = if(item.isSigned){
            // Signed day: white text on a solid brand-blue fill with no visible border.
            Triple(
                Color.White,
                OsColorScheme.autoDarkModeColor2(Color(0xFF0082FF)),
                Color.Transparent
            )
        }else{
            // Unsigned day: blue text on a light-blue fill, outlined in blue at 60% alpha; every
            // color passes through autoDarkModeColor2.
            Triple(
                OsColorScheme.autoDarkModeColor2(Color(0xFF0082FF)),
                OsColorScheme.autoDarkModeColor2(Color(0xFFE3F4FF)),
                OsColorScheme.autoDarkModeColor2(Color(0xFF0082FF).copy(alpha = 0.6f))
            )
        }
        // Clipping before the background keeps both the fill and the children inside the rounded
        // shape.
        val cardModifier = Modifier.clipWithShape(shape).background(bgColor, shape)
        // The border is only attached for unsigned days, since the signed border color is
        // transparent anyway.
        Column(
            modifier = (if(!item.isSigned) cardModifier.border(0.5.dp, borderColor, shape) else cardModifier)
                .fillMaxWidth()
                .padding(vertical = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // A signed day shows the font glyph; an unsigned day shows the tinted point SVG in the
            // same slot.
            if(item.isSigned){
                Text(
                    text = "\uea51",
                    fontFamily = TranIconFont.fontFamily,
                    style = TextStyle(color = textColor, fontSize = 18.sp)
                )
            }else{
                Box(
                    contentAlignment = Alignment.Center
                )
                {
                    // hidden icon keeps the same size as the signed state
                    Text(
                        text = "\uea51",
                        modifier = Modifier.graphicsLayer { alpha = 0f },
                        fontFamily = TranIconFont.fontFamily,
                        style = TextStyle(fontSize = 18.sp)
                    )
                    // Tinted with the unsigned text color; at 15dp it sits centred over the
                    // invisible 18sp glyph, which sets the box size.
                    AsyncImageEx(
                        model = "file:///android_asset/vector/points/point.svg",
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
            // The plus sign is prepended unconditionally here, unlike TaskView, which adds it only
            // for non-negative points.
            Text(
                text = "+"+item.points.formatCount(),
                style = CustomFont.defaultStyle.copy(color = textColor)
            )
        }
        Spacer(Modifier.height(2.dp))
        // Label is the sign_in_day string followed by the one-based day number, so index 0 shows
        // day 1; the label turns brand-colored once that day is signed.
        Text(
            text = stringResource(R.string.sign_in_day)+(index+1).formatCount(),
            modifier = Modifier.padding(2.dp),
            style = CustomFont.defaultStyle.copy(
                color = if(item.isSigned) themeColor.brandPrimary else themeColor.textSecondary
            )
        )
    }
}

@Composable
fun SignCard(model: SignPageModel)
{
    val scope = rememberCoroutineScope()
    val themeColor = LocalOsColorScheme.current
    val shape = cornerShape()
    // The state value is cast to LoadingState<DailySignInfo>, which is what types the content
    // lambda's argument; heightIn reserves at least 180dp for the card in every state.
    ReloadableContent(
        modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp),
        state = model.dailySignInfo.state.value as LoadingState<DailySignInfo>,
        onReload = { scope.launch { model.loadDailySignInfo() } }
    )
    {
        val info = it
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            Row(
                modifier = Modifier.fillMaxWidth()
            )
            {
                // Every item gets weight 1f, so the row is split evenly; with seven items each
                // cell takes one seventh of the width.
                info.dailySignItems.forEachIndexed { index, item ->
                    SignDayItem(
                        item = item,
                        index = index,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // The label follows info.isSigned, choosing signed_in or daily_sign_btn, while each
            // tap launches model.sign() in the card's scope.
            OsClickableBox(
                modifier = Modifier.fillMaxWidth().clipWithShape(shape).background(themeColor.brandPrimary, shape),
                contentPadding = PaddingValues(12.dp),
                content = {
                    Text(
                        text = stringResource(if(info.isSigned) R.string.signed_in else R.string.daily_sign_btn),
                        style = CustomFont.style14.copy(themeColor.textPrimary)
                    )
                },
                onClick = {
                    scope.launch{
                        model.sign()
                    }
                }
            )
        }
    }
}
/**
 * Both instances observe the single model.tasks state, so loading, error and reload are shared:
 * reloading from either list refreshes both sections.
 */
@Composable
fun TaskListView(
    daily: Boolean,
    model: SignPageModel
)
{
    val themeColor = LocalOsColorScheme.current
    val shape = cornerShape()
    val scope = rememberCoroutineScope()
    Column {
        Text(
            text = if(daily) stringResource(R.string.daily_tasks) else stringResource(R.string.routine_tasks),
            style = CustomFont.style18.copy(
                color = themeColor.textPrimary,
                fontWeight = FontWeight.SemiBold
            )
        )
        Spacer(Modifier.height(12.dp))
        // The section header sits outside ReloadableContent, so it stays visible while tasks load
        // or fail; the content area keeps a 220dp minimum height.
        ReloadableContent(
            modifier = Modifier.fillMaxWidth().heightIn(min = 220.dp),
            state = model.tasks.state.value as LoadingState<Pair<List<SignTaskItem>, List<SignTaskItem>>>,
            onReload = { scope.launch { model.loadTasks()}}
        )
        {
            val tasks = it
            Column(
                modifier = Modifier.fillMaxWidth().clipWithShape(shape).background(themeColor.layerHigh, shape)
            )
            {
                (if(daily) tasks.first else tasks.second).forEach { item ->
                    TaskView(item = item, completed = daily)
                }
            }
        }
    }
}
/**
 * Draws one task row: icon, name, points with optional progress, and an action button.
 */
@Composable
fun TaskView(
    item: SignTaskItem,
    completed: Boolean
)
{
    val context = LocalContext.current
    val themeColor = LocalOsColorScheme.current
    val controller = LocalNavigatorController.current
    val coroutineScope = rememberCoroutineScope()
    val shape = cornerShape()
    // Completion is exact equality: 3 of 3 counts as complete, 2 of 3 does not, and a
    // completeTimes above rewardNum also does not match.
    val completeState = item.completeTimes == item.rewardNum
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    )
    {
        // Coil loads the icon URL with a crossfade and shows a light-grey placeholder until it
        // arrives; height 48dp with aspect ratio 1 gives a 48x48 cropped square.
        AsyncImage(
            model = ImageRequest.Builder(context).data(item.icon).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.height(48.dp).aspectRatio(1f).clipWithShape(shape),
            placeholder = ColorPainter(Color.LightGray),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.size(12.dp))
        // Weight 1f lets the text column take all width left between the icon and the button, so
        // long names are cut with an ellipsis instead of pushing the button off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        )
        {
            Text(
                text = item.localName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomFont.style14.copy(
                    color = themeColor.textPrimary,
                    fontWeight = FontWeight.SemiBold
                )
            )
            Row {
                AsyncImageEx(
                    model = "file:///android_asset/vector/points/point.svg",
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.size(4.dp))
                // Zero and positive values get a leading plus; negative values are shown by
                // formatCount alone.
                Text(
                    text = (if(item.points >= 0) "+" else "")+ item.points.formatCount(),
                    textAlign = TextAlign.End,
                    style = CustomFont.style14.copy(
                        color = themeColor.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Progress like 1/3 is only shown for tasks rewarded more than once.
                if(item.rewardNum > 1)
                {
                    Spacer(Modifier.size(12.dp))
                    Text(
                        text = item.completeTimes.toString()+"/"+item.rewardNum,
                        style = CustomFont.style14.copy(themeColor.textSecondary)
                    )
                }
            }
        }
        Spacer(Modifier.size(12.dp))
        // A completed task keeps the button visible but at half alpha; widthIn keeps it at least
        // 60dp wide for short labels.
        OsClickableBox(
            modifier = Modifier
                .clip(CircleShape)
                .graphicsLayer { alpha = if(completeState) 0.5f else 1f }
                .background(themeColor.brandPrimary, CircleShape)
                .widthIn(min = 60.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            content = {
                Text(
                    text = stringResource(if(completeState) R.string.completed else R.string.go_complete),
                    style = CustomFont.style14.copy(Color.White)
                )
            },
            onClick = {
                if(!completeState){
                    // Taps on completed tasks do nothing, and a task without taskPageUrl also
                    // ignores taps.
                    item.taskPageUrl?.let {
                        // handleLink is launched in TaskView's scope, passing null for its third
                        // argument along with the navigator controller.
                        coroutineScope.launch {
                            SpecialUtil.handleLink(context, it, null, controller)
                        }
                    }
                }
            }
        )
    }
}
