/*
 * Places a thin full-width divider above a CitySelector and gives the selector two navigation
 * callbacks: one calls dispatchPop(null) and the other calls pop(null).
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.Screen

@Composable
fun CitySelectorContent2(
    colorScheme: OsColorScheme,
    isPopupOpen: Boolean,
    selectedRegion: Pair<Int, String?>,
    navigatorController: Screen,
    modifier: Modifier
) {
    Column(modifier = modifier) {

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 0.5.dp,
            color = colorScheme.fillWeaker
        )
        // The arguments are positional. The first lambda maps to dispatchPop, and the second maps
        // to pop and ignores its single argument.
        CitySelector(
            Modifier,
            isPopupOpen,
            selectedRegion,
            {
                navigatorController.dispatchPop(null)
            },
            { _ ->
                navigatorController.pop(null)
            }
        )
    }
}
