/*
 * Builds three parts of the member screen as one composable function object, and the case index
 * chooses which one invoke draws. Case 0 turns a badge list into a picker: a row of badges, an
 * avatar with the selected badge's image over it, and a pill button. Case 1 lays out four
 * order-status entries, and any other index draws a daily sign-in card. Each case casts its
 * untyped captured values back to concrete types, and each click handler is held in remember, so
 * it is rebuilt only when its keys change.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Badge
import com.transsion.tecnospot.model.DailySignInfo
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.clipWithShape
import kotlinx.coroutines.CoroutineScope

/**
 * The meaning of firstArg to thirdArg depends on caseIndex, and the casts in invoke throw if a
 * caller pairs an index with values of other types. The scope is kept apart from the other values
 * and is passed to the click handlers.
 */
class MemberPageContentLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val scope: CoroutineScope?,
    ) : @Composable (Any?) -> Unit {

    /**
     * Fixes caseIndex to 2 and places shape, scheme and model in the first three slots. Since 2 is
     * neither 0 nor 1, instances built this way always draw the sign-in card.
     */
    constructor(
        shape: AbsoluteDalvaVioShape,
        scheme: OsColorScheme,
        scope: CoroutineScope?,
        model: SignPageModel,
    ) : this(2, shape, scheme, model, scope)

    @Composable
    override fun invoke(arg: Any?) {
        // The invoke argument differs by case: it is the badge list in case 0, it is ignored in
        // case 1, and it is a DailySignInfo in the last case.
        when (caseIndex) {
            0 -> {
                val context = firstArg as Context
                val badgeAction = secondArg as Function1<*, *>
                val badge = thirdArg as MutableState<Badge?>
                val badges = arg as List<Badge>
                // An empty list shows only the indicator, so the login lookup and the button below
                // are skipped.
                if (badges.isEmpty()) {
                    EmptyIndicator()
                } else {
                    val scheme = LocalOsColorScheme.current
                    val shape = cornerShape()
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The result may be null when no one is logged in, and the avatar below
                        // then falls back to the default image.
                        val info = TecnoIdLoginModel.getInstance().getLoggedInInfo()
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            content = remember(badges, shape, scheme, context) {
                                // The badge state is passed in but is not one of the remember
                                // keys, so a change of selection does not rebuild this content
                                // lambda.
                                androidx.compose.foundation.gestures.t0(badges, shape, scheme, badge, context, 5)
                            },
                        )
                        Spacer(Modifier.height(12.dp))
                        // Avatar with the selected badge's frame drawn over it
                        Box(
                            modifier = Modifier.size(106.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The avatar is 64dp inside a 106dp box and the badge image fills the
                            // whole box, so the frame reaches (106 - 64) / 2 = 21dp past the
                            // avatar on each side.
                            AsyncImageEx(
                                info?.getUser()?.avatar ?: R.mipmap.ic_user_default,
                                null,
                                Modifier.size(64.dp).clip(CircleShape),
                                contentScale = androidx.compose.ui.layout.g_2.a,
                            )
                            // Reading the state's value here makes this box recompose when the
                            // selected badge changes; with nothing selected, the request's data is
                            // null.
                            val value = badge.value
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(value?.icon)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                        Spacer(Modifier.height(16.dp))
                        // Padding is applied before the clip and the background, so the accent
                        // pill sits 16dp in from each edge rather than filling the full width.
                        OsClickableBox(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .clip(CircleShape)
                                .background(scheme.accent, CircleShape),
                            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                            content = MemberSlotLambda(badge, 1),
                            onClick = remember(scope, badgeAction) {
                                // The badge state is passed but is not a key, so the handler is
                                // rebuilt only when the scope or the badge action changes.
                                MemberClickLambda(scope, 0, badgeAction, badge)
                            },
                        )
                    }
                }
            }
            // Each entry takes weight 1f, so the four share the row width equally after three 4dp
            // gaps.
            1 -> {
                val onOrderClick = firstArg as Function2<*, *, *>
                val controller = secondArg as NavigatorController
                val s = thirdArg as String
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                ) {
                    val order1 = stringResource(R.string.order_pending)
                    // The first three entries share onOrderClick and differ only by the index 1, 2
                    // or 3 given to OrderClickLambda.
                    OrderEntry(
                        Modifier.weight(1f),
                        "file:///android_asset/vector/mine/my_orders/pending.svg",
                        order1,
                        remember(onOrderClick) { OrderClickLambda(1, onOrderClick) },
                    )
                    val order2 = stringResource(R.string.order_picked)
                    OrderEntry(
                        Modifier.weight(1f),
                        "file:///android_asset/vector/mine/my_orders/picked.svg",
                        order2,
                        remember(onOrderClick) { OrderClickLambda(2, onOrderClick) },
                    )
                    val order3 = stringResource(R.string.order_canceled)
                    OrderEntry(
                        Modifier.weight(1f),
                        "file:///android_asset/vector/mine/my_orders/canceled.svg",
                        order3,
                        remember(onOrderClick) { OrderClickLambda(3, onOrderClick) },
                    )
                    val order4 = stringResource(R.string.order_review)
                    // The review entry does not use onOrderClick; its handler is built from the
                    // scope, the controller and the captured string instead.
                    OrderEntry(
                        Modifier.weight(1f),
                        "file:///android_asset/vector/mine/my_orders/review.svg",
                        order4,
                        remember(scope, controller, s) { OrderReviewClickLambda(scope, controller, s) },
                    )
                }
            }
            else -> {
                // This case is reached for every index other than 0 and 1, including the 2 set by
                // the secondary constructor.
                val shape = firstArg as AbsoluteDalvaVioShape
                val scheme = secondArg as OsColorScheme
                val model = thirdArg as SignPageModel
                val info = arg as DailySignInfo
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipWithShape(shape)
                        .background(scheme.cardBackground, shape)
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    val totalText = stringResource(R.string.totally_signed_for_days)
                    // String.format puts info.signedDays into the resource's format specifier,
                    // using the default locale, so the resource needs a specifier that accepts an
                    // Int.
                    Text(
                        String.format(totalText, info.signedDays),
                        style = CustomFont.titleStyle.copy(color = scheme.textPrimary),
                    )
                    val hint = stringResource(R.string.sign_for_days_consencution_to_get_more_points)
                    Text(
                        hint,
                        style = CustomFont.bodyStyle.copy(color = scheme.textSecondary.copy(alpha = 0.7f)),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Each day gets an equal weight, so with seven items, each takes a seventh
                        // of the row after six 4dp gaps. The index is passed along with the item.
                        info.signItems.forEachIndexed { index, item ->
                            SignDayItem(item, index, Modifier.weight(1f))
                        }
                    }
                    Spacer(Modifier.height(6.dp))
                    // The modifier order matters: padding comes before the clip and the graphics
                    // layer, so both act on the inset pill, and the background is drawn inside
                    // that clipped layer.
                    OsClickableBox(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp)
                            .clip(CircleShape)
                            .graphicsLayer(remember(info) { SignLayerLambda(info, 0) })
                            .fillMaxWidth()
                            .background(scheme.accent, CircleShape),
                        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                        content = MemberSlotLambda(info, 4),
                        onClick = remember(info, scope, model) { MemberClickLambda(info, scope, model) },
                    )
                }
            }
        }
    }
}
