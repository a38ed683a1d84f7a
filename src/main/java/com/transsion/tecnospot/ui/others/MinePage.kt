package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R

/**
 * The actions at the top right of the View home (homeframent.HomeFragment): the ranking and the
 * message centre, each running the handler that the home hands in.
 */
fun createHomeActionView(context: Context, onRankingClick: () -> Unit, onMessageClick: () -> Unit): ComposeView =
    ComposeView(context).apply {
        setContent {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                BasicText(stringResource(R.string.home_action_ranking), Modifier.clickable(onClick = onRankingClick).padding(4.dp))
                BasicText(stringResource(R.string.home_action_messages), Modifier.clickable(onClick = onMessageClick).padding(4.dp))
            }
        }
    }
