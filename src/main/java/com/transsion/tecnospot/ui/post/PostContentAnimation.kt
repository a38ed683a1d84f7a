/*
 * Renders one of two layouts, chosen by the Boolean second argument of invoke. True gives only a
 * full-width spacer. False gives a horizontally centred column with a top gap the height of the
 * given padding, followed by a reloadable panel. The panel is clipped to the shape, filled with
 * the scheme's layerHigh colour, padded 10 dp on every side, and shows the model's current topic
 * list state.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.OsColorScheme
import kotlinx.coroutines.CoroutineScope

class PostContentAnimation(
    val padding: Dp,
    val shape: Shape,
    val colors: OsColorScheme,
    val model: PostCommonContentPageModel,
    val scope: CoroutineScope,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val v = p2 as Boolean
        if (v) {
            // On this path neither the panel nor its reload callback enters composition, so
            // nothing is remembered for them.
            Spacer(Modifier.fillMaxWidth(1f))
        } else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(padding))
                ReloadableContent(
                    Modifier
                        .clip(shape)
                        .background(colors.layerHigh)
                        .padding(horizontal = 10.dp, vertical = 10.dp),
                    model.topicListState.value,
                    onReload = remember(scope, model) {
                        // The reload callback is remembered by scope and model, so a new instance
                        // is made only when either changes. It is created with kind 2, and the
                        // panel content wraps PostPageLambda for the same model with kind 3.
                        ForYouActionLambda(2, scope, model)
                    },
                    content = rememberComposableLambda(2050392368, true, PostPageLambda(model, 3)),
                )
            }
        }
        return Unit
    }

}
