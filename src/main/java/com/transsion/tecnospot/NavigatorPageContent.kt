package com.transsion.tecnospot

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key

import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.siteModelState
import com.transsion.tecnospot.model.user.LoginEventEffect
import com.transsion.tecnospot.ui.member.LocalMessagesPageModel
import com.transsion.tecnospot.ui.member.MessagesPageModel
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController

import com.transsion.tecnospot.model.indep.LoginEventEffect as SiteLoginEventEffect

/**
 * Index 0 runs the site and login effects and then Navigator. Any other index runs Navigator only.
 */
@Composable
fun NavigatorPageContent(controller: NavigatorController, index: Int) {
    when (index) {
        0 -> {
            // Both models are read before the group keyed by the site model.
            val messagesPageModel: MessagesPageModel = LocalMessagesPageModel.current
            val independentSiteModel: IndependentSiteModel? = siteModelState.current
            // Without an independent site only the account's login effect runs.
            if (independentSiteModel == null) {
                LoginEventEffect { messagesPageModel.refresh() }
                Navigator(controller = controller)
                return
            }
            key(independentSiteModel) {
                // The site effect restarts only when the site model changes: it loads the site's info.
                LaunchedEffect(independentSiteModel) {
                    runCatching { independentSiteModel.updateSiteInfoNoCatching() }
                }
                // Depends on both models: a login on the site reloads its member info and the messages.
                SiteLoginEventEffect {
                    independentSiteModel.updateMemberInfo()
                    messagesPageModel.refresh()
                }
                // Depends only on the messages model: a login with the account reloads the messages.
                LoginEventEffect { messagesPageModel.refresh() }
                Navigator(controller = controller)
            }
        }
        else -> Navigator(controller = controller)
    }
}
