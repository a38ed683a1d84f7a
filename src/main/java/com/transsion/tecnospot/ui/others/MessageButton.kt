/*
 * Draws an email icon as a circular tap target in the toolbar icon style. The navigator, context
 * and scope are read during composition so the click lambda can use them later. A tap is always
 * tracked first, then runs either the caller's handler or a sign-in that opens
 * MessageListActivity.
 */
package com.transsion.tecnospot.ui.others

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.message.activity.MessageListActivity
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.ui.iconButtonStyle
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

/**
 * The toolbars' message button: each tap is tracked with the page's name; a given onClick
 * replaces the default, which signs in and opens the message list.
 */
@Composable
fun MessageButton(pageName: String, onClick: (() -> Unit)? = null) {
    val navigator = LocalNavigatorController.current
    val context = LocalContext.current
    // The scope is tied to this composable, so a sign-in still pending when the button leaves the
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    // clip comes before clickable so the press feedback stays inside the circle.
    Icon(
        imageVector = Icons.Filled.Email,
        contentDescription = stringResource(R.string.message_title),
        modifier = Modifier
            .iconButtonStyle()
            .clip(CircleShape)
            .clickable {
                trackClick("home", "message_click") { putString("page", pageName) }
                if (onClick != null) {
                    onClick()
                } else {
                    scope.launch {
                        // Only a true result opens the list; false does nothing, and anything the
                        // call throws is not caught inside this coroutine.
                        if (MainLoginModel.performLoginNoCatching(navigator)) {
                            context.startActivity(Intent(context, MessageListActivity::class.java))
                        }
                    }
                }
            }
            .padding(4.dp)
            .size(24.dp),
        tint = LocalOsColorScheme.current.iconPrimary,
    )
}
