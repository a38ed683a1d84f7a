/*
 * Holds four composable lambdas chosen by kind, each reading its inputs from the same four untyped
 * slots. Kind 0 attaches exposure tracking with a remembered callback. Kind 1 shows a post's menu
 * whose close action hides a bottom sheet. Kind 2 renders the ask screen's refreshable content
 * inside padding. The remaining kind shows a labelled item with content and a click handler. Kinds
 * 0 and 1 cache their callbacks with rememberedValue and updateRememberedValue, so recompositions
 * reuse them until an input changes.
 */
package com.transsion.tecnospot.model

import androidx.compose.foundation.layout.b2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.ask.AskComposableWrapper
import com.transsion.tecnospot.ui.ask.AskRefreshContent
import com.transsion.tecnospot.ui.others.MenuOfPost
import com.transsion.tecnospot.ui.others.OsModalBottomSheetState
import com.transsion.tecnospot.ui.trackExposure
import com.transsion.tecnospot.ui.widget.NestedScrollViewState
import kotlinx.coroutines.CoroutineScope

class ScreenContent(val data: Any?, val triple: Any?, val scope: Any?, val callback: Any?, val kind: Int) :
    (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the labelled-item variant: label is stored in data, itemConfig in triple, content in
     * scope and onClick in callback, with kind fixed at 3 so the else branch handles it.
     */
    constructor(
        label: (Any?, Any?) -> Any?,
        itemConfig: h1.e_2,
        content: (Any?, Any?, Any?) -> Any?,
        onClick: () -> Any?
    ) : this(label, itemConfig, content, onClick, 3)

    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> {
            val timestamp = data as Long?
            val layout = triple as androidx.compose.ui.layout.s_2
            val label = scope as String
            val onEvent = callback as (Any?) -> Any?
            val receiver = modifier as Modifier
            composer as Composer
            composer.startReplaceGroup(1338684507)
            // The literal never changes, so only label or onEvent can force a new
            // ExposureCallback.
            val invalid = composer.changed(label) or composer.changed("product_show") or composer.changed(onEvent)
            var exposureCallback = composer.rememberedValue()
            if (invalid || exposureCallback === Composer.Empty) {
                exposureCallback = ExposureCallback(1, label, onEvent)
                composer.updateRememberedValue(exposureCallback)
            }
            val result = receiver.trackExposure(timestamp, 0.5f, layout, exposureCallback as (Any?, Any?) -> Any?)
            composer.endReplaceGroup()
            result
        }
        1 -> {
            val post = data as Post
            val menu = triple as Triple<*, *, *>
            val coroutineScope = scope as CoroutineScope
            val sheetState = callback as OsModalBottomSheetState
            composer as Composer
            val flags = changed as Int
            if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                // A new scope instance or a changed sheet state rebuilds the close action, so it
                // always targets the current sheet and scope.
                val invalid = composer.changedInstance(coroutineScope) or composer.changed(sheetState)
                var onClose = composer.rememberedValue()
                if (invalid || onClose === Composer.Empty) {
                    onClose = SheetHideAction(0, coroutineScope, sheetState)
                    composer.updateRememberedValue(onClose)
                }
                MenuOfPost(post, menu, onClose as () -> Any?, composer, 0, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        2 -> {
            val model = data as AskActivityModel
            val listState = triple as androidx.compose.foundation.lazy.d0
            val viewState = scope as NestedScrollViewState
            val coroutineScope = callback as CoroutineScope
            val padding = modifier as b2_2
            composer as Composer
            var flags = changed as Int
            // When the caller gave no stability bits for padding (both low bits are 0), compare it
            // here. 4 marks it changed and 2 marks it unchanged. For example, flags 0 with
            // unchanged padding becomes 2, and 2 and 0x13 is 2, not 18, so the body runs.
            if ((flags and 6) == 0) {
                flags = flags or if (composer.changed(padding)) 4 else 2
            }
            if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                val content = e2.b.d(
                    -1814114333, true,
                    androidx.compose.foundation.text.contextmenu.provider.d_2(viewState, model, coroutineScope, listState, 5),
                    composer
                )
                AskRefreshContent(
                    model,
                    listState,
                    padding,
                    e2.b.d(-1239108191, true, AskComposableWrapper(content, 1), composer),
                    composer,
                    flags shl 6 and 0x380 or 0xc30
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val label = data as (Any?, Any?) -> Any?
            val content = scope as (Any?, Any?, Any?) -> Any?
            val onClick = callback as () -> Any?
            val itemScope = modifier as h1.d_2
            composer as Composer
            var flags = changed as Int
            if ((flags and 6) == 0) {
                flags = flags or if (composer.changed(itemScope)) 4 else 2
            }
            if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                // The label is itself composable, so it is invoked with the composer to get the
                // text each time this body runs.
                val text = label(composer, 0) as String
                if (text.isBlank()) {
                    i1.a_2.c("Label must not be blank")
                }
                // Shifting by 9 and masking with 0x1c00 moves itemScope's change bits into the
                // fourth parameter slot, matching its position in this call.
                h1.c_2.a.invoke(Modifier, text, true, itemScope, content, onClick, composer, flags shl 9 and 0x1c00)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
