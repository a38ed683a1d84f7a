package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An OS dialog that lists [count] options, each a text with a radio button; the option at
 * [selectedIndex] is checked. Tapping an option reports its index.
 */
@Composable
fun OsSingleSelectDialogSimple(
    title: String?,
    count: () -> Int,
    itemText: (Int) -> String,
    selectedIndex: Int?,
    onSelect: (Int?) -> Unit,
) {
    AnyOptionsOsDialog(title, emptyList()) {
        for (index in 0 until count()) {
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(index) }.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OsText(Modifier.weight(1f), itemText(index))
                OsRadioButton(isSelected = index == selectedIndex)
            }
        }
    }
}
