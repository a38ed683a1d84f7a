/*
 * Dispatches on kind to one of three actions driven by the navigator. Kind 0 takes a draft as the
 * second argument and pushes a screen built from it. Kind 1 takes the Composer as the first
 * argument and shows a two-button alert whose texts come from string resources. Any other kind
 * takes a Post and opens its author's user page.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import com.facebook.appevents.cloudbridge.d_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsButtonInfo
import com.transsion.tecnospot.ui.others.OsTextAlertDialogAnyOptions
import com.transsion.tecnospot.ui.widget.NavigatorController

class PostDraftDialogs(
    val navigator: NavigatorController,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val it = p2 as PostDraftEntity
                // The pushed screen's content is a composable lambda that wraps PostScreenContent
                // for this draft with kind 2.
                navigator.push(content = composableLambdaInstance(927586663, true, PostScreenContent(it, 2)))
            }

            1 -> {
                // Only this branch reads the first argument; the other branches cast the second
                // one.
                val context = p1 as Composer
                val title = d_2.L(context, R.string.tip)
                val content = d_2.L(context, R.string.tip_edit_from_draft)
                // Two buttons are given: a normal one labelled with the "no" string, then a
                // highlighted one labelled with the "yes" string. Each runs a NavigateBackAction
                // on the navigator, with kind 6 and kind 7 respectively. Both actions are
                // remembered per navigator.
                OsTextAlertDialogAnyOptions(
                    title,
                    content,
                    listOf(
                        OsButtonInfo(
                            d_2.L(context, R.string.no),
                            OsButtonColor.Normal,
                            false,
                            remember(navigator) { NavigateBackAction(navigator, 6) },
                        ),
                        OsButtonInfo(
                            d_2.L(context, R.string.yes),
                            OsButtonColor.Highlight,
                            true,
                            remember(navigator) { NavigateBackAction(navigator, 7) },
                        ),
                    ),
                )
            }

            else -> {
                val it = p2 as Post
                SpecialUtil.showUserPage(navigator, it.authorId)
            }
        }
        return Unit
    }

}
