/*
 * Handles a back press on a post content page as a plain function object, with a private stage
 * value choosing between two behaviours. Stage 0 only launches PostCommonContentBackLambda in the
 * captured scope. Stage 1 decides synchronously. If the detail failed to load, it pops the page.
 * Otherwise it rebuilds a draft from the page model and compares it with the stored draftState. A
 * changed, non-blank draft pushes another page with a timed slide transition, and anything else
 * pops.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PostCommonContentPageModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The two public constructors differ only in parameter order, and that order alone picks the
 * stage: scope first gives 0, pageModel first gives 1. Swapping arguments at a call site therefore
 * changes behaviour.
 */
class PostCommonBackHandler private constructor(
    val stage: Int,
    val pageModel: PostCommonContentPageModel,
    val navigator: NavigatorController,
    val scope: CoroutineScope,
) : () -> Unit {
    constructor(
        scope: CoroutineScope,
        pageModel: PostCommonContentPageModel,
        navigator: NavigatorController,
    ) : this(
        stage = 0,
        pageModel = pageModel,
        navigator = navigator,
        scope = scope,
    )

    constructor(
        pageModel: PostCommonContentPageModel,
        navigator: NavigatorController,
        scope: CoroutineScope,
    ) : this(
        stage = 1,
        pageModel = pageModel,
        navigator = navigator,
        scope = scope,
    )

    override fun invoke() {
        // Every stage other than 0 takes the synchronous branch. The public constructors only ever
        // produce 0 or 1.
        when (stage) {
            0 -> {
                scope.launch(block = PostCommonContentBackLambda(pageModel, navigator))
            }

            else -> {
                when {
                    // 如果发生错误，直接关闭页面
                    pageModel.detailState.loadingState is LoadingState.Err -> {
                        navigator.popSync()
                    }

                    // 判断草稿是否修改过
                    else -> {
                        val newDraft = pageModel.buildDraftState()
                        // Both conditions must hold. The rebuilt draft must differ from draftState
                        // and still carry some content. A draft edited back to all-empty fails the
                        // second test and pops directly: no original post, empty title, content,
                        // mentions and uploads, and null recommendations.
                        val hasModified = (
                                pageModel.draftState != newDraft
                                        &&
                                        newDraft.run {
                                            originalPost != null ||
                                                    title.isNotEmpty() ||
                                                    content.isNotEmpty() ||
                                                    atUsers.isNotEmpty() ||
                                                    recommendedItems != null ||
                                                    uploadItems.isNotEmpty()
                                        })
                        // On this path nothing is popped here. popSync runs only for a failed
                        // detail load or an unmodified draft.
                        when {
                            hasModified ->
                                navigator.push(
                                    transition = TimedSlideTransition,
                                    onBackHandler = PostActionLambda3(navigator, 5),
                                    content = PostPageContentLambda(navigator, false, scope, pageModel, 5),
                                )

                            else -> {
                                navigator.popSync()
                            }
                        }
                    }
                }
            }
        }
    }
}
