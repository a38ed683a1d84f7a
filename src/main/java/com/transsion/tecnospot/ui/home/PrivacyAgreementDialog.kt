/*
 * Shows a consent card over a dimmed full screen and hands the user's choice back through result,
 * which the caller awaits. The two buttons are the only places that complete result. Agreeing
 * writes the cached flag first, then calls onAgreed, and completes result last.
 * PrivacyAgreedAction fits the onAgreed type and switches analytics on.
 */
package com.transsion.tecnospot.ui.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import analytics.Analytics
import com.transsion.lib_domain.CacheUtils
import kotlinx.coroutines.CompletableDeferred

/**
 * The privacy consent asked once at the first start. Agreeing stores that it was shown, runs
 * onAgreed and completes result with true; declining completes it with false (the caller exits).
 */
@Composable
fun PrivacyAgreementDialog(result: CompletableDeferred<Boolean>, context: Context, onAgreed: () -> Unit) {
    // welcome_to_x is used as a format string whose placeholder receives the app name, formatted
    // with the default locale.
    val title = String.format(stringResource(R.string.welcome_to_x), stringResource(R.string.app_name))
    // The arguments go in this order, user agreement then privacy policy, so the resource's
    // placeholders must expect them in that order.
    val tip = String.format(
        stringResource(R.string.tip_agree_user_agreement_and_privacy_policy),
        stringResource(R.string.user_agreement),
        stringResource(R.string.privacy_policy)
    )
    // 0x99 alpha is 153 of 255, so the scrim is black at about 60% opacity.
    Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
        // Modifier order matters: the first 24.dp padding is a margin outside the white card, and
        // the last 20.dp padding is space inside it.
        Column(
            Modifier.padding(24.dp).fillMaxWidth().background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222))
            Text(tip, fontSize = 13.sp, color = Color(0xFF555555))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Declining writes no flag, so the cached value stays unset.
                TextButton(onClick = { result.complete(false) }) {
                    Text(stringResource(R.string.privacy_agreement_disagree), color = Color(0xFF888888))
                }
                // The flag is stored before result completes, so whoever resumes on result already
                // finds it written.
                TextButton(onClick = {
                    CacheUtils.getInstance(context).putBoolean("isShowPrivacyAgreementDialog", true)
                    onAgreed()
                    result.complete(true)
                }) {
                    Text(stringResource(R.string.privacy_agreement_agree), color = Color(0xFF3B9CFC))
                }
            }
        }
    }
}

/** Runs once consent is given: analytics may collect from now on. */
class PrivacyAgreedAction : () -> Unit {
    override fun invoke() {
        Analytics.setEnable(true)
    }
}
