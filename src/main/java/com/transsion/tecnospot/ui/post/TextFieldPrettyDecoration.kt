/*
 * Decorates a post text field: a rounded, padded background box holds the input, plus an optional
 * counter and trailing content. The input part comes from PostComposableLambda and the counter
 * part from PostListLambda. Each is built as a lambda that takes a Modifier. The layout depends on
 * whether there is any suffix and whether the line limits are SingleLineLimits. With a single
 * line, the suffix sits centered beside the field in a Row. Otherwise it goes below the field in a
 * Column.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.theme.OsColorScheme
import textinput.FieldDecorator
import textinput.LineLimits
import textinput.SelectionStateHolder
import textinput.SingleLineLimits

class TextFieldPrettyDecoration(
    private val colorScheme: OsColorScheme,
    private val counter: Int?,
    private val trailing: (@Composable () -> Unit)?,
    private val textFieldState: LineLimits,
    private val textFieldStyle: SelectionStateHolder,
    private val placeholder: String,
    private val modifier: Modifier,
) : FieldDecorator {

    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // The same shape is used for clipping and for the background, so the fill follows the
        // rounded corners.
        val shape = RoundedCornerShape(6.dp)
        Box(
            modifier = Modifier.clip(shape)
                .background(shape = shape, color = colorScheme.layerHigh)
                .padding(8.dp)
        ) {
            // Both builders are created before the branch, so each layout can pass its own
            // Modifier when it invokes them.
            val decorationBox = PostComposableLambda(
                textFieldState, textFieldStyle, placeholder, colorScheme, innerTextField
            )

            val counterBox = PostListLambda(colorScheme, 3, counter, textFieldStyle)
            if (counter == null && trailing == null) {
                // 没有后缀时，用默认装饰框，不处理行布局
                decorationBox(Modifier)
            } else if (textFieldState is SingleLineLimits) {
                // 单行样式，后缀区域垂直居中
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A weight with fill set to true makes the field take all the width left after
                    // the spacer, counter and trailing content.
                    decorationBox(Modifier.weight(1f, true))
                    Spacer(Modifier.width(4.dp))
                    counterBox(Modifier)
                    trailing?.invoke()
                }
            } else {
                // 非单行样式，后缀区域排在文本框下方
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With fill set to false, the field can grow into the leftover height but is
                    // not forced to fill it. The caller's modifier is applied only in this
                    // multi-line branch.
                    decorationBox(Modifier.weight(1f, false).then(modifier))
                    if (counter != null) {
                        // 文本框与字数统计分离
                        Spacer(Modifier.height(4.dp))
                        counterBox(Modifier.fillMaxWidth(1f))
                    }
                    // This spacer is added even when trailing is null, so the column always ends
                    // with a 4 dp gap.
                    Spacer(Modifier.height(4.dp))
                    trailing?.invoke()
                }
            }
        }
    }
}
