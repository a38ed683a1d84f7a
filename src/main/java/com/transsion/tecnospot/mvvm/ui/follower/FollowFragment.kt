/*
 * Shows a paged list of members in a RecyclerView with pull-to-refresh and load-more, fetched
 * through FollowerViewModel using the "type" and "uid" arguments. Each resume starts a refresh;
 * the view model's list result replaces the rows on a refresh and appends them on load-more.
 * Follow buttons call toFollow or cancelFocusOn depending on the item's mutual value, and the
 * action result writes mutual back at the returned position. Tapping a row saves its position in
 * the view model and opens OtherActivity for a result, which later updates that same row.
 */
package com.transsion.tecnospot.mvvm.ui.follower

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmDataBindingFragment
import com.transsion.tecnospot.bean.membership.Membership
import com.transsion.tecnospot.databinding.FragmentFollowerBinding
import com.transsion.tecnospot.listener.OnFollowClickListener
import com.transsion.tecnospot.mvvm.adapter.FollowAdapter
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity
import com.transsion.tecnospot.mvvm.viewmodel.FollowerViewModel
import com.transsion.tecnospot.utils.ContentStateUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class FollowFragment : BaseMvvmDataBindingFragment<FragmentFollowerBinding, FollowerViewModel>() {
    private var adapter: FollowAdapter? = null
    
    companion object Factory {
        const val TYPE_KEY = "type"
        const val UID_KEY = "uid"
        /**
         * onRefreshData and onLoadMoreData read these arguments back with the literal keys "type"
         * and "uid", which match these constants.
         */
        fun newInstance(type: String, uid: String): FollowFragment {
            val fragment = FollowFragment()
            val args = bundleOf(
                TYPE_KEY to type,
                UID_KEY to uid
            )
            fragment.arguments = args
            return fragment
        }
    }
    private var launcher: ActivityResultLauncher<Intent>? = null
    override fun onBindLayout(): Int = R.layout.fragment_follower

    override fun onBindViewModel(): Class<FollowerViewModel> = FollowerViewModel::class.java

    override fun initData() {
    }

    override fun initViewObservable() {

        // The pair holds a flag and a row position: true sets that row's mutual to 1, false sets
        // it to 0, and then the row is redrawn.
        viewModel.getActionResult().observe(viewLifecycleOwner){
            val data = it.second
            if (it.first){
                adapter?.data?.get(data)?.apply {
                    this.mutual = 1
                }

            }else{
                adapter?.data?.get(data)?.apply {
                    this.mutual = 0
                }
            }
            adapter?.notifyItemChanged(data)
        }

        // The flag separates a refresh from a load-more: true replaces the list, updates the
        // content state and ends the refresh animation; false appends and ends the load-more
        // animation.
        viewModel.getListResult().observe(viewLifecycleOwner){
            if (it.second){
                adapter?.setList(it.first as ArrayList<Membership>)
                ContentStateUtils.updateState(it.first,binding?.stateLayout)
                binding?.refreshLayout?.finishRefresh()
            }else{
                adapter?.addData(it.first as ArrayList<Membership>)
                binding?.refreshLayout?.finishLoadMore();
            }
        }
    }

    override fun onBindVariableId(): MutableList<Pair<Int, Any>> = mutableListOf()

    override fun initView(mView: View) {
        initAdapter()
        initListener()
    }

    private fun initAdapter(){
        // The adapter stays null if the binding or recyclerView is missing, so the adapter
        // listeners in initListener are then never set.
        binding?.recyclerView?.let {
            adapter = FollowAdapter()
            it.adapter = adapter
        }

    }

    private fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener {
            onRefreshData(it)
        }

        binding?.refreshLayout?.setOnLoadMoreListener {
            onLoadMoreData(it)
        }
        // The position is kept in the view model so handleFollowResult can find this row once
        // OtherActivity returns.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter!!.getItem(position)
            viewModel.setPosition(position)
          launcher?.launch(Intent(activity,OtherActivity::class.java).putExtra("uid",item.uid.toString()))
        }

        adapter?.setOnFollowClickListener(object :OnFollowClickListener{
            override fun onFollowClick(item: Membership, position: Int) {
                // A mutual of 0 follows, a mutual of 1 unfollows, and any other value does
                // nothing.
                when(item.mutual){
                    0 -> {
                        viewModel.toFollow(item.uid,position)
                    }
                    1 -> {
                        viewModel.cancelFocusOn(item.uid,position)
                    }
                }
            }

        })

        // The launcher is null until this line runs, and the click handler reaches it through a
        // null-safe call.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),){
            handleFollowResult(it)
        }
    }

    private fun handleFollowResult(result: ActivityResult) {
        val data = result.data
        val isFollow = data?.getBooleanExtra("isFollow",false)
        // Only result code 100 with data is handled: isFollow true gives follow 0 and false gives
        // follow 1, written to the row at the saved position.
        if (result.resultCode == 100 && isFollow != null){
            val follow = if (isFollow) 0 else 1
            (adapter?.getItem(viewModel.getPosition()) as? Membership)?.apply {
                this.follow = follow
            }
            adapter?.notifyItemChanged(viewModel.getPosition())
        }
    }

    private fun onRefreshData(it: RefreshLayout) {
        // Nothing loads when the type argument is absent; uid is passed as its toString form.
        val type = arguments?.getString("type")
        type?.let {
            viewModel.refresh(it,arguments?.getString("uid").toString())
        }
    }

    private fun onLoadMoreData(it: RefreshLayout) {
        val type = arguments?.getString("type")
        type?.let {
            viewModel.loadMore(it,arguments?.getString("uid").toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so every return to this fragment reloads the
        // list through onRefreshData.
        binding?.refreshLayout?.autoRefresh()
    }


}
