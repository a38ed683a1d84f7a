/*
 * Lists the users related to the uid in the intent, a page at a time, and lets each row be
 * followed or unfollowed. initView wires pull-to-refresh and load-more to the view model with the
 * current list type and uid, initData asks for the first page, and initContent turns the view
 * model's two results into adapter changes. A list result replaces the rows on refresh and appends
 * them otherwise; an action result rewrites one row's mutual flag. refreshLayout is assigned in
 * initView and used by the list observer, so initView has to run before a list result arrives.
 */
package com.transsion.tecnospot.mvvm.ui.follower

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.listener.OnFollowClickListener
import com.transsion.tecnospot.mvvm.adapter.FollowAdapter
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity
import com.transsion.tecnospot.mvvm.viewmodel.FollowerViewModel
import com.transsion.tecnospot.utils.ContentStateUtils

/**
 * The users that a user follows (position 1) or the user's fans (any other position: a profile's
 * fans count passes 2, the mine header's passes 0), as their profile's two counts open it; a row
 * opens that user's profile, its button follows or unfollows.
 */
class FollowActivity : BaseMvvmActivity<FollowerViewModel>() {
    /**
     * Holds the rows shown; the positions passed with follow actions, and returned in their
     * results, index into it.
     */
    private val adapter = FollowAdapter()
    private lateinit var refreshLayout: SmartRefreshLayout

    companion object {
        fun createIntent(context: Context, uid: String, position: Int, userName: String?): Intent =
            Intent(context, FollowActivity::class.java)
                .putExtra("uid", uid)
                .putExtra("position", position)
                .putExtra("user_name", userName)
    }

    /** The view model's list type: "2" the users followed, "1" the fans. */
    private fun listType(): String = if (viewModel.getSavedPosition() == 1) "2" else "1"

    override fun getViewModelClass() = FollowerViewModel::class.java

    override fun getScreenTitle() = viewModel.getSavedUserName()

    override fun getLayoutId() = R.layout.activity_follow

    override fun initView() {
        // The same layout that getLayoutId returns.
        setContentView(R.layout.activity_follow)
        // The fans title whenever the saved position is not 1; the followed title for 1.
        ActivityCompat.requireViewById<TextView>(this, R.id.tvTitle).text = getString(
            if (listType() == "1") R.string.other_fans else R.string.following
        )
        ActivityCompat.requireViewById<View>(this, R.id.ivBack).setOnClickListener { finish() }
        refreshLayout = ActivityCompat.requireViewById(this, R.id.refreshLayout)
        val recyclerView = ActivityCompat.requireViewById<RecyclerView>(this, R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { viewModel.refresh(listType(), viewModel.getSavedUid()) }
        refreshLayout.setOnLoadMoreListener { viewModel.loadMore(listType(), viewModel.getSavedUid()) }
        // A tapped row opens the profile of that row's uid.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(OtherActivity.createIntent(this, adapter.getItem(position).uid))
        }
        adapter.setOnFollowClickListener(object : OnFollowClickListener {
            override fun onFollowClick(item: Membership, position: Int) {
                // mutual 1 is read as already followed, so the button unfollows; any other value
                // follows.
                if (item.mutual == 1) {
                    viewModel.cancelFocusOn(item.uid, position)
                } else {
                    viewModel.toFollow(item.uid, position)
                }
            }
        })
    }

    override fun initContent() {
        viewModel.getListResult().observe(this) { (list, isRefresh) ->
            @Suppress("UNCHECKED_CAST")
            val users = list as ArrayList<Membership>
            // isRefresh is true for the first page and for pull-to-refresh: the rows are replaced
            // and the empty view is updated from the new list.
            if (isRefresh) {
                adapter.setList(users)
                ContentStateUtils.updateState(users, findViewById(R.id.emptyView))
                refreshLayout.finishRefresh()
            } else {
                // A later page is appended; an empty page adds nothing but still ends the
                // load-more animation.
                adapter.addData(users)
                refreshLayout.finishLoadMore()
            }
        }
        // The result carries the row's position and the new state: true sets mutual to 1, so the
        // next tap on that row unfollows.
        viewModel.getActionResult().observe(this) { (followed, position) ->
            adapter.getItem(position).mutual = if (followed) 1 else 0
            adapter.notifyItemChanged(position)
        }
    }

    override fun initData() {
        // Asks for the first page.
        viewModel.refresh(listType(), viewModel.getSavedUid())
    }
}
