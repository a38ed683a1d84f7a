package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MediaPicker
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.dialogAnimation
import kotlinx.coroutines.CompletableDeferred
import picker.ImageAndVideo
import picker.ImageOnly
import picker.VideoOnly

@Composable
fun PostCommonContentPage(
    draft: PostDraftEntity? = null,
    postTid: Long? = null,
    initTopic: TopicItem? = null,
    titlePlaceholder: String? = null,
    contentPlaceholder: String? = null,
) {
    // Explicit placeholders take priority over the resource strings. The chosen hints are also
    // passed to model.load.
    val titleHint = titlePlaceholder ?: stringResource(R.string.publish_post_title_notice)
    val contentHint = contentPlaceholder ?: stringResource(R.string.publish_post_content_notice)

    // Opens the user picker and suspends until it delivers its result.
    val selectUserFn: suspend () -> Any? = run {
        val nav = LocalNavigator.current
        // Keyed on the navigator, so the lambda is rebuilt only when the navigator changes.
        remember(nav) {
            suspend {
                val result = CompletableDeferred<Any?>()
                nav.push(
                    onResult = { result.complete(it) },
                    content = { SelectUserPage(result) },
                )
                result.await()
            }
        }
    }

    // video: true picks videos only, false images only, null both; at most maxCount items (9 by default).
    val selectImageFn: suspend (Boolean?, Int?) -> List<UploadFileItem>? = remember {
        { video, maxCount ->
            val app = MyApp.instance!!
            val mediaType = when (video) {
                true -> VideoOnly
                false -> ImageOnly
                null -> ImageAndVideo
            }
            // A null result from the picker stays null rather than becoming an empty list.
            MediaPicker.pick(app, mediaType, maxCount ?: 9)?.map { item ->
                UploadFileItem(item.path, null, item.mimeType, item.uri, item.size.width, item.size.height)
            }
        }
    }

    val context = LocalContext.current
    val nav = LocalNavigator.current
    val model = remember { PostCommonContentPageModel() }

    // Keyed on Unit, so this runs once when the page enters composition. Later parameter changes
    // do not reload the model.
    LaunchedEffect(Unit) {
        // Starts with the caller's draft. A saved draft for postTid replaces it only when the user
        // confirms.
        var draftToLoad = draft
        if (postTid != null) {
            runCatching {
                // A locally saved draft for this post exists: ask whether to restore it.
                val saved = PostDraftDatabase.getInstance().postDraftDao().getByPostTid(postTid).firstOrNull()
                if (saved != null) {
                    val restore = CompletableDeferred<Boolean>()
                    nav.push(
                        animation = dialogAnimation,
                        onResult = { restore.complete(it == true) },
                        content = { RestoreDraftDialog(nav) },
                    )
                    // Loading waits here until the dialog returns. If restore is declined, the
                    // draft passed in is kept.
                    if (restore.await()) {
                        draftToLoad = saved
                    }
                }
            }.onFailure {
                model.errorHandler.onError(it)
                // If reading the saved draft fails, the error is reported and model.load is
                // skipped, so the page is never loaded.
                return@LaunchedEffect
            }
        }
        model.load(context, draftToLoad, postTid, initTopic, titleHint, contentHint)
    }

    // The identity mapping is remembered so the same lambda instance is passed on every
    // recomposition.
    ScriptMapping(ScriptMappingType.ByMinLength(), false, remember { { it } }, null) {
        PostCommonContentBody(model, context, selectUserFn, selectImageFn)
    }
}

@Composable
fun PushButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    color: Color = Color(0xFF008BFF),
    onClick: (() -> Unit)? = null,
) {
    // The Int argument is a percentage of the smaller side, e.g. about 1.6dp of corner at the 26dp
    // minimum height.
    val shape = RoundedCornerShape(6)
    var buttonModifier = modifier
        .heightIn(min = 26.dp)
        .clip(shape)
        .background(if (enabled) color else LocalOsColorScheme.current.disabled, shape)
    // The click handler is attached only when enabled and onClick is set, so a disabled button
    // ignores touches.
    if (onClick != null && enabled) {
        buttonModifier = buttonModifier.clickable { onClick() }
    }
    Box(
        modifier = buttonModifier.padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = TextStyle(color = Color.White, fontSize = 12.sp),
        )
    }
}

@Composable
fun TextFieldPretty(
    modifier: Modifier,
    outerModifier: Modifier,
    textFieldState: TextFieldState,
    lineLimits: TextFieldLineLimits,
    placeholder: String,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailing: (@Composable () -> Unit)? = null,
) {
    val scheme = LocalOsColorScheme.current
    val textStyle = TextStyle(color = scheme.textPrimary, fontSize = 14.sp)
    var inputTransformation: InputTransformation? = null
    // The limit only applies while the current text does not already exceed it.
    if (maxLength != null && textFieldState.text.length <= maxLength) {
        // maxLength reverts any edit whose result is still too long, so over-long loaded text
        // would block even deletions until it fits.
        inputTransformation = InputTransformation.maxLength(maxLength)
    }
    BasicTextField(
        state = textFieldState,
        modifier = modifier,
        inputTransformation = inputTransformation,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        lineLimits = lineLimits,
        cursorBrush = SolidColor(scheme.primary),
        decorator = TextFieldDecorator { innerTextField ->
            Column(outerModifier) {
                Box {
                    if (textFieldState.text.isEmpty()) {
                        Text(
                            placeholder,
                            color = scheme.textPrimary.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                            maxLines = if (lineLimits == TextFieldLineLimits.SingleLine) 1 else Int.MAX_VALUE,
                        )
                    }
                    // Drawn after the placeholder inside the same Box, so the text and cursor sit
                    // on top of it.
                    innerTextField()
                }
                if (maxLength != null || trailing != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        trailing?.invoke()
                        if (maxLength != null) {
                            Text(
                                "${textFieldState.text.length}/$maxLength",
                                color = scheme.textPrimary.copy(alpha = 0.4f),
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        },
    )
}
