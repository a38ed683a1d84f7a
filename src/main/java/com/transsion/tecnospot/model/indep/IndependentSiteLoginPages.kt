package com.transsion.tecnospot.model.indep

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Prefs.Companion.InDependentSiteAccountInfo
import com.transsion.tecnospot.model.Prefs.Companion.IndependentSiteAccountLoginInfo
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

/**
 * The site's own login: account and password; a login that succeeds pops the account info that
 * the login model stores.
 */
@Composable
fun IndependentSiteLoginPage(loginModel: IndependentSiteLoginModel) {
    val nav = LocalNavigatorController.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var account by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Column(Modifier.padding(16.dp)) {
        TextField(account, { account = it }, label = { Text(stringResource(R.string.mine_account)) })
        TextField(
            password, { password = it }, label = { Text(stringResource(R.string.password)) },
            visualTransformation = PasswordVisualTransformation()
        )
        Button(onClick = {
            scope.launch {
                runCatching { loginModel.loginWithAccountInfo(account to password, null, true)!! }
                    .onSuccess {
                        val loginInfo = IndependentSiteAccountLoginInfo(account to password, it.userInfo.id, it.linkedTecnoId)
                        nav.pop(InDependentSiteAccountInfo(loginInfo, it))
                    }
                    .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
            }
        }) { Text(stringResource(R.string.login)) }
    }
}

/** Asks whether the site account is to be linked to the main account; pops true or false. */
@Composable
fun AccountBindPage(loginModel: IndependentSiteLoginModel, accountLoginInfo: IndependentSiteAccountLoginInfo) {
    val nav = LocalNavigatorController.current
    Column(Modifier.padding(16.dp)) {
        Text(stringResource(R.string.bind_site_account, accountLoginInfo.nameAndPw.first))
        Button(onClick = { nav.pop(true) }) { Text(stringResource(R.string.confirm)) }
        TextButton(onClick = { nav.pop(false) }) { Text(stringResource(R.string.cancel)) }
    }
}
