/*
 * Builds the comment editor, shown as a bottom panel over a dimmed backdrop. CommentInputView
 * wraps CommentInputViewRaw in AskTheme, and the raw composable keeps one CommentInputViewModel
 * whose inputText, mentions, attachments and submitResult drive the whole panel. Text goes through
 * TagHighlightedTextField, which chains input filters and a highlighter built from a mention
 * regex. Picking a user appends an @mention, adds the user to the model and rebuilds that regex.
 * The image button replaces the single attachment, and the send button posts under a loading
 * dialog, then closes the screen with the result data or shows the error.
 */
@file:JvmName("CommentInputViewKt")

package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import com.transsion.tecnospot.ui.others.UserSelectorPage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.then
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.MediaPicker
import com.transsion.tecnospot.ui.widget.SimpleImagePreviewDialog
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.others.OsDialogTextField
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import kotlinx.coroutines.launch
import picker.ImageOnly
import kotlin.Triple
import kotlin.text.Regex

/**
 * Applies AskTheme around CommentInputViewRaw and passes all three arguments through unchanged.
 * The first element of replyTarget is the user named in the reply header; the two Long values are
 * only handed to the model.
 */
@Composable
fun CommentInputView(
    postId: Long?,
    replyTarget: Triple<UserMin, Long, Long>?,
    onCommentResult: ((Boolean) -> Unit)? = null
){
    AskTheme {
        CommentInputViewRaw(
            postId = postId,
            replyTarget = replyTarget,
            onCommentResult = onCommentResult
        )
    }
}

/**
 * The default regex matches @ or # optionally followed by word characters, so both "@" alone and
 * "#news" match.
 */
@Composable
fun TagHighlightedTextField(
    modifier: Modifier,
    textAreaModifier: Modifier,
    regex: Regex = remember { Regex("(@|#)(\\w+)?") },
    textFieldState: TextFieldState,
    lineLimits: TextFieldLineLimits,
    placeholder: String?,
    maxLength: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputTransformation: InputTransformation? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Each filter and the highlighter is keyed on regex, so passing a rebuilt regex, as after
    // picking a user, recreates them; with a fixed key they would keep the first pattern.
    val cutTransformation = remember(regex) {  RegexInputFilter(regex, 0) }
    val cutOutputTransformation = remember(regex) {  RegexInputFilter(regex, 1) }
    val highlightTransformation = remember(regex) { MentionHighlighter(regex) }

    // The input chain runs the caller's transformation first, then the filter built with 1, then
    // the one built with 0; with no caller transformation it starts at the filter built with 1.
    // The highlighter is passed separately.
    OsDialogTextField(
        modifier,
        textAreaModifier,
        textFieldState,
        lineLimits,
        placeholder,
        maxLength,
        keyboardOptions,
        (inputTransformation?.then(cutOutputTransformation) ?: cutOutputTransformation).then(cutTransformation),
        highlightTransformation
    )
}

@Composable
fun CommentInputViewRaw(
    postId: Long?,
    replyTarget: Triple<UserMin, Long, Long>?,
    onCommentResult: ((Boolean) -> Unit)?
) {
    // Remembered without keys, so if postId or replyTarget change while this composable stays in
    // the composition, the first model is kept.
    val model: CommentInputViewModel = remember { CommentInputViewModel(postId, replyTarget) }

    val colors: OsColorScheme = LocalOsColorScheme.current

    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    val navController = LocalNavigatorController.current
    val secondaryNav = LocalNavigatorController.current

    // The !! makes a missing LocalScreen throw, so this view must be composed inside a screen.
    val screen = LocalScreen.current!!

    val density = LocalDensity.current
    // The keyboard counts as shown once its bottom inset reaches the navigation bar inset. With a
    // 48 px bar, an IME inset of 0 gives false and 900 gives true, and the panel then pads by the
    // IME inset instead of the bar.
    val isImeVisible = WindowInsets.ime.getBottom(density) >=
            WindowInsets.navigationBars.getBottom(density)
    // Taps on the dimmed backdrop
    val pointInput = remember(screen) {
        // Keyed on screen so the handler pops the current one. Popping with null returns no data,
        // unlike a successful send, which pops with the posted data.
        PointerInputEventHandler {
            detectTapGestures() {
                screen.pop(null)
            }
        }
    }

    // Modifier order matters here. The first background and tap handler cover the whole screen.
    // The padding and wrapContentHeight then push the panel to the bottom, leaving at least 128 dp
    // above it. The second background and tap handler apply to the panel only. The backdrop alpha
    // is 0.65 in dark theme and 0.2 otherwise.
    Column(
        modifier = Modifier
            .pointerInput(Unit, pointInput)
            .background(Color.Black.copy(alpha = if (isSystemInDarkTheme()) 0.65f else 0.2f))
            .fillMaxSize()
            .statusBarsPadding()
            .padding(top = 128.dp)
            .wrapContentHeight(Alignment.Bottom)
            .background(colors.bgPrimary)
            // Taps inside the panel are handled here so they don't reach the backdrop
            .pointerInput(Unit, remember { PointerInputEventHandler { detectTapGestures { } } })
            .padding(
                if (isImeVisible) WindowInsets.ime.asPaddingValues()
                else WindowInsets.navigationBars.asPaddingValues()
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 回复谁
        val targetUser = replyTarget?.first
        // The header appears only when replyTarget is given; with null, the input field sits at
        // the top of the panel.
        if (targetUser != null) {
            Text(
                text = buildAnnotatedString {
                    // Label and name form one AnnotatedString: the label takes the outer tertiary
                    // semi-bold style, while the span gives only the name the primary text color
                    // at style16.
                    append("${stringResource(R.string.reply_to)} ")
                    withStyle(
                        style = CustomFont.style16.copy(
                            color = colors.textPrimary
                        ).toSpanStyle()
                    ) {
                        append(targetUser.name)
                    }
                },
                style = CustomFont.defaultStyle.copy(
                    color = colors.textTertiary,
                    fontWeight = CustomFontWeight.semiBold
                )
            )
            Spacer(Modifier.height(8.dp))
        }

        val focusRequester = remember { FocusRequester() }
        // The action built with 1 is called here and again after each picked mention. Its result
        // is held in mutableStateOf, so a new regex recomposes the text field and, through the
        // remember keys there, rebuilds its filters.
        val buildMentionRegex = remember(model) { CommentInputAction(model, 1) }
        val mentionRegex = remember { mutableStateOf(buildMentionRegex()) }

        // Runs once when the panel enters composition, so the field is focused as soon as it
        // opens.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        // 输入框
        TagHighlightedTextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth(),
            textAreaModifier = Modifier
                .heightIn(min = 52.dp),
            regex = mentionRegex.value as Regex,
            textFieldState = model.inputText,
            lineLimits = TextFieldLineLimits.MultiLine(),
            placeholder = stringResource(R.string.add_comment),
            maxLength = 300,
            inputTransformation = remember { NewlineLimitFilter() },
        )

        // Both pickers mutate the list in place and then reassign the state; only the first item
        // is ever previewed.
        val uploadImgs = model.attachments.state.value
        val first = uploadImgs.firstOrNull()

        if (first != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // Tapping the thumbnail opens a preview of the first attachment's url on the secondary
            // navigator. The handler is keyed on first, so a new pick gets a new handler. The
            // round icon at the top end calls the action built with 2 on the model.
            Box(
                modifier = Modifier
                    .clickable(onClick = remember(secondaryNav, first) {
                        { secondaryNav.pushSync { SimpleImagePreviewDialog(first.url) } }
                    })
            ) {
                // The thumbnail is 120 dp tall and between 40 and 180 dp wide.
                AsyncImage(
                    model = first.url,
                    contentDescription = null,
                    modifier = Modifier
                        .height(120.dp)
                        .widthIn(40.dp, 180.dp)
                )
                // 图标
                Text(
                    text = "\ue90e", modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(colors.fill40)
                        .clickable(onClick = remember<() -> Unit>(model) { { CommentInputAction(model, 2).invoke() } })
                        .padding(4.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontFamily = TranIconFont.fontFamily
                    )
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // 工具栏：图片
        Row(verticalAlignment = Alignment.CenterVertically) {
            val atColorFilter = ColorFilter.tint(colors.textTertiary)
            // The @ icon measures 20 sp times 1.7, which is 34 sp. This is converted to pixels for
            // the decode size and to dp for the layout size, so the two match; at density 2 and
            // font scale 1 it is 68 px.
            val atSizePx = with(LocalDensity.current) { (20.sp * 1.7f).toPx() }.toInt()
            // The @ button opens the user picker over the editor; the picked user comes back as a
            // mention (PostPageLambda2 branch 1, PostCommentLambda kind 0) and the picker closes.
            val pickMention: () -> Unit = remember(secondaryNav, model) {
                {
                    secondaryNav.push {
                        // The mention is added and its state reassigned before buildMentionRegex
                        // runs, so the rebuilt regex is computed from the updated model. The
                        // "@name " text, with its trailing space, is appended at the end of the
                        // buffer, not at the cursor.
                        UserSelectorPage { user ->
                            model.mentions.value.add(UserMin(user.uid, user.username, user.avatarImg, user.badgeImg, user.levelIcon))
                            model.mentions.state.value = model.mentions.value
                            mentionRegex.value = buildMentionRegex()
                            model.inputText.edit { append("@${user.username} ") }
                            secondaryNav.pop()
                        }
                    }
                }
            }
            AsyncImageEx(
                model = "file:///android_asset/vector/post/_at.svg",
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(30.dp))
                    .clickable(onClick = pickMention)
                    .size(with(LocalDensity.current) { (20.sp * 1.7f).toDp() }),
                colorFilter = atColorFilter,
                size = coil3.size.Size(atSizePx, atSizePx)
            )

            Spacer(Modifier.width(16.dp))

            // Runs the media picker in the composition scope, asking for one image only. A
            // cancelled pick (null) or an empty list leaves the current attachment as it is.
            val pickImage: () -> Unit = remember(scope, context, model) {
                {
                    scope.launch {
                        val list = MediaPicker.pickMedia(context, ImageOnly, 1)
                        if (list != null) {
                            val item = list.firstOrNull()
                            if (item != null) {
                                val uploadFiles = model.attachments
                                // Clearing first keeps at most one attachment, so a new pick
                                // replaces the old one. The item is built from the picked file's
                                // local path and name.
                                uploadFiles.value.clear()
                                uploadFiles.value.add(UploadFileItem(item.filePath, null, false, item.name, 0, 0))
                                uploadFiles.state.value = uploadFiles.value
                            }
                        }
                    }
                }
            }
            Text(
                text = "\ue95b", modifier = Modifier
                    .clip(RoundedCornerShape(30.dp))
                    .clickable(onClick = pickImage)
                    .padding(4.dp),
                style = TextStyle(
                    color = colors.textTertiary,
                    fontSize = 20.sp,
                    fontFamily = TranIconFont.fontFamily
                )
            )

            // The weighted spacer takes the remaining row width, pushing the send button to the
            // row's end.
            Spacer(Modifier.width(8.dp).weight(1f))

            // derivedStateOf re-evaluates only when the state read inside CommentInputAction
            // changes, not on every recomposition.
            val canSend = remember { derivedStateOf(CommentInputAction(model, 0)) }
            val sendText = stringResource(R.string.topic_reply)
            val sendStyle = CustomFont.style16.copy(
                color = OsColorScheme.autoDarkModeColor2(Color.White, null, false, false, null)
            )
            val sendShape = Modifier.clip(RoundedCornerShape(30.dp))
            // When sending is not allowed, the button is drawn at 40% opacity and gets no click
            // handler, so taps on it do nothing.
            var sendModifier = (if (!(canSend.value as Boolean)) sendShape.alpha(0.4f) else sendShape)
                .background(colors.brandPrimary)
            if (canSend.value as Boolean) {
                // The handler is only created while canSend is true. Its keys cover every value it
                // captures, so a new screen, callback, navigator or context yields a fresh lambda.
                val sendComment: () -> Unit = remember(model, scope, secondaryNav, onCommentResult, screen, context) {
                    {
                        scope.launch {
                            // A null result from the loading run skips everything below: no
                            // callback, no navigation and no error message.
                            val result = DialogUtil.showLoadingDialogAutoDismissNoCatching(secondaryNav) { model.post() }
                            if (result != null) {
                                // The caller hears about both successes and failures, and hears it
                                // before the screen closes.
                                onCommentResult?.invoke(result.isSuccess)
                                // The data or error comes from submitResult rather than from
                                // result.
                                val state = model.submitResult.getState()
                                // On success the screen pops with the posted data as its result.
                                // On an error it stays open and the exception is shown through
                                // SpecialUtil.
                                if (state is LoadingState.Ok) {
                                    screen.pop(state.data)
                                } else if (state is LoadingState.Err) {
                                    SpecialUtil.showError(context, null, state.exception)
                                }
                            }
                        }
                    }
                }
                sendModifier = sendModifier.clickable(onClick = sendComment)
            }

            // The padding comes after clip, background and clickable, so it enlarges the tap area
            // inside the colored rounded shape.
            Text(
                text = sendText,
                style = sendStyle,
                modifier = sendModifier.padding(horizontal = 12.dp, vertical = 4.dp)
            )
        }

    }
}
