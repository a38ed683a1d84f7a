/*
 * Shows a paged, pull-to-refresh list of photography threads for one id passed in the fragment
 * arguments, and keeps its rows in step with events from other screens. initView reads the id,
 * registers with EventBus and wires up the adapter and the refresh listeners. Refresh and
 * load-more ask PhotographyListViewModel for pages, and threadsLiveData delivers each page with a
 * flag saying whether it replaces or extends the list. Taps open a video, photography or article
 * screen depending on the row's fields. EventBus handlers patch the matching row in place for
 * rate, favorite and comment changes, and reload the list on sort changes and deletions.
 */
package com.transsion.tecnospot.mvvm.ui.photography

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.transsion.lib_domain.entity.PhotographyEvent
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmDataBindingFragment
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.ui.post.PostCommonContentActivity
import com.transsion.tecnospot.databinding.FragmentListPhotographyBinding
import event.TopicDeleteEvent
import mj.CommentCountEvent
import mj.PostFavoriteEvent
import mj.PostRateEvent
import com.transsion.tecnospot.mvvm.adapter.PhotographyAdapter
import com.transsion.tecnospot.mvvm.ui.videoPlayer.VideoPlayerActivity
import com.transsion.tecnospot.mvvm.viewmodel.PhotographyListViewModel
import com.transsion.tecnospot.utils.ActivityUtils
import com.transsion.tecnospot.utils.ContentStateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotographyListFragment :
    BaseMvvmDataBindingFragment<FragmentListPhotographyBinding, PhotographyListViewModel>() {

    companion object {
        const val DEFAULT_ID = ""
        const val DEFAULT_TITLE = ""
        /**
         * Stores the id under the DEFAULT_TITLE key, while initView reads it back under
         * DEFAULT_ID.
         */
        fun newInstance(id: String): PhotographyListFragment {
            val fragment = PhotographyListFragment()
            val bundle = bundleOf(DEFAULT_TITLE to id)
            fragment.arguments = bundle
            return fragment
        }

        public const val DEFAULT_FID = "60"
        public const val KEY_IS_PHOTOGRAPHY = "isPhotography"
        public const val KEY_PHOTOGRAPHY_FID = "photographyFid"
    }

    /**
     * Stays null until initAdapter runs, and is set only when the binding has a recyclerView, so
     * the observer and the event handlers may see null.
     */
    private var adapter: PhotographyAdapter? = null
    /**
     * Set in initView before any listener can fire; the refresh, load-more and publish lambdas
     * read it only when they run.
     */
    private lateinit var photographyId: String


    private fun initAdapter() {
        binding?.recyclerView?.let { view ->
            adapter = PhotographyAdapter()
            // The adapter gets the hosting activity only if the fragment is attached at this
            // moment.
            activity?.let { act ->
                adapter?.setActivity(act)
            }
            view.adapter = adapter
        }

        adapter?.setOnItemClickListener { _, item, _ ->
            if (item.threadType == "2") {
                activity?.let { activity ->
                    activity.startActivity(
                        VideoPlayerActivity.createIntent(
                            activity,
                            item.tid, item.authorId,
                            true
                        )
                    )
                }
            } else {
                // For other threads, special "11" opens the photography detail and "10" opens the
                // article detail; any other value makes the tap do nothing.
                when (item.special) {
                    "11" -> {
                        activity?.let { activity ->
                            activity.startActivity(
                                PhotographyDetailActivity.createIntent(
                                    activity,
                                    item.tid
                                )
                            )
                        }
                    }

                    "10" -> {
                        // The article screen gets the tid, the special value as its type, and a
                        // flag set to true.
                        activity?.let { activity ->
                            activity.startActivity(
                                Intent(activity, ArticleDetailActivity::class.java)
                                    .putExtra("id", item.tid)
                                    .putExtra(
                                        "article_type_key",
                                        item.special
                                    )
                                    .putExtra(
                                        "KEY_SHOULD_REMOVE_FROM_LIST",
                                        true
                                    )
                            )
                        }

                    }
                }
            }
        }
    }

    override fun onBindVariableId(): MutableList<Pair<Int, Any>> {
        return arrayListOf()
    }

    override fun onBindViewModel(): Class<PhotographyListViewModel> {
        return PhotographyListViewModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_list_photography
    }

    override fun initData() {
    }

    override fun initViewObservable() {
        viewModel.threadsLiveData.observe(viewLifecycleOwner) {
            // second == true: first page replaces the list, otherwise the page is appended
            if (it.second) {
                adapter?.setNewData(it.first)
                binding?.refreshLayout?.finishRefresh()
                // Only a refreshed first page updates the empty view; appended pages leave it as
                // it is.
                ContentStateUtils.updateState(
                    it.first,
                    binding?.emptyView
                )
            } else if (!it.second) {
                adapter?.addData(it.first)
                binding?.refreshLayout?.finishLoadMore()
            }
        }
    }

    fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener {
            viewModel.refreshThreads(photographyId)
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            viewModel.loadNextPage(photographyId)
        }
        // The publish screen (the post editor) receives this list's id as its fid.
        binding?.ivPublish?.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    PostCommonContentActivity::class.java
                )
                    .putExtra(KEY_IS_PHOTOGRAPHY, true)
                    .putExtra(KEY_PHOTOGRAPHY_FID, photographyId)
            )
        }
    }

    override fun initView(mView: View) {
        // If the argument is missing, Kotlin's nullable toString gives the text "null", so the
        // lateinit field is always set here.
        photographyId = arguments?.getString(DEFAULT_ID).toString()
        // The check keeps a repeated initView call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initAdapter()
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(type: PhotographyEvent) {
        type.type?.let {
            // The type text must parse as an integer or toInt throws; a null type keeps the
            // current order, but the list is still reloaded.
            viewModel.setOrderBy(it.toInt())
        }
        binding?.refreshLayout?.autoRefresh()
    }


    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the first page, so rows changed elsewhere are
        // refreshed even without an event.
        binding?.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PostRateEvent) {
        val tid = event.tid
        val rate = event.rate
        val rates = event.rates
        if (adapter?.getData()?.size!! > 0) {
            // Scans by tid; only the first matching row is updated and redrawn before returning. A
            // rate of 1 marks the row as rated, and any other value clears it.
            for (index in adapter?.getData()?.indices!!) {
                if (TextUtils.equals(tid, adapter?.getData()?.get(index)?.tid)) {
                    adapter?.getData()?.get(index)?.isRate = rate == 1
                    adapter?.getData()?.get(index)?.rates = rates
                    try {
                        adapter?.notifyItemChanged(index)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PostFavoriteEvent) {
        // Events that arrive while the fragment is detached or its activity is gone are dropped.
        if (!ActivityUtils.isAlive(activity) || !isAdded) {
            return
        }
        val tid = event.tid
        val status = event.favorite
        for (index in adapter?.getData()?.indices!!) {
            if (adapter?.getData()?.get(index) != null && TextUtils.equals(
                    tid,
                    adapter?.getData()?.get(index)?.tid
                )
            ) {
                // The row is touched only when its favorite state differs from the event. For
                // example, status 1 on a row with isFavorite false sets it to true, copies
                // favtimes and redraws the row; a repeat of the same event changes nothing.
                if (adapter?.getData()?.get(index)?.isFavorite != (status == 1)) {
                    adapter?.getData()?.get(index)?.isFavorite = status == 1
                    adapter?.getData()?.get(index)?.favtimes = event.favtimes.toInt()
                    adapter?.notifyItemChanged(index)
                }
                return
            }
        }
    }

    /**
     * EventBus CallBack
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: TopicDeleteEvent) {
        if (!ActivityUtils.isAlive(
                activity
            ) || !isAdded
        ) {
            return
        }
        // A deleted thread leaves the list through a full reload, not by removing its row.
        binding?.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(bean: CommentCountEvent) {
        if (!ActivityUtils.isAlive(
                activity
            ) || !isAdded
        ) {
            return
        }
        if (adapter?.getData() != null) {
            for (index in adapter?.getData()?.indices!!) {
                if (adapter?.getData()?.get(index)?.tid == bean.tid) {
                    // The count is stored as text on the first row whose tid matches, and only
                    // that row is redrawn.
                    adapter?.getData()?.get(index)?.replyComments = bean.count.toString()
                    adapter?.notifyItemChanged(index)
                    return
                }
            }
        }
    }
}
