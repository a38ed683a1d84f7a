/*
 * Builds the home feed screen: a banner, a paged row of module shortcuts and a staggered grid of
 * posts, filled from ForYouViewModel's LiveData and refreshed by pull-to-refresh and load-more.
 * initViews calls onWindowLayoutInfoAccept with the screen size. That method calls
 * configureSpanLayout, which creates the layout managers and adapters on first use, then wires
 * listeners onto them; only that first setup triggers the initial refresh. Observers and scroll
 * listeners forward to companion functions that take the fragment as a parameter and reach its
 * binding, adapters and view model. Module taps go through handleModuleClick, which gates most
 * targets behind requireLogin, and EventBus events edit posts already in the adapter.
 */
package com.transsion.tecnospot.mvvm.ui.foryou

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.bean.home.HomeBannerBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmFragment
import com.transsion.tecnospot.activity.view.ChatGptView
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.TaskCompleteBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.games.GameActivity
import com.transsion.tecnospot.message.detail.ChatGptActivity
import com.transsion.tecnospot.message.detail.NewPrivateMessageActivity
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.ui.activity.ActivityHomePage
import com.transsion.tecnospot.ui.ask.AskScreen
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity
import com.transsion.tecnospot.store.TPointsActivity
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.user.UserLoginModel
import com.transsion.tecnospot.mvvm.ui.phone.PhoneActivity
import com.transsion.tecnospot.mvvm.viewmodel.ForYouViewModel
import com.transsion.tecnospot.ui.others.KingKongArea
import com.transsion.tecnospot.utils.ActivityUtils
import com.transsion.tecnospot.utils.ContentStateUtils
import com.transsion.tecnospot.utils.UserUtils
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.util.BannerUtils
import adapter.CommonVersionForYouAdapter
import adapter.HomeBannerAdapter
import databinding.FragmentForYouBinding
import mj.BackEvent
import mj.PostRateEvent
import events.UserEvent
import windowlayout.WindowLayoutListener
import home.SmallAdapter
import logging.Logger
import mapper.toPhoneArgs
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import json.JsonUtils
import util.ScreenUtils
import common.ToastUtils

/**
 * 首页面
 */
class ForYouFragment2 : BaseMvvmFragment<FragmentForYouBinding, ForYouViewModel>(),
    WindowLayoutListener {
    /**
     * Both adapters are created in configureSpanLayout and stay null until then, so companion
     * handlers that reach them through ?. do nothing if data arrive earlier.
     */
    private var smallAdapter: SmallAdapter? = null
    private var topicAdapter: CommonVersionForYouAdapter? = null

    /**
     * Assigned only on the first configureSpanLayout call. Later calls change spanCount on the
     * RecyclerView's existing manager, which is this same instance, so the scroll code always
     * reads a current span count.
     */
    private var staggeredLayoutManager: StaggeredGridLayoutManager? = null
    private var pagerLayoutManager: PagerGridLayoutManager? = null

    /**
     * Handlers here take the fragment explicitly; their binding access goes through ?., so a
     * missing binding skips the view updates instead of throwing.
     */
    companion object {
        fun newInstance(): ForYouFragment2 {
            return ForYouFragment2()
        }

        /**
         * The banner is made visible before setupBanner runs, and setupBanner returns early for an
         * empty list, so an empty result still shows the banner view with its previous content.
         */
        fun updateBanners(fragment: ForYouFragment2, bannerResult: ArrayList<HomeBannerBean>) {
            fragment.getBinding()?.bannerView?.visibility = View.VISIBLE
            fragment.setupBanner(bannerResult)
        }

        /**
         * pair.second tells a refresh from a load-more. True replaces the adapter data, updates
         * the empty view from the new list and ends the refresh animation; false appends and ends
         * the load-more animation, so each emission must state which kind of request produced it.
         */
        fun onTopicsLoaded(fragment: ForYouFragment2, pair: Pair<List<NormalCommonBean>, Boolean>) {
            val isRefresh = pair.second
            if (isRefresh) {
                fragment.topicAdapter?.refreshData(pair.first)
                ContentStateUtils.updateState(pair.first, fragment.getBinding()?.emptyView)
                fragment.getBinding()?.refreshLayout?.finishRefresh()
            } else {
                fragment.topicAdapter?.addData(pair.first)
                fragment.getBinding()?.refreshLayout?.finishLoadMore()
            }
        }

        /**
         * The shortcut row pages one row of four, so up to four items fit on one page and the
         * indicator is hidden; for example, six items make two pages and show it. An empty list
         * hides the title, and the Compose container stays hidden in both branches.
         */
        fun updateSmallList(fragment: ForYouFragment2, smallResult: ArrayList<HomeConfigureBean>) {
            if (smallResult.size == 0) {
                fragment.getBinding()?.smallTitle?.visibility = View.GONE
                fragment.getBinding()?.composeContainer?.visibility = View.GONE
            } else {
                fragment.getBinding()?.smallTitle?.visibility = View.VISIBLE
                if (smallResult.size <= 4) {
                    fragment.getBinding()?.indicator?.visibility = View.GONE
                } else {
                    fragment.getBinding()?.indicator?.visibility = View.VISIBLE
                }
                fragment.smallAdapter?.setData(smallResult)
                fragment.getBinding()?.composeContainer?.visibility = View.GONE//这里不显示kingkong区域，显示原xml中部分
            }

        }

        /**
         * Nothing opens when the fragment is detached or its activity is finishing; the URL
         * reaches WebViewActivity under the "web_view_url" extra.
         */
        fun openUrl(fragment: ForYouFragment2, url: String) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("web_view_url", url)
                activity.startActivity(intent)
            }
        }

        /**
         * Toggles progressView, driven by the view model's bannerVisible flag: true shows it,
         * false removes it from layout.
         */
        fun setEmptyViewVisible(fragment: ForYouFragment2, visible: Boolean) {
            when (visible) {
                true -> {
                    fragment.getBinding()?.progressView?.visibility = View.VISIBLE
                }

                false -> {
                    fragment.getBinding()?.progressView?.visibility = View.GONE
                }
            }
        }

        /**
         * Both fields are assigned before refresh(), so anything that reads them during that call
         * sees the pull-down values; onPullUpLoadMore does the same with "up" before nextPage().
         */
        fun onPullDownRefresh(fragment: ForYouFragment2) {
            fragment.getViewModel().autoType = "manual"
            fragment.getViewModel().direction = "down"
            fragment.getViewModel().refresh()
        }

        fun onPullUpLoadMore(fragment: ForYouFragment2) {
            fragment.getViewModel().autoType = "manual"
            fragment.getViewModel().direction = "up"
            fragment.getViewModel().nextPage()
        }

        /**
         * Reports the click with the post's thread type, tid and toString() text; the three
         * trailing fields are sent empty.
         */
        fun onPostClick(fragment: ForYouFragment2, bean: NormalCommonBean) {
            fragment.getViewModel().reportEvent(
                "post_click",
                "tspot_common_click",
                bean.getThreadType(),
                bean.getTid(),
                bean.toString(), "", "", ""
            )
        }

        /**
         * Reports only when z is false, for the item at adapter position i, sending the
         * milliseconds since the item's start time as text: a start time of 1000 read at 4500
         * sends "3500".
         */
        fun onPostExposure(fragment: ForYouFragment2, z: Boolean, i: Int) {
            if (!z) {
                fragment.getViewModel().reportEvent(
                    "post_list_exposure",
                    "tspot_common_exposure",
                    fragment.topicAdapter?.getItemOrNull(i)?.getThreadType()!!,
                    fragment.topicAdapter?.getItemOrNull(i)?.getTid()!!,
                    fragment.topicAdapter?.getItemOrNull(i)?.toString()!!,
                    (System.currentTimeMillis() - fragment.topicAdapter?.getItemOrNull(i)?.isStartTime()!!).toString(),
                    "",
                    ""
                )
            }
        }

        /**
         * Dispatches on moduleName. Most targets pass configureBean.loginRequired to requireLogin;
         * Feedback always demands login, AVChatRoom waits on the IM login instead, and unknown
         * names hand moduleUrl to SpecialUtil with the bean's own login flag.
         */
        fun handleModuleClick(
            fragment: ForYouFragment2,
            configureBean: HomeConfigureBean,
            position: Int
        ) {
            val activity: FragmentActivity? = fragment.activity
            when (configureBean.moduleName) {
                "Activity" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openComposeSpecial(safeActivity)
                }

                "Service" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openSpecialUrl(configureBean, safeActivity)
                }

                "Ask" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openComposeNormal(safeActivity)
                }

                "ChatGPT" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openGptChat(safeActivity)
                }

                "Game" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openGameActivity(safeActivity)
                }

                "Feedback" -> requireLogin(true, activity) { safeActivity ->
                    openFeedback(activity, safeActivity)
                }

                "AVChatRoom" -> {
                    // This branch skips requireLogin and the activity check; the chat room opens
                    // from the IM login callback using only the bean's URL and local name.
                    UserLoginModel.getInstance().ensureImLogin {
                        openAvChatRoom(configureBean)
                    }
                }

                "Shopping" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openShopping(fragment, safeActivity)
                }

                "Task" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openTaskActivity(safeActivity)
                }

                "PointsList" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openPointsList(safeActivity)
                }

                "TECNO" -> requireLogin(
                    configureBean.loginRequired,
                    activity
                ) { safeActivity ->
                    openPhoneActivity(configureBean, safeActivity)
                }

                else -> {
                    val url = configureBean.moduleUrl
                    // An empty URL or a detached fragment returns from handleModuleClick itself,
                    // so this is the only case in which the gate click below is not reported.
                    if (url.isNullOrEmpty() || activity == null) return
                    val safeActivity = activity.takeIf { !it.isFinishing } ?: return
                    SpecialUtil.handleLink(safeActivity, url, configureBean.loginRequired)
                }
            }
            // Reached after every other branch, including when requireLogin dropped the action for
            // a finishing activity or is still waiting on a login prompt.
            val moduleName = configureBean.moduleName
            fragment.getViewModel().reportGateClick(moduleName, position)
        }

        /**
         * A null or finishing activity drops content silently. When login is not required, content
         * runs at once on the caller's thread. Otherwise it runs from UserUtils.checkLogin's
         * callback, rechecked by invokeIfAlive because that callback can fire after the activity
         * has begun finishing.
         */
        fun requireLogin(
            isLoginRequired: Boolean,
            activity: Activity?,
            content: (Activity) -> Unit
        ) {
            if (activity == null) return

            val safeActivity = activity.takeIf { !it.isFinishing } ?: return
            if (!isLoginRequired) {
                content.invoke(safeActivity)
                return
            }

            UserUtils.checkLogin(safeActivity) {
                invokeIfAlive(safeActivity, content)
            }
        }

        /**
         * Guards deferred callbacks: the activity captured before a login prompt may be finishing
         * by the time the prompt's callback runs.
         */
        private fun invokeIfAlive(activity: Activity, action: (Activity) -> Unit) {
            if (activity.isFinishing) {
                return
            }
            action.invoke(activity)
        }

        private fun openComposeNormal(activity: Activity) {
            ComposeActivity.start(
                activity,
                content = { AskScreen() }
            )
        }

        private fun openComposeSpecial(activity: Activity) {
            ComposeActivity.start(
                activity,
                content = { ActivityHomePage() }
            )
        }

        /**
         * Passes false for the login flag because requireLogin has already applied the bean's
         * login rule.
         */
        private fun openSpecialUrl(bean: HomeConfigureBean, activity: Activity) {
            SpecialUtil.handleLink(activity, bean.moduleUrl.orEmpty(), false)
        }

        /**
         * Does not open the chat directly. It first asks the server for task status, and
         * ChatGptTaskCallback starts the chat screen only on a success code.
         */
        private fun openGptChat(activity: Activity) {
            activity.let { checkGptChatTask(it) }
        }

        private fun openGameActivity(activity: Activity) {
            activity.startActivity(GameActivity.createIntent(activity))
        }

        private fun openTaskActivity(activity: Activity) {
            activity.startActivity(TaskActivity.createIntent(activity))
        }

        /**
         * Tries the external feedback app through an explicit component. If starting it throws for
         * any reason, the user goes instead to a private message thread with uid "1", titled with
         * the customer service string. The first argument is rechecked here because requireLogin's
         * callback may run later than the click.
         */
        private fun openFeedback(activity: FragmentActivity?, loginActivity: Activity) {
            if (activity == null || activity.isFinishing) {
                return
            }
            var handled = false
            try {
                val intent = Intent()
                    .setComponent(
                        ComponentName(
                            "com.idea.questionnaire",
                            "com.transsion.xfeedback.ui.home.HomeActivity"
                        )
                    )
                    .putExtra("source", "tecnospot")
                activity.startActivity(intent)
                // Set only after startActivity returns, so any throw from the component lookup or
                // launch leaves it false and selects the fallback below.
                handled = true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Throwable) {
            }
            if (!handled) {
                loginActivity.startActivity(
                    Intent(activity, NewPrivateMessageActivity::class.java)
                        .putExtra("uid", "1")
                        .putExtra("name", loginActivity.getString(R.string.customer_service))
                )
            }
        }

        private fun openAvChatRoom(bean: HomeConfigureBean) {
            UserLoginModel.getInstance().enterChatRoom(bean.moduleUrl, bean.moduleLocalName)
        }

        private fun openShopping(fragment: ForYouFragment2, activity: Activity) {
            fragment.getViewModel().queryShopUrl()
        }

        private fun openPointsList(activity: Activity) {
            activity.startActivity(Intent(activity, TPointsActivity::class.java))
        }

        /**
         * Hands the bean's _iconChecked flag and the arguments that toPhoneArgs builds from the
         * bean to PhoneActivity.newIntent.
         */
        private fun openPhoneActivity(bean: HomeConfigureBean, activity: Activity) {
            val iconChecked = bean._iconChecked
            activity.startActivity(
                PhoneActivity.newIntent(
                    activity,
                    iconChecked,
                    bean.toPhoneArgs()
                )
            )
        }

        //检测是否完成gpt任务
        fun checkGptChatTask(context: Context) {
            // Parameters and URL are built from the same "member"/"isCompletedGptChatTask" pair,
            // and the response goes to a new ChatGptTaskCallback holding the caller's context.
            val map = HttpClient.buildParams(
                "member",
                "isCompletedGptChatTask"
            )
            val url = HttpClient.buildUrl(
                "member",
                "isCompletedGptChatTask"
            )
            HttpClient().request(url, map, ChatGptTaskCallback(context))
        }

        /**
         * Holds the context only to show a toast or to start ChatGptActivity; onError does
         * nothing, so a failed request produces no visible result.
         */
        class ChatGptTaskCallback(private val context: Context) : HttpClient.HttpCallback {
            override fun onSuccess(json: String) {
                // Only code 0 counts as success; any other code shows the server message as a
                // toast and opens nothing.
                val bean = JsonUtils.fromJson(json, BaseBean::class.java) as BaseBean
                if (bean.getCode() == 0) {
                    // The data string must be a JSON object holding a boolean isCompleted and a
                    // tasks array; if a key is missing, org.json throws JSONException out of
                    // onSuccess.
                    val `object` = JSONObject(bean.getData())
                    val isCompleted = `object`.getBoolean("isCompleted")
                    val jsonArray = `object`.getJSONArray("tasks")
                    val taskCompleteBean = TaskCompleteBean()
                    taskCompleteBean.setCompleted(isCompleted)
                    // Each task's taskId is compared as a string: "0" sets the version flag and
                    // "11" the photo flag, other ids are ignored, and a repeated id keeps the last
                    // entry's value. For example, tasks [{"taskId":"11","isCompleted":true}] give
                    // photoCompleted true and leave the version flag at its TaskCompleteBean
                    // default.
                    for (i in 0 until jsonArray.length()) {
                        val taskObject = jsonArray.getJSONObject(i)
                        if (TextUtils.equals(
                                "0",
                                taskObject.getString("taskId")
                            )
                        ) {
                            val completed = taskObject.getBoolean("isCompleted")
                            taskCompleteBean.setVersionCompleted(completed)
                        }
                        if (TextUtils.equals(
                                "11",
                                taskObject.getString("taskId")
                            )
                        ) {
                            val completed = taskObject.getBoolean("isCompleted")
                            taskCompleteBean.setPhotoCompleted(completed)
                        }
                    }
                    // Opens the assistant chat as conversation uid "2", with the ella_name string
                    // as title and the filled TaskCompleteBean as an extra.
                    val intent = Intent(context, ChatGptActivity::class.java)
                    intent.putExtra("uid", "2")
                    intent.putExtra("name", context.getString(R.string.ella_name))
                    intent.putExtra("taskBean", taskCompleteBean)
                    context.startActivity(intent)
                } else {
                    ToastUtils.show(context, bean.getMessage())
                }
            }

            override fun onError(message: String) {
            }
        }

        /**
         * Companion-private accessors that let the nested StaggeredScrollListener and the
         * anonymous scroll listener read fragment-private state.
         */
        private fun getStaggeredLayoutManager(fragment: ForYouFragment2): StaggeredGridLayoutManager? {
            return fragment.staggeredLayoutManager
        }

        private fun findSpanIndices(
            fragment: ForYouFragment2,
            layoutManager: StaggeredGridLayoutManager
        ): IntArray {
            return fragment.getSpanBounds(layoutManager)
        }

    }


    /**
     * Stamps the view model with the current time, configures the grid for the current screen and
     * registers for EventBus once. The isRegistered check matters because EventBus throws when the
     * same subscriber registers twice.
     */
    override fun initViews(mView: View) {
        getViewModel().timestamp = System.currentTimeMillis()

        // Large screens get three spans and others two; this first call also creates the adapters
        // and requests the first page.
        onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen())

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_for_you


    /**
     * Every observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
     * and resume for a recreated view; each one forwards to a companion handler.
     */
    override fun observeViewModel() {
        getViewModel().bannerLiveData
            .observe(viewLifecycleOwner) { bannerResult ->
                updateBanners(this, bannerResult)
            }

        // 帖子数据监听
        getViewModel().postLiveData
            .observe(viewLifecycleOwner) { pair ->
                onTopicsLoaded(this, pair)
            }

        getViewModel().moduleLiveData
            .observe(viewLifecycleOwner) { smallResult ->
                updateSmallList(this, smallResult)
            }

        // Null emissions are ignored; any non-null value opens as a URL in WebViewActivity.
        getViewModel().tokenLiveData.observe(viewLifecycleOwner) {
            it?.let { url -> openUrl(this, url) }
        }

        getViewModel().bannerVisible
            .observe(viewLifecycleOwner) {
                setEmptyViewVisible(this, it)
            }

    }

    override fun getViewModelClass(): Class<*>? = ForYouViewModel::class.java

    override fun getItemList(): List<Any>? = mutableListOf()

    override fun initData() {
    }

    override fun onLazyLoad() {}

    /**
     * Pairs with the registration in initViews; events keep arriving until the fragment itself is
     * destroyed, not just its view, which is why the handlers first check isAdded and the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: UserEvent?) {
        if (!ActivityUtils.isAlive(activity) || !isAdded) {
            return
        }
    }

    /**
     * Hosts KingKongArea in a ComposeView whose composition is disposed when the view tree's
     * lifecycle owner is destroyed, so a recreated view gets a fresh composition. Clicks are cast
     * to HomeConfigureBean and routed through the same handleModuleClick as the XML shortcut row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding()!!.composeContainer.addView(ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                KingKongArea(data = this@ForYouFragment2.getViewModel().applyInfoState) { data, position ->
                    handleModuleClick(this@ForYouFragment2, data as HomeConfigureBean, position)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: BackEvent) {
        if (!ActivityUtils.isAlive(activity) || !isAdded) {
            return
        }
        // Every post whose tid equals the event's tid is removed, one adapter remove per match, so
        // duplicates of a deleted post all disappear.
        val tid = event.tid

        Logger.debug("==接收到删除帖子==" + event.tid)

        // 遍历副本，删除时不影响迭代
        topicAdapter?.data?.toList()?.forEach {
            if (it.getTid() == tid) {
                topicAdapter?.remove(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PostRateEvent?) {
        if (!ActivityUtils.isAlive(activity) || !isAdded) {
            return
        }
        topicAdapter?.data?.forEach {
            if (it.getTid() == event?.tid && event != null && event.type == 0) {
                it.setRate(event.rate == 1)
                it.setRates(event.rates)

                topicAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 根据配置初始化RecyclerView布局方式
     */
    override fun onWindowLayoutInfoAccept(isTablet: Boolean) {
        // configureSpanLayout returns true when the grid was already set up, as on a later layout
        // change, and false on first setup. The adapters exist only after it returns, so the
        // listener wiring below must follow it.
        val inited = configureSpanLayout(if (isTablet) 3 else 2)
        // 重新配置banner在当前形态下的反应
        setupBanner(getViewModel().bannerLiveData.value ?: arrayListOf())
        smallAdapter?.setOnItemClickListener { _, data, position ->
            handleModuleClick(this, data, position)
        }

        getBinding()?.refreshLayout?.setOnRefreshListener {
            onPullDownRefresh(this)
        }
        getBinding()?.refreshLayout?.setOnLoadMoreListener {
            onPullUpLoadMore(this)
        }
        // The listener keeps the isTablet value of this call, matching the span count chosen
        // above.
        getBinding()?.mainRecyclerView?.addOnScrollListener(
            StaggeredScrollListener(isTablet, this)
        )

        topicAdapter?.setOnPostClickListener { bean ->
            onPostClick(this, bean)
        }

        topicAdapter?.setExposureListener(getBinding()?.mainRecyclerView) { z, i ->
            onPostExposure(this, z, i)
        }

        // 首次进入页面时请求数据（切换布局方式不重新加载数据）
        if (!inited) {
            getViewModel().refresh()
        }
    }

    /**
     * With GAP_HANDLING_NONE set in configureSpanLayout, the grid does not rebalance spans on its
     * own. When scrolling stops and any span's first fully visible item is position 1, this asks
     * the manager to recompute span assignments so the top rows are laid out again. Example on a
     * phone: [0, 1] at idle triggers it, [4, 5] does not.
     */
    private class StaggeredScrollListener(
        private val isTablet: Boolean,
        private val fragment: ForYouFragment2
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (isTablet) {
                    // The array length must be at least the manager's span count or the call
                    // throws. Its size follows isTablet, so it must stay in step with the count
                    // passed to configureSpanLayout; the try block catches a mismatch.
                    val pos = IntArray(3)
                    getStaggeredLayoutManager(fragment)?.findFirstCompletelyVisibleItemPositions(pos)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if ((pos[0] == 1) || (pos[1] == 1) || pos[2] == 1) {
                            getStaggeredLayoutManager(fragment)?.invalidateSpanAssignments()
                        }
                    }
                } else {
                    val pos = IntArray(2)
                    getStaggeredLayoutManager(fragment)?.findFirstCompletelyVisibleItemPositions(pos)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if ((pos[0] == 1) || (pos[1] == 1)) {
                            getStaggeredLayoutManager(fragment)?.invalidateSpanAssignments()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 进入/恢复页面或屏幕旋转后，确保根据当前屏幕宽度应用横竖屏布局方式。
     */
    private fun configureSpanLayout(spanCount: Int): Boolean {
        // On a repeat call the existing manager and adapter are updated in place, with the
        // adapter's large-screen flag read fresh from ScreenUtils; true tells the caller that data
        // is already loaded.
        if (getBinding()?.mainRecyclerView?.layoutManager != null) {
            (getBinding()!!.mainRecyclerView.layoutManager as StaggeredGridLayoutManager).spanCount = spanCount
            //当前为平板模式 判断是否横向布局
            (getBinding()!!.mainRecyclerView.adapter as CommonVersionForYouAdapter).setLargeScreen(ScreenUtils.isLargeScreen())
            return true
        }

        // First setup only. GAP_HANDLING_NONE stops the manager from moving items between spans by
        // itself; StaggeredScrollListener handles span gaps instead.
        staggeredLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }

        // Change animations are turned off and their duration zeroed, so in-place updates, such as
        // the full redraw after a rating event, show without a crossfade.
        getBinding()?.mainRecyclerView?.layoutManager = staggeredLayoutManager
        (getBinding()?.mainRecyclerView?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (getBinding()?.mainRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        getBinding()?.mainRecyclerView?.itemAnimator?.changeDuration = 0
        getBinding()!!.mainRecyclerView.setHasFixedSize(true)
        getBinding()!!.mainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // On every scroll, finds the last visible item position and hides the floating
            // ChatGptView once it passes a threshold of 9 on large screens or 6 otherwise.
            // Scrolling back below the threshold shows it again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = getStaggeredLayoutManager(this@ForYouFragment2)
                if (layoutManager != null) {
                    try {
                        // Two values from getSpanBounds: the smallest first visible position and
                        // the largest last visible position over all spans.
                        val mFirstVisibleItems = findSpanIndices(this@ForYouFragment2, layoutManager)
                        Logger.debug("mFirstVisibleItems:" + mFirstVisibleItems.size)

                        // The array passed below is filled in place with one position per span, so
                        // the values copied in here are replaced. Its length has to cover the span
                        // count: three on large screens, two otherwise.
                        val spanPositions = if (ScreenUtils.isLargeScreen()) {
                            IntArray(3).apply {
                                this[0] = mFirstVisibleItems[0]
                                this[1] = mFirstVisibleItems[1]
                                this[2] = mFirstVisibleItems[1]
                            }
                        } else {
                            findSpanIndices(this@ForYouFragment2, layoutManager)
                        }

                        val firstVisibleItems = layoutManager.findFirstVisibleItemPositions(spanPositions)

                        val lastVisibleItems = layoutManager.findLastVisibleItemPositions(spanPositions)

                        for (position in firstVisibleItems) {
                        }

                        // Ends as the last element of lastVisibleItems, the final span's last
                        // visible position, or stays -1 for an empty array. Example on a phone:
                        // last positions [7, 8] give 8, which exceeds 6 and hides the view.
                        var lastVisibleItem: Int = -1

                        for (i in lastVisibleItems) {
                            lastVisibleItem = i
                        }

                        val threshold = if (ScreenUtils.isLargeScreen()) {
                            9
                        } else {
                            6
                        }

                        // A missing view or failed cast throws inside the try and is only printed,
                        // leaving the view as it was.
                        val chatGptView = this@ForYouFragment2.findCachedViewById(R.id.chat_gpt_view) as ChatGptView
                        if (lastVisibleItem > threshold) {
                            chatGptView.hide()
                        } else {
                            chatGptView.showIfHidden()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        })

        // The adapter is built over the view model's postList and the current large-screen flag,
        // and is kept in topicAdapter for the companion handlers.
        getBinding()!!.mainRecyclerView.adapter = CommonVersionForYouAdapter(
            R.layout.common_topic_picture_adapter_version_item,
            getViewModel().postList,
            activity,
            ScreenUtils.isLargeScreen()
        ).also { topicAdapter = it }
        // One row of four columns per page, scrolled horizontally; updateSmallList relies on this
        // count of four when it hides the indicator.
        pagerLayoutManager = PagerGridLayoutManager(1, 4, RecyclerView.HORIZONTAL, false)
        getBinding()!!.smallRecyclerView.layoutManager = pagerLayoutManager
        getBinding()!!.smallRecyclerView.adapter = SmallAdapter().also { smallAdapter = it }

        //设置指示器
        getBinding()!!.indicator.bindRecyclerView(getBinding()!!.smallRecyclerView)
        getBinding()!!.indicator.setBgColor(Color.parseColor("#EFEFEF"))
        getBinding()!!.indicator.setIndicatorColor(Color.parseColor("#7C9DFF"))
        // false marks a first setup, which makes onWindowLayoutInfoAccept request the first page.
        return false
    }

    /**
     * banner 数据加载
     */
    private fun setupBanner(bannerResult: ArrayList<HomeBannerBean>) {
        // Returns without change when the binding or banner view is missing or the list is empty,
        // so a banner already shown keeps its old pages.
        val binding = getBinding()
        if (binding?.bannerView == null || bannerResult.size <= 0) return
        binding.bannerView
            .setIndicator(RoundLinesIndicator(context))
            .setAdapter(
                HomeBannerAdapter(activity, bannerResult)
            )
            .setBannerRound(BannerUtils.dp2px(5f).toFloat())
            .setIndicatorSelectedWidth(15)
        // Large screens get a gallery effect of (120, 10); other screens reset it to (0, 0), which
        // matters when the layout changes size.
        if (ScreenUtils.isLargeScreen()) {
            binding.bannerView.setBannerGalleryEffect(120, 10)
        } else {
            binding.bannerView.setBannerGalleryEffect(0, 0)
        }
        // A single banner does not auto-rotate; two or more start autoplay, so a list of 3 calls
        // start().
        if (bannerResult.size == 1) {
            binding.bannerView.stop()
        } else {
            binding.bannerView.start()
        }
    }

    /**
     * Reads each span's first and last visible positions into arrays sized to spanCount, as the
     * manager requires, and collapses them into one [first, last] range over the whole grid.
     */
    private fun getSpanBounds(layoutManager: StaggeredGridLayoutManager): IntArray {
        val startPositions = IntArray(layoutManager.spanCount)
        val endPositions = IntArray(layoutManager.spanCount)

        layoutManager.findFirstVisibleItemPositions(startPositions)  // 每个 span 的起始索引
        layoutManager.findLastVisibleItemPositions(endPositions)  // 每个 span 的末尾索引

        return mergeSpanBounds(startPositions, endPositions)
    }

    /**
     * Example: starts [4, 3] and ends [9, 11] give [3, 11]. Both arrays need at least one element,
     * which holds because spanCount is 2 or 3 here.
     */
    private fun mergeSpanBounds(startPositions: IntArray, endPositions: IntArray): IntArray {
        // 选取所有span中最小的起始位置
        var minStart = startPositions[0]
        for (i in 1 until startPositions.size) {
            if (minStart > startPositions[i]) {
                minStart = startPositions[i]
            }
        }

        // 选取所有span中最大的末尾位置
        var maxEnd = endPositions[0]
        for (i in 1 until endPositions.size) {
            if (maxEnd < endPositions[i]) {
                maxEnd = endPositions[i]
            }
        }

        // 合并后的结果为最小起始到最大结束的范围
        return intArrayOf(minStart, maxEnd)
    }

}
