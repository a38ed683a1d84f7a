/*
 * Shows another user's profile. The screen inflates a binding, builds a staggered grid for that
 * user's posts and a medal list, and observes three OtherViewModel LiveData streams that drive the
 * header, the follow button and the feed. Grid setup runs from onCreate through
 * onWindowLayoutInfoAccept, which picks the span count, attaches the adapter, requests the first
 * page and wires the click listeners. Follow, chat and paging actions go through the view model or
 * EventBus. Leaving by back returns result code 100 with an "isFollow" flag.
 */
package com.transsion.tecnospot.mvvm.ui.other

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.bean.ImPrivateChatBean
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.mvvm.ui.follower.FollowActivity
import com.transsion.tecnospot.mvvm.viewmodel.OtherViewModel
import com.transsion.tecnospot.utils.ContentStateUtils
import com.transsion.tecnospot.utils.UserUtils

import java.math.BigDecimal
import java.math.RoundingMode

import databinding.ActivityOtherBinding

import kotlin.jvm.internal.FunctionAdapter

import event.ExitOtherEvent
import event.ImPrivateChatEvent

import util.ScreenUtils
import util.StatusBarHelper

import windowlayout.WindowLayoutListener

import org.greenrobot.eventbus.EventBus

import topic.CommonTopicPictureAdapter

import medal.MedalAdapter

class OtherActivity : BaseMvvmActivity<OtherViewModel>(), WindowLayoutListener {
    /**
     * Assigned only in setupRecyclerView. updateFeedList reads it, so setup has to run before the
     * first threads value is delivered.
     */
    private lateinit var adapter: CommonTopicPictureAdapter
    private var medalAdapter: MedalAdapter? = null
    private lateinit var mBinding: ActivityOtherBinding
    /**
     * Kept as a field so the scroll listener can call invalidateSpanAssignments on whichever
     * manager is currently attached.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null

    companion object IntentHelper {
        /**
         * The profile's uid travels under the "uid" extra key.
         */
        fun createIntent(context: Context, uid: String): Intent {
            return Intent(context, OtherActivity::class.java).putExtra("uid", uid)
        }
    }

    override fun getViewModelClass() = OtherViewModel::class.java

    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView, false)
    }

    override fun getScreenTitle() = ""

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityOtherBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Each time insets are applied, the status bar spacer's height is set to the top status
        // bar inset.
        StatusBarHelper.doOnApplyWindowInsets(window.decorView.rootView) { v, insets, padding ->
            mBinding.statusBarView.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        StatusBarHelper.applyInsetsPadding(mBinding.recyclerView, false, false, false, true)

        // Calls the layout callback directly with the current large-screen check, so the grid,
        // adapter and click listeners are set up during onCreate.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen())

        medalAdapter = MedalAdapter()

        mBinding.rvMedal.adapter = medalAdapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mBinding.ivBack.setImageResource(R.mipmap.back_white)
    }

    override fun initContent() {
        // FunctionObserver passes values as Any?, so each lambda casts them back; a value of
        // another type would throw ClassCastException.
        viewModel.userInfoLiveData.observe(this, FunctionObserver { userInfo ->
            bindUserInfo(userInfo as UserInfo)
        })

        viewModel.followLiveData.observe(this, FunctionObserver { isFollowed ->
            updateFollowButton(isFollowed as Boolean)
        })

        // first holds the posts. second is true for a refresh, which replaces the list, and false
        // for a further page, which is appended.
        viewModel.threadsLiveData.observe(this, FunctionObserver { pair ->
            @Suppress("UNCHECKED_CAST")
            updateFeedList(pair as Pair<List<*>, Boolean>)
        })

    }

    override fun getLayoutId() = R.layout.activity_other

    override fun onWindowLayoutInfoAccept(isTablet: Boolean) {
        // When the shown uid is the logged-in user's own uid, ExitOtherEvent is posted and the
        // screen is closed.
        if (TextUtils.equals(UserUtils.getUid(this), viewModel.getUid())) {
            EventBus.getDefault().post(ExitOtherEvent())
            finish()
        }

        // Three columns on large screens, two otherwise.
        if (isTablet)
            setupRecyclerView(3)
        else
            setupRecyclerView(2)

        bindClickListeners()
    }

    fun setupRecyclerView(spanCount: Int) {

        layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        layoutManager?.let {
            // With GAP_HANDLING_NONE the manager does not move items to close gaps by itself, so
            // the scroll listener below re-invalidates span assignments instead.
            it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            mBinding.recyclerView.layoutManager = it
            (mBinding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            (mBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Change animations are off and their duration is zero, so item updates redraw in
            // place without a cross-fade.
            mBinding.recyclerView.itemAnimator?.changeDuration = 0
            mBinding.recyclerView.setHasFixedSize(true)
        }
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs on every scroll state change, so spans are reassigned when scrolling
                // starts, settles or stops.
                layoutManager?.invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // The adapter is built over viewModel.threads, and refresh() right after attaching
        // requests the first page.
        adapter = CommonTopicPictureAdapter(
            R.layout.common_topic_picture_adapter_version_item,
            viewModel.threads,
            this,
            ScreenUtils.isLargeScreen(),
            false
        )
        adapter.animationEnable = true
        mBinding.recyclerView.adapter = adapter
        viewModel.refresh()
    }

    private fun bindClickListeners() {
        mBinding.btnChat.setOnClickListener {
            // Each action that needs an account runs only through checkLogin's callback.
            UserUtils.checkLogin(this, callBack = {
                openPrivateChat()
            })
        }

        mBinding.tvFollow.setOnClickListener {
            UserUtils.checkLogin(this, callBack = {
                viewModel.userInfo?.let {
                    // A mutual value of 1 is shown as "following", so a tap unfollows, and 0
                    // follows. Any other value, or a null userInfo, does nothing.
                    if (it.mutual == 1) {
                        viewModel.cancelFocusOn()
                    } else if (it.mutual == 0) {
                        viewModel.toFollow()
                    }
                }
            })
        }

        mBinding.ivBack.setOnClickListener {
            val intent = Intent()
            // True only when mutual is 1; a null userInfo gives false.
            val isFollow = if (viewModel.userInfo?.mutual == 1) true else false
            intent.putExtra("isFollow", isFollow)
            setResult(100, intent)
            finish()
        }

        // The search argument is 1 from the following count and 2 from the fans count. Nothing
        // opens if userInfo is null or the activity is finishing.
        val openFollow: (Int) -> Unit = { search ->
            viewModel.userInfo?.let {
                if (isFinishing) return@let
                startActivity(
                    FollowActivity.createIntent(
                        this,
                        viewModel.getUid(),
                        search,
                        it.username
                    )
                )
            }
        }

        mBinding.llFollow.setOnClickListener {
            UserUtils.checkLogin(this, callBack = {
                openFollow(1)
            })
        }
        mBinding.llFans.setOnClickListener {
            UserUtils.checkLogin(this, callBack = {
                openFollow(2)
            })
        }

        // Results come back through threadsLiveData, where updateFeedList ends the matching
        // refresh or load-more indicator.
        mBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        mBinding.refreshLayout.setOnLoadMoreListener { viewModel.nextPage() }
    }

    fun openPrivateChat() {
        // Builds the chat bean from the user's avatar, username and IM account and posts it as
        // ImPrivateChatEvent. Nothing is posted if userInfo is null.
        viewModel.userInfo?.let {
            val imPrivateChatBean = ImPrivateChatBean()
            imPrivateChatBean.setAvatarImg(it.avatarImg)
            imPrivateChatBean.setUsername(it.username)
            imPrivateChatBean.setImAccount(it.imAccount)
            EventBus.getDefault().post(ImPrivateChatEvent(imPrivateChatBean))
        }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        mBinding.setUserInfo(userInfo)
        mBinding.tvFollowNum.text = formatCount(userInfo.followNum)
        mBinding.tvFansNum.text = formatCount(userInfo.fansNum)
        mBinding.tvLikedNum.text = formatCount(userInfo.threadLikedNum)

        // Mutual values other than 0 and 1 leave the button's text and style as they were.
        when (userInfo.mutual) {
            0 -> {
                mBinding.tvFollow.text = getResources().getText(R.string.follow)
                mBinding.tvFollow.setBackgroundResource(R.drawable.shape_topic_attach_bg)
                mBinding.tvFollow.setTextColor(Color.parseColor("#55B8FF"))
            }

            1 -> {
                mBinding.tvFollow.text = getResources().getText(R.string.following)
                mBinding.tvFollow.setBackgroundResource(R.drawable.shape_topic_cmment_bg)
                mBinding.tvFollow.setTextColor(Color.parseColor("#333333"))
            }
        }

        // The view's tag holds the last loaded background URL, so a repeated update with the same
        // URL skips reloading.
        if (!TextUtils.isEmpty(userInfo.background) && mBinding.ivBackground.tag != userInfo.background) {
            Glide.with(this).load(userInfo.background).into(mBinding.ivBackground)
            mBinding.ivBackground.tag = userInfo.background
        }

        if (!TextUtils.isEmpty(userInfo.badgeImg)) { //徽章
            Glide.with(this).load(userInfo.badgeImg).into(mBinding.ivBadge)
        }

        // The medal list is replaced only when non-empty, so an empty list keeps the medals shown
        // before.
        if (!userInfo.medalImg.isNullOrEmpty()) {
            medalAdapter?.setList(userInfo.medalImg)
        }
    }

    /**
     * Strings shorter than four characters are returned unchanged. Longer ones are divided by
     * 1000, rounded half up to one decimal, and suffixed with K: "1000" gives 1.0K, "1250" gives
     * 1.3K, and "999999" gives 1000.0K. A non-numeric string of four or more characters makes
     * BigDecimal throw NumberFormatException.
     */
    fun formatCount(count: String): String {

        if (count.length < 4) return count

        val value = BigDecimal(count).divide(BigDecimal(1000), 1, RoundingMode.HALF_UP)
        return "${value}K"
    }

    private fun updateFollowButton(isFollowed: Boolean) {
        // Applies the same text, background and colour pairs as bindUserInfo for mutual 1 (true)
        // and 0 (false).
        when (isFollowed) {
            true -> {
                mBinding.tvFollow.text = getResources().getText(R.string.following)
                mBinding.tvFollow.setBackgroundResource(R.drawable.shape_topic_cmment_bg)
                mBinding.tvFollow.setTextColor(Color.parseColor("#333333"))
            }

            false -> {
                mBinding.tvFollow.text = getResources().getText(R.string.follow)
                mBinding.tvFollow.setBackgroundResource(R.drawable.shape_topic_attach_bg)
                mBinding.tvFollow.setTextColor(Color.parseColor("#55B8FF"))
            }
        }
    }

    private fun updateFeedList(result: Pair<List<*>, Boolean>) {
        when (result.second) {
            true -> {
                val datas = result.first

                // On a refresh, the content state helper receives the new list together with the
                // empty view.
                ContentStateUtils.updateState(datas, mBinding.emptyView)

                adapter.setList(result.first)
                mBinding.refreshLayout.finishRefresh()

            }

            false -> {
                // A further page is appended to the items already shown instead of replacing them.
                adapter.addData(result.first)
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * Returns the same result as the back icon, code 100 with the isFollow flag, instead of the
     * default back behaviour.
     */
    override fun onBackPressed() {
        val intent = Intent()
        val isFollow = if (viewModel.userInfo?.mutual == 1) true else false
        intent.putExtra("isFollow", isFollow)
        setResult(100, intent)
        finish()
    }

    /**
     * Equality and hash code come from the wrapped function, so two wrappers around the same
     * lambda compare as the same observer.
     */
    class FunctionObserver(val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(x: Any?) {
            function.invoke(x)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
