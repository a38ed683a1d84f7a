/*
 * Hosts the ask-post detail screen as Compose content inside a Fragment, backed by a
 * ChildAskPostViewModel owned by this instance. The host passes the post JSON, reply counts and
 * callbacks through the public methods, which only forward to the view model; the composable tree
 * reads and updates the same view model.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.transsion.tecnospot.model.AskPostReply
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.theme.AskTheme

class ChildAskPostFragment : Fragment() {
    /**
     * A plain field rather than a lifecycle-scoped view model, so its state exists only as long as
     * this Fragment instance.
     */
    private val viewModel = ChildAskPostViewModel()

    fun setDetailListener(listener: (AskPostReply) -> Unit) {
        viewModel.detailListener = listener
    }

    fun setRefreshAction(action: Runnable) {
        // The method reference turns the Java Runnable into the Kotlin function type the view
        // model stores.
        viewModel.refreshAction = action::run
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, matching the
            // Fragment view's lifetime rather than the window attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ScriptMapping(ScriptMappingType.ByWidth(360f)) {
                    AskTheme {
                        Content1(viewModel)
                    }
                }
            }
        }
    }

    fun loadPostDetail(json: String) {
        viewModel.loadPostDetail(json)
    }

    fun updateCounts(replyCount: Int) {
        viewModel.updateCounts(replyCount)
    }
}
