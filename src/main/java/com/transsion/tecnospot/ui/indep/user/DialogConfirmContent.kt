/*
 * Renders the body of a confirmation dialog: a divider on top, then a column that scrolls the
 * caller's content together with a full-width confirm button beneath it. Colors, label, button
 * color and click handler are fixed at construction, while the outer modifier is supplied on each
 * call, so the caller controls sizing.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsRoundedRectButton
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * buttonColor is a raw Long that is handed straight to OsButtonColor.Custom for the confirm
 * button.
 */
class DialogConfirmContent (
    private val colorScheme: OsColorScheme,
    private val content: @Composable ColumnScope.() -> Unit,
    private val label: String,
    private val buttonColor: Long,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorScheme.dividerColor
            )

            // Scrollable body that also holds the confirm button
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(32.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Runs inside the weight(1f) scrolling column, so long content pushes the button
                // down instead of off screen. The weight only takes effect when the passed
                // modifier gives the outer column a bounded height. Padding comes before
                // verticalScroll, so the 32 dp inset stays fixed while the content scrolls inside
                // it.
                content()

                Spacer(Modifier.height(32.dp))

                // remember(onClick) keeps one wrapper lambda per onClick instance, so the button
                // gets a stable handler across recompositions until onClick itself changes.
                OsRoundedRectButton(
                    Modifier.fillMaxWidth().heightIn(min = 44.dp),
                    label,
                    true,
                    OsButtonColor.Custom(buttonColor),
                    onClick = remember(onClick) {
                        { onClick() }
                    },
                )

                // Its height is the navigation bar inset, so at the end of the scroll the button
                // can move clear of the system bar.
                Spacer(Modifier.navigationBarsPadding())
            }
        }
    }
}
