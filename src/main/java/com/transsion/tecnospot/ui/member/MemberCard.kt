/*
 * Draws member-tier cards and the member corner screen in Compose. Both card variants turn
 * memberClass.tripleRGBA into a list of gradient colours, a text colour and an icon colour, each
 * passed through OsColorScheme.autoDarkModeColor2, and then stack three layers in a Box: a
 * horizontal gradient background, a faded SVG anchored top end, and the tier icon loaded with
 * Coil, with the text drawn last on top. MemberCornerRaw asks TecnoIdLoginModel to refresh user
 * info once, shows MemberCard only when the logged-in info carries a member class, and then shows
 * MemberCornerEntries, while MemberCorner wraps it in ScriptMapping. LargeRichButton stands apart:
 * it draws an image tile with a title and subtitle and opens bean.link in an external activity on
 * tap.
 */
package com.transsion.tecnospot.ui.member

import android.content.Intent
import android.graphics.Shader
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.o2_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.applyImageStyle
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlin.math.min

val defaultIndex = 0

/**
 * Full-size card, 336dp wide, showing the class name in a pill and the growth point count; tapping
 * anywhere on it pops the navigator.
 */
@Composable
fun MemberCard(
    memberClass: MemberClass2,
    growthPoint: Int
) {
    val navigator = LocalNavigatorController.current
    // tripleRGBA destructures as (gradient colour list, text colour, icon colour), and each is
    // mapped for dark mode; bgColor stays a list so it can feed the shader directly.
    val (bgColor, textColor, iconColor) = memberClass.tripleRGBA.let { (colors, text, icon) ->
        Triple(
            colors.map { OsColorScheme.autoDarkModeColor2(it) },
            OsColorScheme.autoDarkModeColor2(text),
            OsColorScheme.autoDarkModeColor2(icon)
        )
    }
    // The unmapped third colour fills the pill, whereas the mapped iconColor is used only by the
    // growth line.
    val rawIconColor = memberClass.tripleRGBA.third
    val className = I18nUtil.stringForMemberClassName(memberClass)

    // Emits its children straight into the caller's Column, so the pill and the count stack
    // vertically with 12dp between them.
    val header: @Composable () -> Unit = {
        Box(modifier = Modifier.background(color = rawIconColor, shape = CircleShape).padding(12.dp, 8.dp)) {
            Text(
                text = className,
                maxLines = 1,
                style = CustomFont.body.copy(color = textColor, fontWeight = CustomFontWeight.medium)
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = "$growthPoint",
            maxLines = 1,
            style = CustomFont.title.copy(color = textColor, fontWeight = CustomFontWeight.semibold)
        )
    }
    // One-dp rule across the full width, shading from the mapped icon colour to the text colour.
    val growthLine: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Brush.horizontalGradient(listOf(iconColor, textColor)))
        )
    }
    val growthRow: @Composable () -> Unit = {
        Row(modifier = Modifier.fillMaxWidth()) {
            growthLine()
        }
    }

    // The same shape is used for the clip and for the background, so the painted corners and the
    // clipped corners match.
    val shape = cornerShape()

    Box(
        modifier = Modifier
            .width(336.dp)
            .clip(shape)
            .background(
                // Horizontal gradient through the vertical centre of the card
                brush = object : ShaderBrush() {
                    // The size passed in is the drawn area, so the colour stops track the real
                    // width; for example, three colours on a 336dp card put the middle colour at
                    // 168dp.
                    override fun createShader(size: Size): Shader = LinearGradientShader(
                        from = Offset(0f, size.height / 2),
                        to = Offset(size.width, size.height / 2),
                        colors = bgColor
                    )
                },
                shape = shape
            )
            .clickable(onClick = { navigator.pop() })
    ) {
        // Decorative asset, 90dp tall, pinned top end and pushed left by its 100dp end padding; it
        // is declared first so the icon and the text paint over it.
        AsyncImageEx(
            model = "file:///android_asset/vector/member/cat_beard.svg",
            contentDescription = null,
            modifier = Modifier
                .height(90.dp)
                .graphicsLayer { compositingStrategy = CompositingStrategy.ModulateAlpha }
                .drawWithCache {
                    onDrawWithContent {
                        drawIntoCanvas {
                            // The offscreen layer isolates the image, so the DstIn mask below cuts
                            // only the image and not the card background already drawn beneath it.
                            it.saveLayer(Rect(0f, 0f, size.width, size.height), Paint())
                            drawContent()
                            // DstIn keeps the image scaled by the rect's alpha, which runs from
                            // opaque black at the left to transparent at the right, so at half the
                            // width the image shows at roughly 50%.
                            drawRect (
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color.Black, Color.Transparent),
                                    startX = 0f,
                                    endX = size.width,
                                ),
                                blendMode = BlendMode.DstIn,
                            )
                            // Composites the masked layer back; it must pair with the saveLayer
                            // above or the canvas save stack stays unbalanced.
                            it.restore()
                        }
                    }
                }
                .align(Alignment.TopEnd)
                .padding(end = 100.dp)
        )

        // Tier icon from memberClass.icon, fading in as it loads; it is declared after the SVG so
        // it overlays it.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(memberClass.icon)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(70.dp)
                .height(64.dp)
                .align(Alignment.TopEnd)
                .padding(top = 5.dp, end = 17.dp)
        )

        // Declared last so the text sits above both images.
        Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 16.dp)) {
            header()

            // The growth line and its 14dp gap appear only when the showMemberGrowth setting is
            // on.
            if (SpecialModel.instance.settings().showMemberGrowth) {
                Spacer(modifier = Modifier.height(14.dp))
                growthRow()
            }
        }
    }
}


/**
 * Compact 312dp card, at least 131dp tall, showing the class name, "points/max" and a progress
 * bar; it has no click handling.
 */
@Composable
fun MemberCardSimplified(
    memberClass: MemberClass2,
    growthPoint: Int
) {
    val (bgColor, textColor, iconColor) = memberClass.tripleRGBA.let { (colors, text, icon) ->
        Triple(
            colors.map { OsColorScheme.autoDarkModeColor2(it) },
            OsColorScheme.autoDarkModeColor2(text),
            OsColorScheme.autoDarkModeColor2(icon)
        )
    }
    // The raw, unmapped third colour is used for the points text.
    val rawIconColor = memberClass.tripleRGBA.third
    val text = I18nUtil.stringForMemberClassName(memberClass)

    val max = memberClass.maxPoint
    // Points are capped at the maximum before dividing, so the fill never exceeds 1: 150 of 200
    // gives 0.75, and 250 of 200 gives 200/200 = 1.0; with no maximum the fill is 0.
    val progress = if (max == null) 0f else {
        val currentTemp = max.toInt()
        val point = min(growthPoint, currentTemp)
        point / currentTemp.toFloat()
    }

    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 15.dp)) {
            Text(
                text = text,
                maxLines = 1,
                style = CustomFont.title.copy(color = textColor, fontWeight = CustomFontWeight.semibold)
            )
            Spacer(modifier = Modifier.height(3.dp))
            // Falls back to 0 when there is no maximum, so 150 points shows as "150/0".
            Text(
                text = "$growthPoint/${max ?: 0}",
                maxLines = 1,
                style = CustomFont.body.copy(color = rawIconColor, fontWeight = CustomFontWeight.regular)
            )

            Spacer(modifier = Modifier.height(7.5.dp))
            // The track is 5dp tall, and the 1.5dp padding applied after the background insets the
            // fill, leaving a 2dp-high bar that is 3dp narrower than the track.
            Box(
                modifier = Modifier
                    .background(Color.White.copy(0.6f), shape = CircleShape)
                    .fillMaxWidth()
                    .height(5.dp)
                    .padding(1.5.dp)
            ) {
                // The fill width is progress times the inset width, and it reuses the card's
                // mapped gradient colours so the bar matches the background.
                Box(
                    modifier = Modifier
                        .background(Brush.horizontalGradient(bgColor), shape = CircleShape)
                        .fillMaxWidth(progress)
                        .fillMaxHeight()
                )
            }
        }
    }

    val shape = cornerShape()

    // The padding comes after the background, so the gradient fills the whole card while every
    // child, the images included, is inset by 15dp on the start, end and bottom; the top gap comes
    // from the content's own 15dp padding.
    Box(
        modifier = Modifier
            .width(312.dp)
            .heightIn(min = 131.dp)
            .clip(shape)
            .background(
                // Horizontal gradient through the vertical centre of the card
                brush = object : ShaderBrush() {
                    override fun createShader(size: Size): Shader = LinearGradientShader(
                        from = Offset(0f, size.height / 2),
                        to = Offset(size.width, size.height / 2),
                        colors = bgColor
                    )
                },
                shape = shape
            )
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
    ) {
        AsyncImageEx(
            model = "file:///android_asset/vector/member/cat_beard.svg",
            contentDescription = null,
            modifier = Modifier
                .height(90.dp)
                .graphicsLayer {
                    // ModulateAlpha applies the alpha to each draw call without an extra layer, so
                    // together with alpha 0.1 the masked image shows at one tenth of its strength.
                    compositingStrategy = CompositingStrategy.ModulateAlpha
                    alpha = 0.1f
                }
                .drawWithCache {
                    onDrawWithContent {
                        drawIntoCanvas {
                            // Same left-to-right fade mask as in MemberCard, isolated in its own
                            // layer.
                            it.saveLayer(Rect(0f, 0f, size.width, size.height), Paint())
                            drawContent()
                            drawRect (
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color.Black, Color.Transparent),
                                    startX = 0f,
                                    endX = size.width,
                                ),
                                blendMode = BlendMode.DstIn,
                            )
                            it.restore()
                        }
                    }
                }
                .align(Alignment.TopEnd)
                .padding(end = 100.dp)
        )

        // The 10dp end padding adds to the Box's 15dp, which places the icon 25dp from the card's
        // edge.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(memberClass.icon)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(70.dp)
                .height(64.dp)
                .align(Alignment.TopEnd)
                .padding(top = 5.dp, end = 10.dp)
        )

        // Drawn last so the text and the bar sit above the images.
        content()
    }
}


/**
 * Renders MemberCornerRaw inside ScriptMapping configured with ByWidth(360f), an empty onMapped
 * callback and no density.
 */
@Composable
fun MemberCorner(data: o2_2) {
    ScriptMapping(
        ScriptMappingType.ByWidth(360.0f),
        onMapped = {},
        density = null
    ) {
        MemberCornerRaw(data)
    }
}


/**
 * A 74dp-tall tile clipped to the corner shape, with the text laid over a cropped image; the 60dp
 * end padding keeps the text clear of the right side.
 */
@Composable
fun LargeRichButton(modifier: Modifier, bean: HomeConfigureBean) {
    val context = LocalContext.current

    var buttonModifier = modifier.height(74.dp).clip(cornerShape())
    val link = bean.link
    // A tap handler is attached only for a non-empty link; otherwise the tile ignores taps.
    if (!link.isNullOrEmpty()) {
        // Keyed on link, so the gesture detector restarts and captures the new URI whenever the
        // link changes.
        buttonModifier = buttonModifier.pointerInput(link) {
            detectTapGestures(onTap = {
                runCatching {
                    // NEW_TASK lets the intent start from a context that may not be an Activity,
                    // and runCatching swallows any exception startActivity throws, for example
                    // when no app handles the URI.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            })
        }
    }

    Box(modifier = buttonModifier) {
        AsyncImageEx(
            model = bean.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().applyImageStyle(),
            contentScale = ContentScale.Crop,
            gapless = true
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 60.dp, bottom = 12.dp)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = bean.title,
                maxLines = 1,
                style = CustomFont.title.copy(color = Color(0xCCFFFFFF), fontWeight = CustomFontWeight.semibold)
            )
            // A null subtitle becomes an empty Text, so the 6dp spacing from spacedBy still
            // applies.
            Text(
                text = bean.subtitle ?: "",
                maxLines = 2,
                style = CustomFont.body.copy(
                    color = Color(0xFFFFFFFF).copy(alpha = 0.72f),
                    fontWeight = CustomFontWeight.regular
                )
            )
        }
    }
}


/**
 * Screen body: shows the member card for a logged-in user, then the entries built from data.
 */
@Composable
fun MemberCornerRaw(data: o2_2) {
    val controller = LocalNavigatorController.current

    // Refresh the login info once; failures are ignored
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs only once per entry into composition and not on
        // recomposition.
        runCatching { TecnoIdLoginModel.instance.refreshUserInfo(false) }
    }

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // When loggedInInfo or its memberClass is null, the card and its 13dp spacer are skipped,
        // leaving only the 10dp spacer and the entries.
        TecnoIdLoginModel.instance.loggedInInfo?.let { info ->
            val (memberClass, growthPoint, level) = Triple(info.memberClass, info.user.growthPoint, info.user.level)
            if (memberClass != null) {
                Spacer(modifier = Modifier.height(13.dp))
                MemberCard(memberClass, growthPoint)
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        BoxWithConstraints {
            MemberCornerEntries(data)
        }
    }
}
