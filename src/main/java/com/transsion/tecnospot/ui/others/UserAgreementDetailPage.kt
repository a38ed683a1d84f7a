/*
 * Shows one of three legal texts (notice, agreement or privacy) as styled text on a scrolling
 * screen. An effect keyed on the current configuration reloads the text on each change. It tries a
 * remote fetch for the normalized current language, falls back to a bundled file read on the IO
 * dispatcher, keeps only the body markup via Jsoup, and puts either the result or an error into a
 * LoadableValue. ReloadableContent reads that state and, once a value exists, renders it in a
 * platform TextView tinted with the theme's primary text colour.
 */
package com.transsion.tecnospot.ui.others

import android.text.Html
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.getNormalizedLanguage
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * 用户条款-详情页
 * 从H5页面获取对应的链接 再取其正文  若获取失败 将使用本地的html
 */
@Composable
fun UserAgreementDetailPage(isNotice: Boolean = false, isAgreement: Boolean = false, isPrivacy: Boolean = false) {

    // Throws IllegalArgumentException during composition when all three flags are false; more than
    // one may be true, and both loaders receive all three flags.
    require(isNotice || isAgreement || isPrivacy)

    val context = LocalContext.current
    // remember keeps one holder across recompositions, so the effect writes into the same object
    // ReloadableContent reads below.
    val state = remember { LoadableValue<String>() }

    // 配置（如语言）变化时重新加载
    LaunchedEffect(LocalConfiguration.current) {
        state.setLoading()
        runCatching {
            // 正文内容需要事先从服务端获取到，再根据不同的语言选用对应的html内容获取正文
            val language = MyApp.instance!!.getCurrentLocale().getNormalizedLanguage()
            // The inner runCatching turns any remote failure into null so the bundled file is
            // tried next; only failures after this point reach onFailure.
            val remoteHtml: String? = kotlin.runCatching {
                // 最好是从服务端获取的对应H5链接来获取html内容，若失败，则使用项目内置好的html文件
                RemoteApi.getInstance().fetchH5Content(language, isNotice, isAgreement, isPrivacy)
            }.getOrNull()
            val html = remoteHtml ?: withContext(Dispatchers.IO) {
                SpecialUtil.loadGdprHtml(context, language, isNotice = isNotice, isAgreement = isAgreement, isPrivacy = isPrivacy)
            }
            // Null here means neither the remote fetch nor the bundled file gave any html; the
            // error carries code 26513.
            if(html == null) {
                state.setError(ExceptionWithErrCode(26513, "Unexpected html parse err"))
            }else {
                // Only the inner markup of body is kept, so head content is dropped; the root
                // element's markup is used if body is null.
                val htmlStr = withContext(Dispatchers.IO) {
                    val doc = Jsoup.parse(html)
                    doc.body()?.html() ?: doc.root().html()
                }
                state.setValue(htmlStr)
            }
        }.onFailure {
            // Failures from the locale lookup (including the !! on a null instance), the bundled
            // load or parsing all end up as the error state.
            state.setError(it)
        }

    }

    AskTheme {
        // The cast narrows the holder's state to LoadingState<String>; the suppression only
        // silences the unchecked-cast warning.
        @Suppress("UNCHECKED_CAST")
        ReloadableContent(
            Modifier
                .background(LocalOsColorScheme.current.bgPrimary)
                .statusBarsPadding()
                .fillMaxSize(),
            state.state.value as LoadingState<String>,
        ) { htmlContent ->
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The colour is read here in composition because the update lambda is not
                // composable and cannot read composition locals itself.
                val primaryTextColor = LocalOsColorScheme.current.textPrimary
                // The view is made once; the colour and the html are set on each update.
                AndroidView(
                    factory = { TextView(it) },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    update = { view ->
                        view.setTextColor(primaryTextColor.toArgb())
                        view.setText(Html.fromHtml(htmlContent, 0, null, null))
                    },
                )
                // Sits at the end of the scrolled column so the last lines can scroll clear of the
                // navigation bar.
                Spacer(Modifier.navigationBarsPadding())
            }
        }
    }
}
