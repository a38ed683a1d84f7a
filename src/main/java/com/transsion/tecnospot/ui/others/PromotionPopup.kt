/*
 * Shows a promotion image as a dialog body inside a width-based script mapping. The image's side
 * padding depends on the available width. Tapping the image launches link handling in the
 * navigation controller's coroutine scope, using the item's URL and login flag, and then calls
 * onEnterUrl. The outer clickable box also calls onEnterUrl, so the callback is reachable from two
 * handlers.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import com.transsion.tecnospot.model.PromotionPopup
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.LocalNavController
import kotlinx.coroutines.launch

@Composable
fun PromotionPopupDialog(
    item: PromotionPopup,
    onEnterUrl: (() -> Unit)
) {
    val context = LocalContext.current
    val controller = LocalNavController.current

    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        BoxWithConstraints {
            // Widths under 600 dp get 16 dp padding on each side, and wider ones get 80 dp. For
            // example, a 411 dp wide screen leaves 379 dp for the image.
            val horizontalPadding = if (maxWidth < 600.dp) 16.dp else 80.dp
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onEnterUrl() }
                ) {
                    // The 1080:1296 ratio sets the height from the width, so a 379 dp wide image
                    // is about 455 dp tall.
                    GlideImage(
                        imageModel = {
                            item.fullImage
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1080 / 1296f)
                            .pointerInput(item.url, item.requireLogin) {
                                // The detector is keyed on url and requireLogin, so it restarts
                                // when either changes and does not act on stale values.
                                detectTapGestures {
                                    // The link handling is launched as a coroutine on the
                                    // controller's scope, and a null url becomes an empty string.
                                    controller.scope.launch {
                                        SpecialUtil.handleLink(
                                            context = context,
                                            url = item.url.orEmpty(),
                                            loginRequired = item.requireLogin,
                                            controller = controller
                                        )
                                    }
                                    // This runs right after the launch, without waiting for the
                                    // link handling to finish.
                                    onEnterUrl()
                                }
                            },
                    )
                }
            }
        }
    }
}
