/*
 * Compose page that shows the site account's name and lets the user answer with a confirm or a
 * cancel button. Each button pops the current screen from the navigator that
 * LocalNavigatorController provides. The pop hands a boolean back to whoever pushed the page.
 */
package com.transsion.tecnospot.model.indep

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Prefs.Companion.IndependentSiteAccountLoginInfo
import com.transsion.tecnospot.ui.widget.LocalNavigatorController

/** Asks whether the site account is to be linked to the main account; pops true or false. */
@Composable
fun AccountBindPage(loginModel: IndependentSiteLoginModel, accountLoginInfo: IndependentSiteAccountLoginInfo) {
    // Read during composition, so both button lambdas below capture this navigator.
    val nav = LocalNavigatorController.current
    Column(Modifier.padding(16.dp)) {
        // Only the pair's first element is formatted into the string resource; the second element
        // is never shown.
        Text(stringResource(R.string.bind_site_account, accountLoginInfo.nameAndPw.first))
        Button(onClick = { nav.pop(true) }) { Text(stringResource(R.string.confirm)) }
        // Cancel pops false, so a caller waiting on the result can tell a refusal from a
        // confirmation.
        TextButton(onClick = { nav.pop(false) }) { Text(stringResource(R.string.cancel)) }
    }
}
