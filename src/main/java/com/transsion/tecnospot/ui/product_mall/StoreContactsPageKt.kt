/*
 * Lists a store's contacts as rows of a name and a phone number, and a non-empty number can be
 * tapped to place a call. StoreContactsPage wraps StoreContactsContent in ScriptMappingFoldable.
 * The content applies ThemeV2 and builds a scaffold titled with the store_contacts string. It then
 * feeds each pair to StoreContactItem inside a LazyColumn. Each pair is read as name first and
 * phone second, and an empty part is shown as "-".
 */
@file:JvmName("StoreContactsPageKt")
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.AsyncImageEx

@Composable
fun StoreContactsPage(contacts: List<Pair<String, String>>) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        StoreContactsContent(contacts)
    }
}

/**
 * The page's body: the contacts under the store_contacts title, each row a [StoreContactItem],
 * with a divider between rows (none after the last).
 */
@Composable
fun StoreContactsContent(contacts: List<Pair<String, String>>) {
    ThemeV2 {
        val colorScheme = LocalOsColorScheme.current
        // The padding that ScaffoldTemplate supplies is applied first in the chain, so the
        // background and the list sit inside it.
        ScaffoldTemplate(stringResource(R.string.store_contacts)) { padding ->
            LazyColumn(Modifier.padding(padding).fillMaxSize().background(colorScheme.layerHigh)) {
                itemsIndexed(contacts) { index, pair ->
                    Column {
                        StoreContactItem(pair)
                        // A divider follows every row except the last; with three contacts,
                        // dividers follow indices 0 and 1 only, and a single contact gets none.
                        if (index + 1 < contacts.size) {
                            HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = colorScheme.fillWeaker)
                        }
                    }
                }
            }
        }
    }
}

/**
 * One contact row with a name half and a phone half. Both halves use weight(1f, fill = false), so
 * each may take up to half the width but shrinks to its content when shorter.
 */
@Composable
 fun StoreContactItem(item: Pair<String, String>,) {
    val context = LocalContext.current
    val theme = LocalOsColorScheme.current
    val textStyle = CustomFont.bodyStyle.copy(
        color = theme.textPrimary
    )
    // Destructures the pair, so the order of the pair decides which value is shown as the name and
    // which as the phone.
    val (username,phone)= item
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(
            horizontal = 16.dp,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImageEx(
                "file:///android_asset/vector/store/v3/store_contact_person.svg",
                null,
                modifier = Modifier.size(15.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(theme.brandPrimary)
            )
            // This spacer adds to the spacedBy gap, so the name sits 8dp from its icon while the
            // phone sits 4dp from its icon.
            Spacer(modifier = Modifier.width(4.dp))
            // On a non-null String, isNullOrEmpty is the same as an empty check; an empty name is
            // shown as "-", and a long name is cut to one line with an ellipsis.
            Text(
                text = if (username.isNullOrEmpty()) "-" else username,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImageEx(
                "file:///android_asset/vector/store/v3/store_contact_phone.svg",
                null,
                modifier = Modifier.size(15.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(theme.brandPrimary)
            )
            // The phone text falls back to "-" in the same way as the name.
            val value = if (phone.isNullOrEmpty()) "-" else phone
            var style = textStyle
            // Only a non-empty phone number is styled as a link and made clickable.
            val takeIf = if (phone.isNullOrEmpty()) null else phone
            // When a number is present, the style switches to the brand colour, medium weight and
            // underline, so the link looks different from plain text.
            takeIf?.also {
                style = textStyle.copy(
                    color = theme.brandPrimary,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline
                )
            }
            val weightModifier = Modifier.weight(1f, fill = false)
            // For a non-empty number, run returns the weight modifier with a click handler that
            // builds CallPhoneAction from the context, the phone and 0 and invokes it. Otherwise
            // the elvis falls back to the bare weight modifier, so "-" does nothing when tapped.
            val modifier = takeIf?.run {
                weightModifier
                    .clickable { CallPhoneAction(context, phone, 0).invoke() }
            } ?: weightModifier
            // Shows either the styled number or the plain "-" on a single line, with an ellipsis
            // if it is too long.
            Text(
                text = value,
                modifier = modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        }
    }
}
