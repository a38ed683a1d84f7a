/*
 * Shows four ranking lists (hot topics, articles, comers and power users), each in its own adapter
 * that is fed by a matching LiveData in RankingViewModel. A row click opens a detail screen, and
 * list follow or favourite buttons call the ViewModel only after UserUtils.runWithLogin. Before
 * each action the fragment saves the row index, and for follows a refreshing flag, in the
 * ViewModel, so the later observer or activity result knows which single row to patch and redraw.
 * initView must create the adapters before wiring listeners, because the listeners attach to those
 * adapter fields.
 */
package com.transsion.tecnospot.mvvm.ui.ranking

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ak.ItemClickListener
import com.transsion.lib_domain.entity.Comers
import com.transsion.lib_domain.entity.HotTopicList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmFragment
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity
import com.transsion.tecnospot.mvvm.ui.photography.PhotographyDetailActivity
import com.transsion.tecnospot.mvvm.ui.topic.TopicDetailActivity
import com.transsion.tecnospot.mvvm.viewmodel.RankingViewModel
import com.transsion.tecnospot.utils.UserUtils
import kj.FragmentRankingBinding
import zj.ArticleAdapter
import zj.ComersAdapter
import zj.HotTopicAdapter

/**
 * 排行榜页面 Fragment
 * 展示热门话题、文章、普通达人及关注达人列表。
 */
class RankingFragment : BaseMvvmFragment<FragmentRankingBinding, RankingViewModel>() {

    /**
     * Each adapter stays null until setupAdapters runs, and stays null if its RecyclerView is
     * missing from the binding; every later use goes through ?. so those calls are silently
     * skipped.
     */
    private var hotTopicAdapter: HotTopicAdapter? = null
    private var articleAdapter: ArticleAdapter? = null
    private var comersAdapter: ComersAdapter? = null
    private var otherComersAdapter: ComersAdapter? = null

    // 结果回调启动器
    private var userLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Results from this launcher patch otherComersAdapter, the power-user list, while
     * userLauncher's results patch comersAdapter.
     */
    private var followedUserLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Returns from TopicDetailActivity, and its result updates the favourite state of a hot-topic
     * row.
     */
    private var topicLauncher: ActivityResultLauncher<Intent>? = null

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_ranking

    override fun getViewModelClass(): Class<RankingViewModel> = RankingViewModel::class.java

    override fun createList(): List<Any> = ArrayList()

    override fun initData() {}

    /**
     * 注册所有用于页面跳转的回调启动器
     */
    fun registerLaunchers() {
        // Each launcher sends its result to its own handler, which changes only the row whose
        // index was saved in the ViewModel just before the launch.
        userLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleUserResult(result)
        }

        followedUserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleFollowedUserResult(result)
        }

        topicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleHotTopicResult(result)
        }
    }

    override fun initView(mView: View) {
        // setupListeners needs the adapters built here; in the reverse order every setOnItemClick
        // call would hit a null adapter and do nothing.
        setupAdapters()
        setupListeners()
        registerLaunchers()

        // Loading starts only after the adapters exist, so the lists submitted by the observers
        // have an adapter to go into.
        viewModel.refreshAll()
    }

    /**
     * 初始化 RecyclerView 适配器
     */
    private fun setupAdapters() {
        // apply runs on the RecyclerView, so adapter is the view's property, while hotTopicAdapter
        // keeps the fragment's own reference for later submitList and notify calls.
        binding?.hotTopicsRecyclerView?.apply {
            hotTopicAdapter = HotTopicAdapter()
            adapter = hotTopicAdapter
        }

        binding?.articlesRecyclerView?.apply {
            articleAdapter = ArticleAdapter()
            adapter = articleAdapter
        }

        binding?.comersRecyclerView?.apply {
            comersAdapter = ComersAdapter()
            adapter = comersAdapter
        }

        binding?.otherComersRecyclerView?.apply {
            otherComersAdapter = ComersAdapter()
            adapter = otherComersAdapter
        }
    }

    /**
     * 配置点击监听逻辑
     */
    private fun setupListeners() {
        // 热点话题点击事件
        hotTopicAdapter?.setOnItemClick { viewHolder, item, position ->
            activity?.let {
                // The clicked topic's index is kept in threadPage, not topicPage;
                // handleHotTopicResult reads threadPage when the detail screen returns.
                viewModel.threadPage = position
                topicLauncher?.launch(TopicDetailActivity.createIntent(it, item.topicId.toString()))
            }
        }

        // 热点话题内部收藏逻辑
        hotTopicAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onComerItemClick(comer: Comers, position: Int) {}

            override fun onTopicItemClick(topic: HotTopicList, position: Int) {
                //收藏事件
                UserUtils.runWithLogin(requireContext()) {
                    // topicPage is read later by the topicFollowState observer to find the row to
                    // redraw.
                    viewModel.topicPage = position
                    // isFav 0 means not yet favourited, so the call adds; any other value, such as
                    // 1, removes. The current favTimes is passed along with the request.
                    val isAdd = topic.isFav == 0
                    viewModel.toggleTopicFollow(
                        isAdd,
                        topic.topicId.toString(),
                        topic.favTimes
                    )
                }

            }

        })

        // 文章点击事件
        articleAdapter?.setOnItemClick { viewHolder, item, position ->
            activity?.let {
                // Picks the target screen: special "11" opens the photography detail, otherwise
                // threadType "2" goes through SpecialUtil.openThread in review mode, and anything
                // else opens ArticleDetailActivity. These starts use plain startActivity, so the
                // article list is not updated on return.
                if (item.special == "11") {
                    activity?.let {
                        startActivity(
                            PhotographyDetailActivity.createIntent(
                                it,
                                item.tid
                            )
                        )
                    }
                } else if (item.threadType == "2") {
                    activity?.let {
                        SpecialUtil.openThread(
                            it,
                            item.tid,
                            isReview = true
                        )
                    }
                } else {
                    startActivity(
                        Intent(it, ArticleDetailActivity::class.java)
                            .putExtra("id", item.tid)
                            .putExtra("position", position)
                            .putExtra("KEY_SHOULD_REMOVE_FROM_LIST", true)
                            .putExtra("article_type_key", item.special)
                    )
                }
            }
        }

        // 普通达人点击事件
        comersAdapter?.setOnItemClick { viewHolder, item, position ->
            activity?.let {
                // comerPage tells handleUserResult which comer row to update when OtherActivity
                // returns.
                viewModel.comerPage = position
                userLauncher?.launch(OtherActivity.createIntent(it, item.uid.toString()))
            }
        }
        // 达人关注逻辑
        comersAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onComerItemClick(comer: Comers, position: Int) {
                //关注
                UserUtils.runWithLogin(requireContext()) {
                    // refreshing = true tells the followState observer that this toggle came from
                    // comersAdapter, not otherComersAdapter.
                    viewModel.refreshing = true
                    viewModel.toggleFollow(comer, position)
                }

            }

            override fun onTopicItemClick(topic: HotTopicList, position: Int) {}
        })

        // 关注达人点击事件
        otherComersAdapter?.setOnItemClick { viewHolder, item, position ->
            viewModel.powerUserPage = position
            activity?.let {
                followedUserLauncher?.launch(OtherActivity.createIntent(it, item.uid.toString()))
            }
        }
        //follow处理
        otherComersAdapter?.setOnItemClickListener(object : ItemClickListener {
            override fun onComerItemClick(comer: Comers, position: Int) {
                //关注
                UserUtils.runWithLogin(requireContext()) {
                    // refreshing = false sends the next followState update to otherComersAdapter.
                    // Since one flag serves both lists, a toggle from the other list before the
                    // update arrives redirects it.
                    viewModel.refreshing = false
                    viewModel.toggleFollow(comer, position)
                }
            }

            override fun onTopicItemClick(topic: HotTopicList, position: Int) {}
        })
    }

    /**
     * 观察 ViewModel 数据变化并更新 UI
     */
    override fun observeViewModel() {
        // 观察热门话题列表
        viewModel.topics.observe(this) { topics ->
            hotTopicAdapter?.submitList(topics)
        }
        // 观察文章列表
        viewModel.threads.observe(this) { articles ->
            articleAdapter?.submitList(articles)
        }
        // 观察普通达人列表
        viewModel.comers.observe(this) { comers ->
            comersAdapter?.submitList(comers)
        }
        // 观察关注达人列表
        viewModel.powerUsers.observe(this) { powerUsers ->
            otherComersAdapter?.submitList(powerUsers)
        }
        // 观察热点话题的收藏状态变化
        viewModel.topicFollowState.observe(this) {
            // it.first is the new favourite state, so true gives isFav 1 and false gives 0, on the
            // row saved in topicPage; notifyItemChanged then redraws only that row.
            hotTopicAdapter?.getItem(viewModel.topicPage)?.apply {
                isFav = if (it.first) 1 else 0
            }
            hotTopicAdapter?.notifyItemChanged(viewModel.topicPage)
        }
        // 观察达人的关注状态变化
        viewModel.followState.observe(this) {
            // it.second is used as the row index, and refreshing chooses the list. For example,
            // refreshing true with (true, 3) sets isFollow to 1 on comer row 3.
            if (viewModel.refreshing) {
                comersAdapter?.getItem(it.second)?.apply {
                    isFollow = if (it.first) 1 else 0
                }
                comersAdapter?.notifyItemChanged(it.second)
            } else {
                otherComersAdapter?.getItem(it.second)?.apply {
                    isFollow = if (it.first) 1 else 0
                }
                otherComersAdapter?.notifyItemChanged(it.second)
            }
        }
    }

    /**
     * 处理达人列表返回结果
     */
    private fun handleUserResult(result: ActivityResult) {
        // getBooleanExtra falls back to false when the extra is missing, so isFollow is null only
        // when the result has no data Intent.
        val isFollow = result.data?.getBooleanExtra("isFollow", false)
        // Only result code 100 counts; any other code, including a cancelled return, leaves the
        // row unchanged.
        if (result.resultCode == 100 && isFollow != null) {
            // Maps the Boolean onto the 1/0 flag the list items use; for example, resultCode 100
            // with isFollow true sets comer row comerPage to 1.
            val followStatus: Int = when (isFollow) {
                true -> {
                    1
                }
                false -> {
                    0
                }
            }
            comersAdapter?.getItem(viewModel.comerPage)?.apply {
                this.isFollow =  followStatus
            }
            comersAdapter?.notifyItemChanged(viewModel.comerPage)
        }
    }

    /**
     * 处理关注达人列表返回结果
     */
    private fun handleFollowedUserResult(result: ActivityResult) {
        // Same handling as handleUserResult, except the index comes from powerUserPage and the
        // power-user adapter is updated.
        val isFollow = result.data?.getBooleanExtra("isFollow", false)
        if (result.resultCode == 100 && isFollow != null) {
            val followStatus: Int = when (isFollow) {
                true -> {
                    1
                }
                false -> {
                    0
                }
            }
            otherComersAdapter?.getItem(viewModel.powerUserPage)?.apply {
                this.isFollow =  followStatus
            }
            otherComersAdapter?.notifyItemChanged(viewModel.powerUserPage)
        }
    }

    /**
     * 处理热点话题返回结果
     */
    private fun handleHotTopicResult(result: ActivityResult) {
        val isFollow = result.data?.getBooleanExtra("isFollow", false)
        if (result.resultCode == 100 && isFollow != null) {
            val followStatus: Int = when (isFollow) {
                true -> {
                    1
                }
                false -> {
                    0
                }
            }
            // threadPage was set when the hot-topic row was clicked, and the returned follow flag
            // is stored as that topic's isFav.
            hotTopicAdapter?.getItem(viewModel.threadPage)?.apply {
                isFav = followStatus
            }
            hotTopicAdapter?.notifyItemChanged(viewModel.threadPage)
        }
    }
}
