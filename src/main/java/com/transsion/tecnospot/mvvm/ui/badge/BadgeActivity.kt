/*
 * Lists the user's badges and lets them wear or take off one through a dialog. On creation it
 * binds the layout, pads the top bar and list for system insets, attaches the adapter and click
 * handlers, then asks the view model for the list. A tap saves the row in the view model's
 * badgeCount and opens a dialog whose callback, onBadgeClick, starts a wear or remove request.
 * Observers on the view model's list and results then toggle the empty and list views and flip
 * wearing flags, redrawing only the rows that changed.
 */
package com.transsion.tecnospot.mvvm.ui.badge

import adapters.BadgeAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.transsion.lib_domain.entity.BadgeBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.model.user.UserLoginModel
import com.transsion.tecnospot.mvvm.viewmodel.BadgeViewModel
import databinding.ActivityBadgeBinding
import dialogs.BadgeDialogFragment
import mappers.BadgeDialogMapper
import util.StatusBarHelper

class BadgeActivity : BaseMvvmActivity<BadgeViewModel>(), BadgeClickListener {

    private lateinit var binding: ActivityBadgeBinding

    private var adapter: BadgeAdapter? = null

    /**
     * Kept so onBadgeClick can dismiss the open dialog; a new one replaces it on each tap.
     */
    private var badgeDialog: BadgeDialogFragment? = null

    override fun getViewModelClass(): Class<BadgeViewModel> {
        return BadgeViewModel::class.java
    }

    override fun initStatusBar() {
        val rootView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, rootView, false)
    }

    override fun getScreenTitle(): String? {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_badge
    }

    override fun initView() {

    }

    override fun initData() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_badge)
        StatusBarHelper.applyInsetsPadding(binding.topBar, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(binding.recyclerView, true, false, true, true)

        initAdapter()
        bindListeners()
        getViewModel().queryBadgeList()
    }
    private fun initAdapter() {
        adapter = BadgeAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun bindListeners() {
        // The saved position is the row that the wear and remove observers later update.
        adapter?.setOnItemClickListener { _, item, position ->
            getViewModel().badgeCount = position
            badgeDialog = BadgeDialogFragment.newInstance(BadgeDialogMapper.map(item))
            badgeDialog?.setBadgeListener(this)
            badgeDialog?.show(supportFragmentManager, "BadgeDialogFragment");
        }
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun onBadgeClick(item: BadgeBean) {
        // A value of 0 starts a wear request and 1 starts a remove request; other values send
        // nothing, yet the token refresh and dismiss still run.
        when (item.wearing) {
            0 -> getViewModel().wearBadge(item.badgeId)
            1 -> getViewModel().removeBadge(item.badgeId)
        }
        UserLoginModel.getInstance().refreshLoginToken {
        }
        badgeDialog?.dismiss()
    }

    override fun initContent() {
        getViewModel().badgeList.observe(this) { list ->
            if (list.size == 0) {
                binding.contentView.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.contentView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter?.setData(list)
            }
        }
        // Example: if row 1 is worn and row 3 is tapped, currentBadgeId becomes 1, row 1 is set to
        // 0 and redrawn, then row 3 is set to 1 and redrawn.
        getViewModel().wearResult.observe(this) {
            // Clear the previously worn badge, then mark the selected one as worn
            adapter?.data?.forEachIndexed { index, bean ->
                if (bean.wearing == 1) {
                    getViewModel().currentBadgeId = index
                    bean.wearing = 0
                }
            }
            adapter?.notifyItemChanged(getViewModel().currentBadgeId)
            adapter?.data?.get(getViewModel().badgeCount)?.wearing = 1
            adapter?.notifyItemChanged(getViewModel().badgeCount)
        }
        // Only the tapped row is cleared and redrawn.
        getViewModel().removeResult.observe(this) {
            adapter?.data?.get(getViewModel().badgeCount)?.wearing = 0
            adapter?.notifyItemChanged(getViewModel().badgeCount)
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, BadgeActivity::class.java)
    }

}
