/*
 * Shows the welcome and consent dialog, whose GDPR text loads through loadGdprContent in a
 * coroutine that restarts on every configuration change and appears once it is Ok. Agree gets a
 * handler only after loading ends, whether it succeeded or failed. Agree and Cancel both pop the
 * current screen and report true or false through onResult. The tip line underlines the user
 * agreement and privacy policy labels, and tapping either one calls dismiss.
 */
package com.transsion.tecnospot.ui.others

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StringFormatMatches")
@Composable
fun GdprDialog(
    onBack: ((Boolean) -> Unit)? = null,
    onResult: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val navHost = LocalNavigatorController.current
    val screen = LocalScreen.current
    val lcScope = rememberCoroutineScope()
    // Held in state so that swapping in a new LoadableValue recomposes the dialog.
    val contentState = remember {
        mutableStateOf(LoadableValue<String>())
    }
    // Keeps the running load so the next configuration change can cancel it before starting
    // another.
    val loadJob = remember {
        mutableStateOf<Job?>(null)
    }
    val title = String.format(
        stringResource(R.string.welcome_to_x),
        stringResource(R.string.app_name)
    )
    val cancel = stringResource(R.string.cancel)
    val agreeText = stringResource(R.string.privacy_agreement_agree)
    val userAgreement = stringResource(R.string.user_agreement)
    val privacyPolicy = stringResource(R.string.privacy_policy)
    val rawTip = stringResource(R.string.tip_agree_user_agreement_and_privacy_policy)

    // onBack takes precedence; the default ignores its Boolean, just pops the navigator and is
    // remembered per navHost.
    val dismiss: (Boolean) -> Unit = onBack ?: remember(navHost) {
        { navHost.pop() }
    }

    // Reload the content whenever the configuration (e.g. the locale) changes
    LaunchedEffect(LocalConfiguration.current) {
        // A fresh value is captured before launching, so a cancelled job that still finishes
        // writes only into an instance that is no longer shown.
        contentState.value = LoadableValue()
        val loadingContent = contentState.value
        loadJob.value?.cancel()
        // Launched in the composition's scope rather than the effect's, so only the explicit
        // cancel above or the dialog leaving composition stops it.
        loadJob.value = lcScope.launch {
            loadGdprContent(loadingContent, context)
        }
    }

    val spacing = 2.dp
    val state = contentState.value.state.value
    // Agreeing is only possible once loading has finished
    val onAgree: (() -> Unit)? = if (state is LoadingState.Ok<*> || state is LoadingState.Err) {
        remember(screen, onResult) {
            {
                screen?.pop(null)
                onResult(true)
            }
        }
    } else {
        null
    }
    val onCancel: () -> Unit = remember(screen, onResult) {
        {
            screen?.pop(null)
            onResult(false)
        }
    }

    TwoOptionOsDialog(
        title = title,
        positiveButtonText = agreeText,
        negativeButtonText = cancel,
        onPositive = onAgree,
        onNegative = onCancel,
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
            val loadable = contentState.value
            // Only the Ok state shows the text; loading and error show only the tip line.
            if (loadable.state.value is LoadingState.Ok<*>) {
                BasicText(
                    text = loadable.valueOrNull as String? ?: "",
                    style = TextStyle(fontSize = 13.sp)
                )
            }
            val linkText = buildAnnotatedString {
                val formatted = String.format(rawTip, userAgreement, privacyPolicy)
                append(formatted)
                for (label in listOf(userAgreement, privacyPolicy)) {
                    // Each label is found by its first occurrence in the formatted tip; a label
                    // missing from the translation gets no style and no annotation.
                    val start = formatted.indexOf(label)
                    if (start >= 0) {
                        val end = start + label.length
                        addStyle(
                            SpanStyle(
                                color = Color(0xFF03A9F4),
                                textDecoration = TextDecoration.Underline
                            ),
                            start,
                            end
                        )
                        addStringAnnotation("url", label, start, end)
                    }
                }
            }
            ClickableText(
                text = linkText,
                style = TextStyle(fontSize = 13.sp)
            ) { offset ->
                if (linkText.getStringAnnotations("url", offset, offset).isNotEmpty()) {
                    dismiss(true)
                }
            }
        }
    }
}
