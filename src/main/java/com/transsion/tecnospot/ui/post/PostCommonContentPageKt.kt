/*
 * Builds a post editor screen in Compose, with fields for topic, title, content, mentions, media
 * and recommended products, plus save-draft and publish buttons. PostCommonContentPage decides
 * which draft to load. When a post id is given and a local draft exists for it, the page asks the
 * user before restoring it. It then initializes a shared PostCommonContentPageModel and hands that
 * model to PostCommonContentBody. The body reads the model's state and changes it through the
 * host's suspend pickers. Publishing is handed to PostSubmitValidator. PushButton and
 * TextFieldPretty are reusable building blocks, and PostPageCompose shows averaged upload progress
 * for the same model.
 */
@file:JvmName("PostCommonContentPageKt")

package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.indep.siteModelState as LocalIndependentSiteModel
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.formatCount
import com.transsion.tecnospot.ui.indep.ProductSelectorPage
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsButtonInfo
import com.transsion.tecnospot.ui.others.OsProgressDialog
import com.transsion.tecnospot.ui.others.OsTextAlertDialogAnyOptions
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.FadeTransition
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Opens the editor for a new post or an existing one. Every argument is optional, and a null
 * picker hides or disables the control that would call it. The draft argument is loaded directly
 * unless postTid finds a saved local draft that the user chooses to restore.
 */
@Composable
fun PostCommonContentPage(
    draft: PostDraftEntity? = null,
    postTid: Long? = null,
    initTopic: TopicItem? = null,
    titlePlaceholder: String? = null,
    contentPlaceholder: String? = null,
    uploadItems: List<UploadFileItem>? = null,
    canPublishTopic: Boolean = true,
    showBottomOptions: Boolean = true,
    onTopicPick: (suspend () -> TopicItem?)? = null,
    onMentionPick: (suspend () -> UserMin?)? = null,
    onMediaPick: (suspend (Boolean?, Int?) -> List<UploadFileItem>?)? = null,
) {
    // When no placeholder is passed in, string resources are used. These hints do not reach the
    // fields directly: they go to initStates, and the fields show them back as model.noticeTitle
    // and model.noticeContent.
    val titleHint = titlePlaceholder ?: stringResource(R.string.publish_post_title_notice)
    val contentHint = contentPlaceholder ?: stringResource(R.string.publish_post_content_notice)

    // The pickers are the host screen's: the topic list, the user picker and the media picker
    // each suspend until they deliver their result (null when the user backs out).
    val selectUserFn: (suspend () -> UserMin?)? = onMentionPick

    // video: true picks videos only, false images only, null both; at most maxCount items (9 by default).
    val selectImageFn: (suspend (Boolean?, Int?) -> List<UploadFileItem>?)? = onMediaPick?.let { pick ->
        remember(pick) {
            { video: Boolean?, maxCount: Int? -> pick(video, maxCount ?: 9) }
        }
    }

    val context = LocalContext.current
    val nav = LocalNavigator.current
    // The model is remembered without keys, so it survives recomposition but is rebuilt if the
    // page leaves composition. Both the effect below and the body work on this same instance.
    val model = remember { PostCommonContentPageModel() }

    // Keyed on Unit, so it runs once per entry into composition. Later changes to draft, postTid
    // or the other arguments do not run it again.
    LaunchedEffect(Unit) {
        var draftToLoad = draft
        // Without a postTid, no database lookup happens and the passed-in draft is used as it is.
        if (postTid != null) {
            runCatching {
                // A locally saved draft for this post exists: ask whether to restore it.
                val saved = PostDraftDatabase.Companion.getDatabase().draftDao().getByTid(postTid).firstOrNull()
                if (saved != null) {
                    // The effect suspends on this deferred until the dialog is popped. The onPop
                    // callback turns the pop result into a Boolean, so any result other than true,
                    // including null, keeps the passed-in draft.
                    val restore = CompletableDeferred<Boolean>()
                    nav.push(
                        animation = FadeTransition,
                        onPop = { restore.complete(it == true) },
                        content = { RestoreDraftDialog(nav) },
                    )
                    if (restore.await()) {
                        draftToLoad = saved
                    }
                }
            }.onFailure {
                // Cancellation is rethrown so that leaving the screen, even while the restore
                // dialog is waiting, stops the effect instead of showing an error.
                if (it is CancellationException) throw it
                SpecialUtil.showError(context, throwable = it)
                // On any other failure the error is shown and the effect ends here. In that case
                // neither initStates nor addUploadItems runs for this entry.
                return@LaunchedEffect
            }
        }
        // Runs only after the restore question has been answered. The page's uploadItems are added
        // afterwards, on top of whatever state initStates has set up.
        model.initStates(context, draftToLoad, postTid, initTopic, titleHint, contentHint)
        // Media handed in by the screen that opened the editor join the post's uploads.
        uploadItems?.let { model.addUploadItems(it) }
    }

    ScriptMapping(ScriptMappingType.ByMinLength()) {
        PostCommonContentBody(model, canPublishTopic, showBottomOptions, onTopicPick, selectUserFn, selectImageFn)
    }
}

/** Asks whether to continue from the draft saved for the post; pops true for yes, false for no. */
@Composable
private fun RestoreDraftDialog(nav: NavigatorController) {
    // The No button pops false and the Yes button pops true. These values feed the onPop callback
    // that completes the restore deferred in PostCommonContentPage.
    OsTextAlertDialogAnyOptions(
        stringResource(R.string.tip),
        stringResource(R.string.tip_edit_from_draft),
        listOf(
            OsButtonInfo(stringResource(R.string.no), OsButtonColor.Normal, false) { nav.pop(false) },
            OsButtonInfo(stringResource(R.string.yes), OsButtonColor.Highlight, true) { nav.pop(true) },
        ),
    )
}

/**
 * The editor: topic, title, content, mentioned users and media, with the buttons that pick them,
 * save a draft and publish.
 */
@Composable
private fun PostCommonContentBody(
    model: PostCommonContentPageModel,
    canPublishTopic: Boolean,
    showBottomOptions: Boolean,
    onTopicPick: (suspend () -> TopicItem?)?,
    selectUserFn: (suspend () -> UserMin?)?,
    selectImageFn: (suspend (Boolean?, Int?) -> List<UploadFileItem>?)?,
) {
    val scope = rememberCoroutineScope()
    val nav = LocalNavigator.current
    val scheme = LocalOsColorScheme.current
    val context = LocalContext.current
    // The snackbar host state is shared by the SnackbarHost below and PostSubmitValidator, so the
    // validator's messages appear over this page.
    val hostState = remember { SnackbarHostState() }
    // The running submit, which the upload dialog's Cancel stops.
    val postJobState = remember { mutableStateOf<Job?>(null) }
    // The post event manager is read from the composition and passed to PostSubmitValidator
    // together with the model, scope, navigator and job holder.
    val postEvents = LocalPostEventManager.current
    Box(Modifier.fillMaxSize()) {
    // The whole column scrolls. Status bar padding is applied before the inner padding, so the
    // 16.dp sits below the status bar.
    Column(
        Modifier
            .fillMaxSize()
            .background(scheme.layerHigh)
            .statusBarsPadding()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The line shows "# " plus the topic name once a topic is set, and a pick prompt
        // otherwise. It is clickable only when canPublishTopic is true and a topic picker exists.
        val topic = model.topic
        Text(
            topic?.let { "# ${it.name}" } ?: stringResource(R.string.post_topic_pick),
            color = if (topic != null) scheme.brandPrimary else scheme.textInfo,
            fontSize = 14.sp,
            modifier = Modifier.clickable(enabled = canPublishTopic && onTopicPick != null) {
                // The pick runs in the composition's scope, so it is cancelled if the page leaves.
                // A null result, such as the user backing out, leaves the current topic unchanged.
                scope.launch { onTopicPick?.invoke()?.let { model.setTopic(it) } }
            },
        )
        // The title is a single line capped at 100 characters. Because maxLength is set,
        // TextFieldPretty also shows a counter such as "12/100".
        TextFieldPretty(
            modifier = Modifier.fillMaxWidth(),
            outerModifier = Modifier.padding(vertical = 12.dp),
            textFieldState = model.titleState,
            lineLimits = TextFieldLineLimits.SingleLine,
            placeholder = model.noticeTitle ?: "",
            maxLength = 100,
        )
        // The content field has no maxLength, so it gets neither an input limit nor a counter row.
        // Its minimum height of 160.dp keeps an empty body visible.
        TextFieldPretty(
            modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
            outerModifier = Modifier.padding(vertical = 12.dp),
            textFieldState = model.contentState,
            lineLimits = TextFieldLineLimits.MultiLine(),
            placeholder = model.noticeContent ?: "",
        )
        model.atUsers.forEach { Text("@${it.name}", color = scheme.brandPrimary, fontSize = 14.sp) }
        // Each upload is listed by name, falling back to its url when the name is empty.
        model.uploadItems.forEach { Text(it.name.ifEmpty { it.url }, color = scheme.textSecondary, fontSize = 12.sp) }
        // The recommended products, where the site has its own store: the row opens the product
        // selector, whose choice (site, currency, items) PostResultCallback puts into the post.
        LocalIndependentSiteModel.current?.let { siteModel ->
            val recommended = model.recommendedState.observableState.value
            // The count is 0 both when nothing is recommended yet and when the list is empty. In
            // either case the row uses textInfo instead of brandPrimary.
            val count = recommended?.items?.size ?: 0
            Row(
                Modifier.padding(top = 12.dp).fillMaxWidth().clip(RoundedCornerShape(6)).background(scheme.layerHigh)
                    .clickable {
                        // The selector starts from the currently recommended items. The site model
                        // is provided again inside the pushed content so the selector reads the
                        // same site model as this row.
                        nav.push(onPop = PostResultCallback(model, 0)) {
                            CompositionLocalProvider(LocalIndependentSiteModel provides siteModel) { ProductSelectorPage(recommended?.items.orEmpty()) }
                        }
                    }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The count is appended only when it is positive, e.g. the title plus " (3)".
                val title = stringResource(R.string.recommend_items) + (count.takeIf { it > 0 }?.let { " (${it.formatCount()})" } ?: "")
                Text(title, Modifier.weight(1f), color = if (count > 0) scheme.brandPrimary else scheme.textInfo, fontSize = 12.sp)
                Text("\ue905", color = scheme.textSecondary, fontSize = 14.sp, fontFamily = TranIconFont.fontFamily)
            }
            recommended?.items?.forEach { Text(it.name, color = scheme.textSecondary, fontSize = 12.sp) }
        }
        // When showBottomOptions is false, neither the mention button nor the media button is
        // shown, even if their pickers exist.
        if (showBottomOptions) {
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (selectUserFn != null) {
                    PushButton(text = stringResource(R.string.post_mention)) {
                        // A picked user is added to the mention list. A null result adds nothing.
                        scope.launch { selectUserFn()?.let { model.addAtUser(it) } }
                    }
                }
                if (selectImageFn != null) {
                    PushButton(text = stringResource(R.string.post_add_media)) {
                        // The model's pending-upload flag is passed as the picker's video
                        // argument. The count is passed as null, so the wrapper in
                        // PostCommonContentPage substitutes 9.
                        scope.launch { selectImageFn(model.getHasPendingUpload(), null)?.let { model.addUploadItems(it) } }
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            PushButton(text = stringResource(R.string.post_save_draft), color = scheme.textTertiary) {
                scope.launch {
                    // The page is popped only after saveToDraft succeeds. On failure the error is
                    // shown and the editor stays open, while cancellation is rethrown as in the
                    // load effect.
                    runCatching { model.saveToDraft() }.onSuccess { nav.pop() }.onFailure {
                        if (it is CancellationException) throw it
                        SpecialUtil.showError(context, throwable = it)
                    }
                }
            }
            // Publish is disabled while postState is Loading, so a second submit cannot start
            // while one is running. Validation and sending are left to PostSubmitValidator.
            PushButton(
                text = stringResource(R.string.post_publish),
                enabled = model.postState.getState() !is LoadingState.Loading,
                onClick = { PostSubmitValidator(model, scope, hostState, context, nav, postEvents, postJobState).invoke() },
            )
        }
    }
    // The snackbar host is a sibling of the scrolling column inside the Box. It therefore stays
    // pinned to the bottom of the screen instead of scrolling with the content.
    SnackbarHost(hostState, Modifier.align(Alignment.BottomCenter).padding(16.dp))
    }
}

/** The upload dialog shown while a post is submitted: progress of its uploads, and Cancel. */
@Composable
internal fun PostPageCompose(model: PostCommonContentPageModel, onSend: () -> Unit, onCancel: () -> Unit) {
    val uploads = model.uploadItems
    // Progress is the mean of each upload's progress value, and 0 when there are no uploads. For
    // example, two items at 0.5 and 1.0 give 0.75. Tapping the dialog calls onCancel.
    OsProgressDialog(
        text = stringResource(R.string.uploading),
        title = stringResource(R.string.cancel),
        progress = { if (uploads.isEmpty()) 0f else uploads.sumOf { it.progress.floatValue.toDouble() }.toFloat() / uploads.size },
        tap = onCancel,
    )
}

/**
 * A compact single-line button whose label is ellipsized. It is clickable only when enabled and
 * given an onClick, and when disabled it takes the theme's textDisable color instead of color.
 */
@Composable
fun PushButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    color: Color = Color(0xFF008BFF),
    onClick: (() -> Unit)? = null,
) {
    val shape = RoundedCornerShape(6)
    // The clip comes before the background so that both the fill and the touch ripple follow the
    // rounded shape.
    var buttonModifier = modifier
        .heightIn(min = 26.dp)
        .clip(shape)
        .background(if (enabled) color else LocalOsColorScheme.current.textDisable, shape)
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

/**
 * A BasicTextField with a faded placeholder drawn under the text while it is empty. When maxLength
 * is given, it adds an input limit and a length counter, and an optional trailing slot shares the
 * counter's right-aligned row.
 */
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
        inputTransformation = InputTransformation.maxLength(maxLength)
    }
    // The decorator lays out the placeholder and the input, then the counter row, inside
    // outerModifier. The caller's modifier sizes the field itself.
    BasicTextField(
        state = textFieldState,
        modifier = modifier,
        inputTransformation = inputTransformation,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        lineLimits = lineLimits,
        cursorBrush = SolidColor(scheme.brandPrimary),
        decorator = TextFieldDecorator { innerTextField ->
            Column(outerModifier) {
                Box {
                    // The placeholder sits in the same Box as the input and is drawn first, so the
                    // cursor and the text appear over it. It disappears as soon as one character
                    // is typed.
                    if (textFieldState.text.isEmpty()) {
                        Text(
                            placeholder,
                            color = scheme.textPrimary.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                            maxLines = if (lineLimits == TextFieldLineLimits.SingleLine) 1 else Int.MAX_VALUE,
                        )
                    }
                    innerTextField()
                }
                // The row is left out entirely when there is neither a counter nor a trailing
                // slot, so plain fields take no extra height.
                if (maxLength != null || trailing != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        trailing?.invoke()
                        if (maxLength != null) {
                            // The counter shows the current length against the limit, for example
                            // "100/100". Text that is already longer at composition can show a
                            // higher first number, because the limit is then not applied.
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
