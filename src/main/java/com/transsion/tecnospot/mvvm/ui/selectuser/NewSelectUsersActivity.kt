/*
 * A user picker that, once a user is tapped, either posts that user on the event bus, sends a
 * one-user mention event and result, or opens a share dialog for a topic, video or common item,
 * depending on the view model's type. onCreate inflates the binding, adds a Compose search field
 * and watches its text, then creates the two adapters and only after that attaches their click
 * listeners. initContent routes the view model's contacts and search results into the following
 * list, and its recent users into the user list. The companion builds the launching intents.
 */
package com.transsion.tecnospot.mvvm.ui.selectuser

import adapter.FollowingAdapter
import adapter.UserAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.lifecycleScope
import callback.CloseCallback
import com.transsion.lib_domain.entity.SelectUserBean
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.bean.ImPrivateChatBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.mvvm.viewmodel.NewSelectUsersViewModel
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult
import com.transsion.tecnospot.ui.others.createSearchView
import com.transsion.tecnospot.utils.ContentStateUtils
import databinding.ActivityNewSelectUsersBinding
import dialog.ShareDialog
import event.UserSearchEvent
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import util.StatusBarHelper

/**
 * Implements CloseCallback so that a share dialog opened here can close this screen through
 * onCloseRequested.
 */
class NewSelectUsersActivity : BaseMvvmActivity<NewSelectUsersViewModel>(),CloseCallback {
    private lateinit var mBinding: ActivityNewSelectUsersBinding
    /**
     * Holds the recent users fed by showRecentUsers; null until initAdapters runs.
     */
    private var userAdapter:UserAdapter? = null
    /**
     * Shared by paged contacts and search results, so whichever arrives last replaces what the
     * other put there.
     */
    private var followingAdapter:FollowingAdapter? = null

    /**
     * Keeps only the most recently created share dialog; each branch of showShareDialog overwrites
     * it.
     */
    private var shareDialog2: ShareDialog? = null

    /**
     * Read both by the onSearch callback and by the snapshotFlow below, so submit and live typing
     * see the same text.
     */
    private val searchState = TextFieldState()
    private val focusRequester = FocusRequester()

    override fun getLayoutId() = R.layout.activity_new_select_users
    override fun getViewModelClass(): Class<NewSelectUsersViewModel> = NewSelectUsersViewModel::class.java
    override fun getScreenTitle() = ""
    override fun initView() {}
    override fun initData() {}

    override fun initStatusBar() {
        val contentView: View = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, contentView, false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Setting the icon again after a configuration change makes the resource resolve against
        // the new configuration.
        mBinding.backButton.setImageResource(R.mipmap.icon_back_common)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The binding has to exist before the search view, adapters and listeners below, because
        // they all read mBinding.
        mBinding = ActivityNewSelectUsersBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarHelper.applyInsetsPadding(mBinding.refreshLayout, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(mBinding.followingRecyclerView, false, false, false, true)
        // onSearch ignores its argument and reads searchState directly; a blank query is still
        // stored but starts no search.
        mBinding.searchContainer.addView(createSearchView(context = mBinding.searchContainer.context,state = searchState,focusRequester = focusRequester,placeholderText =getString(R.string.search_user), onSearch = { _ ->
            val keywords = searchState.text.toString().trim()
            viewModel.setSearchKeyWords(keywords)
            if (viewModel.getSearchKeyWords().isNotEmpty()) {
                viewModel.searchContacts(viewModel.getSearchKeyWords())
            }
        }))
        
        // snapshotFlow emits the current text when collection starts, so an empty box triggers the
        // first load of contacts and recent users here; it then emits only when the text changes.
        // Example: typing "a" and deleting it reloads once, and typing a single space reloads
        // again, because " " trims to "".
        lifecycleScope.launch{
            // Reload the default lists whenever the search box is cleared
            snapshotFlow { searchState.text.toString() }.collectLatest{ keywords ->
                val trimmedKeywords = keywords.trim()
                viewModel.setSearchKeyWords(trimmedKeywords)

                if (trimmedKeywords.isEmpty()) {
                    viewModel.refresh()
                    viewModel.loadRecentUsers()
                }
            }
        }
        // Order matters: initListeners registers listeners through adapter?. calls, so running it
        // before initAdapters would silently register none.
        initAdapters()
        initListeners()
    }

    private fun initAdapters() {
        userAdapter = UserAdapter()
        mBinding.userRecyclerView.adapter = userAdapter

        followingAdapter = FollowingAdapter()
        mBinding.followingRecyclerView.adapter = followingAdapter
    }

    override fun initContent() {
        // Each observer is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.getContacts().observe(this) { result ->
            handleUsersResult(result)
        }

        viewModel.getSearchResults().observe(this) { results ->
            showSearchResults(results)
        }

        viewModel.getRecentUsers().observe(this) { users ->
            showRecentUsers(users)
        }
    }

    /**
     * The Boolean tells a fresh first page (true) from an appended page (false); the list must be
     * an ArrayList, because the cast below throws otherwise.
     */
    private fun handleUsersResult(result: Pair<Boolean, List<*>>) {
        val (fillByHeader, users) = result

        when (fillByHeader) {
            true -> {
                // Ends the pull-to-refresh spinner before the list is replaced with the new first
                // page.
                mBinding.refreshLayout.finishRefresh()
                ContentStateUtils.updateState(users, mBinding.contentStateView)
                if ((result.second as ArrayList<*>).isEmpty()){
                    mBinding.listEmptyView.visibility = View.GONE
                }else{
                    mBinding.listEmptyView.visibility = View.VISIBLE
                }
                followingAdapter?.setNewData(result.second)
            }

            false -> {
                // Appended pages come from loadNextPage, set up in initListeners.
                mBinding.refreshLayout.finishLoadMore()
                followingAdapter?.addData(result.second)
            }
        }

    }

    private fun showSearchResults(results: ArrayList<*>) {
        if (results.size > 0){
            mBinding.searchEmptyView.visibility = View.GONE
            mBinding.listEmptyView.visibility = View.GONE
        }else{
            mBinding.searchEmptyView.visibility = View.VISIBLE
            mBinding.listEmptyView.visibility = View.VISIBLE
        }
        // Search results replace the following list, and a later empty search box causes refresh
        // to replace them again.
        followingAdapter?.setNewData(results)
        ContentStateUtils.updateState(results, mBinding.contentStateView)
    }

    private fun showRecentUsers(users: ArrayList<*>) {
        // An empty result leaves userAdapter untouched, so any users shown earlier stay on screen.
        if (users.size == 0){
            mBinding.searchEmptyView.visibility = View.GONE
        }else{
            mBinding.searchEmptyView.visibility = View.VISIBLE
            userAdapter?.setNewData(users)
        }
    }

    fun initListeners() {
        // The next page comes back through getContacts with a false flag and is appended in
        // handleUsersResult.
        mBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }

        mBinding.backButton.setOnClickListener { finish() }

        // Type "1" posts the tapped SelectUserBean itself, "2" posts a mention event and returns a
        // result, and any other value, null included, opens the share dialog.
        userAdapter?.setOnItemClickListener { viewHolder, item, _ ->
            when (viewModel.getType()) {
                "1" -> {
                    EventBus.getDefault().post(item as SelectUserBean)
                    finish()
                }
                "2" -> {
                    //@人
                    val mUserTemp = item as SelectUserBean
                    // The mention event carries a list with exactly one user, built from uid,
                    // username and avatar.
                    val mentionedBeans = ArrayList<UserSearchResult>()
                    val usersBean = UserSearchResult(mUserTemp.uid,mUserTemp.username,mUserTemp.avatarImg)
                    mentionedBeans.add(usersBean)
                    EventBus.getDefault().post(UserSearchEvent(mentionedBeans))
                    // The same user also goes back to the caller as RESULT_OK, under an empty
                    // extra key.
                    setResult(Activity.RESULT_OK, Intent().putExtra("",UserSearchResult(mUserTemp.uid,mUserTemp.username,mUserTemp.avatarImg)))
                    finish()
                }
                else -> {
                    //分享
                    val mUserTemp = item as SelectUserBean

                    // Copies the chosen user's IM account, name, avatar and uid into the chat bean
                    // that showShareDialog hands to the dialog.
                    val bean = ImPrivateChatBean()
                    bean.setImAccount(mUserTemp.imAccount)
                    bean.username = (mUserTemp!!.username)
                    bean.avatarImg = (mUserTemp!!.avatarImg)
                    bean.uid = (mUserTemp!!.uid)
                    showShareDialog(bean)

                }
            }
        }

        // Same three branches as the user list, but these items are Membership objects, so each
        // cast targets that type.
        followingAdapter?.setOnItemClickListener { viewHolder, item, _ ->
            when (viewModel.getType()) {
                "1" -> {
                    EventBus.getDefault().post(item as Membership)
                    finish()
                }
                "2" -> {
                    //@人
                    val mUserTemp = item as Membership
                    val mentionedBeans = ArrayList<UserSearchResult>()
                    val usersBean = UserSearchResult(mUserTemp.uid,mUserTemp.username,mUserTemp.avatarImg)
                    mentionedBeans.add(usersBean)
                    EventBus.getDefault().post(UserSearchEvent(mentionedBeans))
                    setResult(Activity.RESULT_OK, Intent().putExtra("",UserSearchResult(mUserTemp.uid,mUserTemp.username,mUserTemp.avatarImg)))
                    finish()
                }
                else -> {
                    //分享
                    val mMember  = item as Membership

                    val bean = ImPrivateChatBean()
                    bean.setImAccount(mMember.imAccount)
                    bean.username = (mMember!!.username)
                    bean.avatarImg = (mMember!!.avatarImg)
                    bean.uid = (mMember!!.uid)
                    showShareDialog(bean)
                }
            }
        }
    }

    /**
     * Invoked by the share dialog through setCloseCallback, so closing the dialog flow also closes
     * this picker.
     */
    override fun onCloseRequested() {
        finish()
    }
    /**
     * Checks topic, video and common item in that order, and each one that is non-null creates and
     * shows its own dialog, so two set sources show two dialogs. A null bean still shows the
     * dialog, just without content passed to it.
     */
    fun showShareDialog(bean:ImPrivateChatBean?) {
        viewModel.getTopicDetail()?.let {
            val sd = ShareDialog.newInstance()
            shareDialog2 = sd
            val url = viewModel.getShareUrl()
            // url!! throws if the share URL is null while a topic is set; the video branch does
            // the same.
            bean?.let { it1 -> sd.shareTopic(it, url!!, it1) }
            sd.show(supportFragmentManager,sd.tag)
            shareDialog2?.setCloseCallback(this)
        }
        viewModel.getVideoList()?.let {
            val sd = ShareDialog.newInstance()
            shareDialog2 = sd
            val url = viewModel.getShareUrl()
            bean?.let { it1 -> sd.shareVideo(it, url!!, it1) }
            sd.show(supportFragmentManager,sd.tag)
            shareDialog2?.setCloseCallback(this)
        }
        viewModel.getNormalCommonBean()?.let {
            val sd = ShareDialog.newInstance()
            shareDialog2 = sd
            val url = viewModel.getShareUrl()
            // Unlike the other two branches, a null URL or bean here still shows the dialog, but
            // without content.
            if (bean != null && url != null) {
                sd.shareNormalCommon(it, url, bean)
            }
            sd.show(supportFragmentManager,sd.tag)
            shareDialog2?.setCloseCallback(this)
        }
    }
    /**
     * Each intent carries either an item to share together with its share URL, or only a type
     * string.
     */
    companion object FACTORY {

        fun newVideoIntent(context: Context, videoList: VideoList, shareUrl:String): Intent =
            Intent(context, NewSelectUsersActivity::class.java)
                .putExtra("videoList", videoList)
                .putExtra("shareUrl", shareUrl)

        fun newNormalCommonIntent(context: Context, normalCommonBean: NormalCommonBean, shareUrl:String): Intent =
            Intent(context, NewSelectUsersActivity::class.java)
                .putExtra("normalCommonBean", normalCommonBean)
                .putExtra("shareUrl", shareUrl)
        fun newTopicIntent(context: Context, topicDetail: TopicDetail, shareUrl:String): Intent =
            Intent(context, NewSelectUsersActivity::class.java)
                .putExtra("topicDetail", topicDetail)
                .putExtra("shareUrl", shareUrl)

        /**
         * Puts the type as a string extra, the same kind of value the click listeners compare with
         * "1" and "2".
         */
        fun newTypeIntent(context: Context, type: String): Intent =
            Intent(context, NewSelectUsersActivity::class.java).putExtra("type", type)
    }

}
