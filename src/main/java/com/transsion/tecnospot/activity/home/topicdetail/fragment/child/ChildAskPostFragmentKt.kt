/*
 * Renders the detail view of one post read from the view model's postState. It shows a centred
 * spinner while that value is null, then images, title, time, status label, body and a scrolling
 * row of @-names. Posts of post type 65 also get a row of three action buttons. When contentType
 * is 10 the body is HTML shown by RichTextContent in a WebView, and the images are skipped. Each
 * button gets a suspend lambda that runs on the composable's coroutine scope, and the model and
 * context are captured through remember.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child

import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.ask.PostItemViewButton
import com.transsion.tecnospot.ui.formatTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

@Composable
internal fun Content1(model: ChildAskPostViewModel){
    // The scope is tied to this composition and is handed to each action button below, so the
    // model calls it launches share the screen's lifetime.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val state = model.postState
    // Until the post arrives only the spinner is emitted, and the early return skips the rest of
    // the layout.
    if (state.value==null){
        Box(modifier= Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
            CircularProgressIndicator()
        }
        return
    }
    // The non-null assertion cannot fail here because the null case returned above.
    val askData = state.value!!
    BoxWithConstraints {
        val density = LocalDensity.current
        // constraints.maxWidth is in pixels, so it is converted to dp for the image height maths;
        // for example, 1080 px at density 3 gives 360 dp.
        val screenWidth = density.run { constraints.maxWidth.toDp() }
        Column(modifier = Modifier.fillMaxWidth()) {
            // images are skipped for rich text posts
            if (askData.contentType != 10) {
                askData.images.forEachIndexed { index, image ->
                    if (image.height != null && image.width != null){
                        AsyncImage(
                            ImageRequest.Builder(LocalContext.current)
                                .data(image.url)
                                .crossfade(true).build(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height((1f / image.aspectRatio * screenWidth.value).dp)
                                .background(Color.LightGray.copy(alpha = 0.5f)),
                            contentScale = ContentScale.FillWidth
                        )
                    }else{
                        AsyncImage(
                            ImageRequest.Builder(LocalContext.current)
                                .data(image.url)
                                .crossfade(true).build(),
                            contentDescription = null,
                            modifier = Modifier,
                            contentScale = ContentScale.FillWidth
                        )
                    }
                    // Gaps go only between images, never after the last one; three images get two
                    // 2 dp spacers.
                    if (index < askData.images.size -1){
                        Spacer(
                            modifier = Modifier
                                .height(2.dp)
                        )
                    }
                }
                // This gap closes the image block and is left out with it for rich text posts.
                Spacer(
                    modifier = Modifier
                        .height(15.48.dp)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                Text(askData.title,
                    fontSize = 18.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xDE222222)
                )
                Spacer(
                    modifier = Modifier
                        .height(9.5.dp)
                )
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()

                ) {
                    Text(
                        formatTime(askData.createTime),
                        fontSize = 11.sp,
                        lineHeight = 11.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xFFC1C1C1)
                    )
                    // Each status maps to a colour and label; any value outside 1 to 4 shows no
                    // label.
                    val colorPair = when (askData.status){
                        1 -> Color(0xFFFA8D0B) to "Collecting"
                        2 -> Color(0xFF0089FF) to "In process"
                        3 -> Color(0xFF15B54C) to "Resolved"
                        4 -> Color(0xFF666666) to "Verified"
                        else -> {
                            Color(0xFF666666) to ""
                        }
                    }
                    Text(
                        colorPair.second,
                        fontSize = 13.sp,
                        lineHeight = 13.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorPair.first
                    )

                }

                Spacer(
                    modifier = Modifier
                        .height(8.5.dp)
                )


                // A null htmlContent is passed on as an empty string, so the WebView still loads a
                // document.
                if (askData.contentType==10){
                    RichTextContent(askData.htmlContent ?: "")
                }else{
                    Text(askData.content,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                        letterSpacing = 0.09.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color(0xDE555555)
                    )
                }
                // Each entry in users is a JSON object from which the name is read for an @-label.
                val data = askData.users

                // The whole mention block, including its 45 dp top gap, is left out when there are
                // no users.
                if (data.isNotEmpty()){
                    Spacer(
                        modifier = Modifier
                            .height(45.dp)
                    )
                    // The row scrolls sideways, so any number of names stays on one line instead
                    // of wrapping.
                    Row(
                        modifier = Modifier
                            .horizontalScroll(rememberScrollState())
                    ) {
                        // The label is a RowScope extension so it can be called directly inside
                        // the Row's content.
                        val label: @Composable RowScope.(String) -> Unit = { content ->
                            Text(content,
                                fontSize = 11.sp,
                                lineHeight = 11.sp,
                                fontFamily = FontFamily.SansSerif,
                                color = Color(0xFF908695),
                                modifier = Modifier

                            )
                        }
                        // maps a user entry to its uid and display name
                        val userOf = remember {
                            { x: JsonObject ->
                                Pair(x["uid"]!!.jsonPrimitive.int, x["name"]!!.jsonPrimitive.content)
                            }
                        }
                        // The first name is written before the loop so that each later name is
                        // preceded by a 6 dp spacer and no spacer leads the row; users [a, b, c]
                        // render "@a", gap, "@b", gap, "@c".
                        label("@${userOf(data.first()).second}")
                        for (index in 1 until data.size){
                            Spacer(
                                modifier = Modifier
                                    .width(6.dp)

                            )
                            label("@${userOf(data[index]).second}")
                        }
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(12.7.dp)
                )


            }

            // Only post type 65 gets the divider and the Me Too, Push and Solve button row.
            if (askData.postType == 65){
                HorizontalDivider(thickness = 0.5.dp, color = Color(0x1A000000))
                Row(verticalAlignment = Alignment.CenterVertically,modifier = Modifier.fillMaxWidth().height(43.6.dp)){
                    // Once the user has already joined, null is passed instead of an action;
                    // otherwise the remembered lambda is rebuilt only when the model or context
                    // changes.
                    PostItemViewButton(
                        "Me Too",
                        askData.meTooCount,
                        coroutineScope,
                        true,
                        if (askData.isMeToo) null else remember<suspend CoroutineScope.() -> Boolean>(model, context) {
                            { model.meTooUgcPost(context) }
                        })
                    VerticalDivider(modifier = Modifier
                        .padding(vertical = 8.dp),thickness = 0.5.dp,color = Color(0xFFE5E5E5))
                    // Push follows the same pattern as Me Too, keyed on isPushed and pushCount.
                    PostItemViewButton(
                        "Push",
                        askData.pushCount,
                        coroutineScope,
                        true,
                        if (askData.isPushed) null else remember<suspend CoroutineScope.() -> Boolean>(model, context) {
                            { model.pushUgcPost(context) }
                        })
                    VerticalDivider(modifier = Modifier
                        .padding(vertical = 8.dp),thickness = 0.5.dp,color = Color(0xFFE5E5E5))
                    // The Solve count adds answers and comments, e.g. 3 answers and 5 comments
                    // show 8, and its action always returns true after refreshAction finishes.
                    PostItemViewButton(
                        "Solve",
                        askData.answerCount + askData.commentCount,
                        coroutineScope, false,
                        remember<suspend CoroutineScope.() -> Boolean>(model) {
                            {
                                model.refreshAction()
                                true
                            }
                        })
                }
            }
            // An 8 dp light grey strip closes the post and separates it from whatever is placed
            // below.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(Color(0xFFF5F5F5)))
        }
    }
}




/**
 * Hosts a WebView from SpecialUtil inside Compose and loads the given HTML string into it,
 * remembering the loaded string in the view's tag so that recompositions with the same content do
 * not reload the page.
 */
@Composable
fun RichTextContent(content: String) {
    // renders the HTML content in a full-width WebView
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            SpecialUtil.createWebView(context,null).apply {
                // A newly created view may have no layout params yet, so existing params are
                // changed in place and new ones are made only when none are set; in both cases the
                // view is full width and wraps its content height.
                this.layoutParams = this.layoutParams?.apply {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Content is loaded when the view is created; the update block reloads it only
                // when the content changes.
                tag = content
                // A null base URL and null history URL load the string directly as UTF-8 HTML.
                loadDataWithBaseURL(null,content,"text/html","utf-8",null)
            }
        },
        update = { composeView ->
            if (composeView.tag != content) {
                // The tag is updated before loading, so the next recomposition with this same
                // string finds a match and skips the reload.
                composeView.tag = content
                composeView.loadDataWithBaseURL(null,content,"text/html","utf-8",null)
            }
        }
    )
}
