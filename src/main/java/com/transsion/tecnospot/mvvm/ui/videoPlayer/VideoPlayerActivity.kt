/*
 * Shows a vertically swiped pager of videos, plays the one on screen and sends taps on each item
 * to dialogs, profile screens or view-model actions. The view model supplies pages through
 * videoListLive, and the results of follow, like and favourite calls through other live data. The
 * activity writes those results into the adapter's items and redraws the row with a payload so
 * only part of it changes. Page scrolls drive paging, and a newly selected page releases the old
 * player and starts the new one after a short delay. onCreate must bind the layout, build the
 * adapter and register listeners before the first loadVideos, and its EventBus registration is
 * undone in onDestroy.
 */
package com.transsion.tecnospot.mvvm.ui.videoPlayer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import event.TopicDeleteEvent
import event.TopicRateEvent
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity
import com.transsion.tecnospot.mvvm.viewmodel.VideoPlayerViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.VideoPlayerManager
import videolist.VideoListAdapter
import videolist.VideoViewHolder
import callback.VideoActivityCallback
import callback.VideoItemActionListener
import callback.VideoPageListener
import com.transsion.tecnospot.databinding.ActivityVideoPlayerBinding
import dialog.CommentDialog
import dialog.VideoMoreDialog
import host.ActivityHost
import util.ScreenUtils
import util.StatusBarHelper

class VideoPlayerActivity : BaseMvvmActivity<VideoPlayerViewModel>(), VideoActivityCallback,
    ActivityHost {
    /**
     * Created in initAdapter and null until then, so every use goes through a safe call.
     */
    private var adapter: VideoListAdapter? = null

    private fun initAdapter() {
        mBinding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        adapter = VideoListAdapter(this, arrayListOf())
        mBinding.viewPager.adapter = adapter
    }

    /**
     * Kept so onWindowLayoutInfoAccept can dismiss the open comment dialog when a fold state is
     * reported.
     */
    var commentDialog: CommentDialog? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    var moreDialog: VideoMoreDialog? = null
    /**
     * Read from the intent in onCreate and handed to each VideoMoreDialog.
     */
    var shouldRemoveFromList = false
    /**
     * onPageScrolled fires many times per swipe, so this holds the last position whose paging
     * logic already ran and stops repeated loads for it; -1 lets position 0 be handled once.
     */
    private var lastLoadPosition = -1


    private fun setupListeners() {
        // 分页回调：播放或加载下一页
        adapter?.setPageListener(object : VideoPageListener {
            // With isFollowed set, a request moves the pager one page on instead of playing, and
            // clears hasMore first when it comes from the last item. Example: with 4 items and
            // position 3, hasMore becomes false and the pager is asked for page 4.
            override fun onPageRequested(position: Int) {
                if (viewModel.isFollowed) {
                    val items = adapter?.dataCount()
                    if (items != null && position == items - 1) viewModel.hasMore = false
                    mBinding.viewPager.currentItem = position + 1
                } else {
                    schedulePlay(position)
                }
            }
        })

        mBinding.backBtn.setOnClickListener { onBackClicked(it) }

        adapter?.setItemActionListener(object : VideoItemActionListener {
            override fun onAction(
                eventName: String, item: VideoList, position: Int
            ) {
                when (eventName) {
                    "video_show_more_text" -> {
                        viewModel.noticed = false
                    }

                    "video_user" -> {
                        // Records the tapped position in the view model; the activity result
                        // callback later reads listSize to find which item to update.
                        viewModel.resetListSize(position)
                        // The author's own items open their own profile; others open OtherActivity
                        // through the launcher, so the returned follow state can be written back.
                        if (viewModel.isAuthor(item)) {
                            SpecialUtil.openOwnProfile(this@VideoPlayerActivity)
                        } else {
                            resultLauncher?.apply {
                                launch(
                                    Intent(this@VideoPlayerActivity, OtherActivity::class.java).putExtra(
                                        "uid", item.authorid.toString()
                                    )
                                )
                            }
                        }
                    }

                    "video_send" -> {
                        openVideoDialog(item, position)
                    }

                    else -> {
                        // When not logged in, the action waits in MyApp and runs once the login
                        // succeeds.
                        val isLogin = viewModel.isLoggedIn(this@VideoPlayerActivity)
                        if (isLogin) handleAction(eventName, item, position)
                        else MyApp.getInstance().runAfterLogin {
                            handleAction(
                                eventName, item, position
                            )
                        }
                    }
                }
            }
        })

        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // 滚动事件
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Each scroll sets noticed to true, while expanding text and opening dialogs set
                // it back to false.
                viewModel.noticed = true
                // plateCount is one-based: position 2 gives 3.
                viewModel.plateCount = position + 1
                viewModel.resetListSize(position)

                // For the "show_one" type no paging happens at all.
                if (viewModel.videoTypeArg() != "show_one") {
                    // A single item with no more pages sets isFollowed, which turns later page
                    // requests into pager moves.
                    if (adapter?.dataCount() == 1 && !viewModel.hasMore) viewModel.isFollowed = true
                    else {
                        val count = adapter?.dataCount()
                        if (position == lastLoadPosition) return
                        lastLoadPosition = position
                        // At the last item, or at any new position while hasMore is true,
                        // extraCount grows by 10 while pageIndex is below 5, and from page 5 on
                        // hasMore is cleared instead. The load then runs only when watchedIds
                        // holds at least one id; a null set counts as zero.
                        if (count != null && count - 1 == position) {
                            if (viewModel.pageIndex < 5) viewModel.extraCount += 10
                            else viewModel.hasMore = false
                            val left = viewModel.watchedIds?.size ?: 0
                            if (left <= 0) return
                            viewModel.loadVideos(false)
                        } else if (viewModel.hasMore) {
                            if (viewModel.pageIndex < 5) viewModel.extraCount += 10
                            else viewModel.hasMore = false
                            val left = viewModel.watchedIds?.size ?: 0
                            if (left <= 0) return
                            viewModel.loadVideos(false)
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A playPosition below zero means no player is active, so nothing is released or
                // started here; the pager's own page-request path covers playback then.
                val playPosition: Int = VideoPlayerManager.current().playPosition
                if (playPosition >= 0 && position != playPosition) {
                    VideoPlayerManager.release()
                    schedulePlay(position)
                }
                // Every selected item's tid joins the watched ids that later loads depend on.
                adapter?.getItem(position)?.let {
                    viewModel.addWatchedId(it.tid)
                }
            }
        })

        // Registered during onCreate, since an AndroidX result launcher must be registered before
        // the activity is started.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data: Intent?
                val isFollow: Boolean?
                data = result.data
                isFollow = data?.getBooleanExtra("isFollow", false)
                try {
                    // Only result code 100 with a readable intent applies: the item at listSize
                    // gets follow set to the opposite of the returned isFollow and is redrawn with
                    // the "focus" payload. Example: isFollow true leaves follow false.
                    if (result.resultCode == 100 && isFollow != null) {
                        adapter?.getItem(viewModel.listSize)?.follow = !(isFollow == true)
                        adapter?.notifyItemChanged(viewModel.listSize, "focus")
                    }
                } catch (e: Exception) {
                    // A failing lookup or redraw is printed and dropped, leaving the item
                    // unchanged.
                    e.printStackTrace()
                }
            }



        //点击提示后手势滑动引导
        mBinding.guideView.setListener(object : OnGuideListener {
            // Both the finished guide and a tap on the tip hide the tip view.
            override fun listener() {
                mBinding.tipView.visibility = View.GONE
            }
        })
        mBinding.tipView.setOnClickListener {
            mBinding.tipView.visibility = View.GONE
        }
    }

    companion object {

        /**
         * KEY_SHOULD_REMOVE_FROM_LIST is read in onCreate and defaults to false when absent; tid
         * and uid are not read in this class.
         */
        fun createIntent(
            context: Context, tid: String?, uid: String?, shouldRemoveFromList: Boolean?
        ): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("tid", tid)
                putExtra("uid", uid)
                putExtra("KEY_SHOULD_REMOVE_FROM_LIST", shouldRemoveFromList)
            }
        }

        /**
         * Puts video_type in place of the removal flag, so shouldRemoveFromList falls back to
         * false for screens opened this way.
         */
        fun createIntentWithType(
            context: Context, tid: String?, uid: String?, type: String?
        ): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra("tid", tid)
                putExtra("uid", uid)
                putExtra("video_type", type)
            }
        }

    }

    override fun onShared(tid: String, shareNum: String) {
        // The row is found by listSize, the position last recorded through resetListSize, not by
        // the tid passed in.
        adapter?.notifyItemChanged(viewModel.listSize, "share")
    }

    override fun getScreenTitle(): String {
        return ""
    }

    override fun getViewModelClass(): Class<VideoPlayerViewModel> {
        return VideoPlayerViewModel::class.java
    }

    override fun initContent() {
        // A cleared list replaces the adapter's items; otherwise the page is appended. On the
        // first page the player is restarted at item 0, and the first item's tid is recorded as
        // watched.
        viewModel.videoListLive.observe(this) { (list, isClear) ->
            if (isClear) {
                // Deferred to the pager's message queue so the new items are set after the current
                // layout work finishes.
                mBinding.viewPager.post {
                    adapter?.setItems(list as ArrayList<VideoList>)
                    if (list.isNotEmpty()) {
                        if (viewModel.pageIndex == 1) {
                            VideoPlayerManager.release()
                            schedulePlay(0)
                        }
                        adapter?.getItem(0)?.apply {
                            viewModel.addWatchedId(tid)
                        }
                    }
                }
            } else {
                adapter?.apply {
                    addItems(list as ArrayList<VideoList>)
                }
            }
        }
        // Only a failed follow is applied: follow becomes false and the row redraws with "focus";
        // a success leaves the item as it is.
        viewModel.focusLive.observe(this) { (result, index) ->
            if (!result) {
                adapter?.getItem(index)?.apply {
                    follow = result
                }
                adapter?.notifyItemChanged(index, "focus")
            }
        }
        // The like result is stored in israte, the row redraws with the "love" payload, and a
        // TopicRateEvent with the tid text is posted on the default EventBus.
        viewModel.likeLive.observe(this) { (result, index) ->
            adapter?.getItem(index)?.apply {
                israte = result
            }
            adapter?.notifyItemChanged(index, "love")
            adapter?.getItem(index)?.apply {
                EventBus.getDefault().post(TopicRateEvent(tid.toString(), result))
            }
        }
        viewModel.favouriteLive.observe(this) { (result, index) ->
            adapter?.getItem(index)?.apply {
                isFav = result
            }
            adapter?.notifyItemChanged(index, "favourite")
        }
        viewModel.emptyLive.observe(this) {
            // An empty first page shows nothing; only empty later pages raise the toast.
            if (viewModel.pageIndex != 1) {
                Toast.makeText(this, resources.getText(R.string.no_data_notice), Toast.LENGTH_SHORT).apply {
                    show()
                }
            }
        }
        // Every detail result clears watchedIds; any value other than true, null included, closes
        // the screen.
        viewModel.detailLive.observe(this) {
            viewModel.watchedIds?.clear()
            if(it != true){
                finish()
            }
        }
        // Posts a TopicDeleteEvent with 0 and the received value as text, shows the success toast
        // and closes the screen.
        viewModel.followLive.observe(this) {
            EventBus.getDefault().post(TopicDeleteEvent(0, it.toString()))
            Toast.makeText(this, resources.getText(R.string.delete_success), Toast.LENGTH_SHORT).apply {
                show()
            }
            finish()
        }
        // Any plateLive value closes the screen.
        viewModel.plateLive.observe(this) {
            finish()
        }
    }

    /**
     * A new dialog is built on each call; its listener updates counts at the position captured
     * here, not at the current page.
     */
    private fun showCommentDialog(item: VideoList, position: Int, isShowKeyboard: Boolean) {
        commentDialog = CommentDialog()
        commentDialog?.setOnCommentListener { i, index ->
            adapter?.updateCounts(position, i, index)
        }
        commentDialog?.setData(item, position)
        commentDialog?.show(supportFragmentManager, "")
        viewModel.noticed = false
    }

    override fun initStatusBar() {
        val view = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, view, true)
    }

    /**
     * Bound in onCreate; touching it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityVideoPlayerBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_video_player
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The back icon is set again after each configuration change.
        mBinding.backBtn.setImageResource(R.mipmap.back_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldRemoveFromList = intent.getBooleanExtra(
            "KEY_SHOULD_REMOVE_FROM_LIST", false
        )
        // Bound before anything below reads mBinding.
        mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_video_player
        )
        StatusBarHelper.applyInsetsPadding(mBinding.backBtnContainer, false, true, false, false)
        EventBus.getDefault().register(this)
        initAdapter()
        // Set before the listeners run, since the scroll callback reads hasMore.
        viewModel.hasMore = true
        setupListeners()
        // The first page is asked for once the listeners are in place.
        viewModel.loadVideos(true)

        // Reports the device's fold flag at start; this also dismisses any comment dialog, though
        // none exists yet.
        onWindowLayoutInfoAccept(ScreenUtils.isFoldDevice())

        // The swipe guide appears only for paged types and only while the view model says it has
        // not been shown.
        if (viewModel.videoTypeArg() != "show_one") {
            if (!viewModel.isGuideShown()) {
                mBinding.tipView.visibility = View.VISIBLE
                mBinding.guideView.startAnimation()
            }
        }
        mBinding.backBtn.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; the shared player is released with the screen.
        EventBus.getDefault().unregister(this)
        VideoPlayerManager.release()
    }

    /**
     * Any String posted on the default EventBus reaches this on the main thread and redraws the
     * row at listSize with "share"; the string's value plays no part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(id: String) {
        adapter?.notifyItemChanged(viewModel.listSize, "share")
    }

    /**
     * The 50 ms delay gives the pager time to bind the page. getChildAt(0) is the pager's inner
     * RecyclerView; when no holder exists yet for the position, nothing plays and there is no
     * retry.
     */
    private fun schedulePlay(position: Int) {
        mBinding.viewPager.postDelayed({
            val startPlayback = mBinding.viewPager.getChildAt(0) as RecyclerView
            val holder = startPlayback.findViewHolderForAdapterPosition(position)
            if (holder != null) {
                val videoHolder = holder as VideoViewHolder
                videoHolder.getVideo()?.startPlayLogic()
            }
        }, 50)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player while the screen is hidden; onResume resumes it.
        VideoPlayerManager.pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resume(false)
    }

    private fun openVideoDialog(videoList: VideoList, position: Int) {
        // A new dialog is built on each call, attached to this activity as its host, and given the
        // removal flag read at start.
        moreDialog = VideoMoreDialog(this,
            videoList.tid.toString(),
            videoList.authorid.toString(),
            true,
            position,
            shouldRemoveFromList,
            videoList.videothumb,
            videoList)
        moreDialog?.attach(this)
        moreDialog?.show()
        viewModel.noticed = false
    }

    /**
     * Runs only once login holds, either right away or through runAfterLogin.
     */
    private fun handleAction(
        eventName: String, item: VideoList, position: Int
    ) {
        when (eventName) {
            "video_focus" -> viewModel.focusOn(position, item.authorid)
            "video_like" -> {
                // Like and favourite read the item from the adapter by position, so the adapter's
                // current copy is the one changed.
                adapter?.getItem(position)?.apply {
                    viewModel.onLike(this, position)
                }
            }

            "video_favourite" -> {
                adapter?.getItem(position)?.apply {
                    viewModel.onFavourite(this, position)
                }
            }

            "video_comment" -> {
                // Fast repeated taps are ignored for comments; "video_say_something" has no such
                // check.
                if (isFastDoubleClick()) return
                showCommentDialog(item, position, false)
            }

            "video_say_something" -> {
                showCommentDialog(item, position, true)
            }

            "video_more" -> {
                val login = viewModel.isLoggedIn(this)
                // Without login the customer service chat opens once the login succeeds, instead
                // of the more dialog.
                if (login) openVideoDialog(item, position)
                else MyApp.getInstance().runAfterLogin { openCustomerService() }
            }
        }
    }

    private fun openCustomerService() {
        // Opens the private message screen with a fixed uid extra and the localized customer
        // service name.
        startActivity(
            Intent(
                this, NewPrivateMessageActivity::class.java
            ).putExtra("uid", "1").putExtra(
                "name", getString(R.string.customer_service)
            )
        )
    }

    override fun onWindowLayoutInfoAccept(isFold: Boolean) {
        super.onWindowLayoutInfoAccept(isFold)
        // Each reported fold state dismisses the comment dialog if one exists.
        commentDialog?.dismiss()
    }

    /**
     * Removing the last item only stops paging and keeps it in the list, and the pager then moves
     * one page forward. Any other item is removed and the list reset, so the pager stays on the
     * same index, which now holds the next item.
     */
    override fun onItemRemoved(currentIndex: Int) {
        // Example: with 5 items and currentIndex 2, the item is removed, 4 remain and the pager
        // stays on 2. With currentIndex 4, hasMore is cleared and the pager is asked for page 5.
        val count = adapter?.dataCount()
        if (count != null && count - 1 == currentIndex) viewModel.hasMore = false
        else {
            // The adapter's own list is changed in place before being passed back to setItems.
            val tempList = adapter?.items
            tempList?.removeAt(currentIndex)
            adapter?.apply {
                if (tempList != null) {
                    setItems(tempList)
                }
            }
            // The pager stays on the same page, so no page change starts the next video.
            VideoPlayerManager.release()
            schedulePlay(currentIndex)
        }
        mBinding.viewPager.currentItem =
            if (count != null && count - 1 == currentIndex) currentIndex + 1 else currentIndex
    }

    private fun onBackClicked(view: View?) {
        finish()
    }
}
