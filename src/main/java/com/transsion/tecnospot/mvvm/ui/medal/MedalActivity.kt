/*
 * Shows the medal wall. onCreate inflates the data-bound layout, pads the top bar and list for
 * system insets, asks MedalViewModel to query medals, then creates the MedalAdapter and wires up
 * its listeners. Results reach the list through the medalList LiveData observed in initContent.
 * Tapping a medal opens a preview dialog.
 */
package com.transsion.tecnospot.mvvm.ui.medal

import adapter.MedalAdapter
import adapter.OnMedalClickListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.transsion.lib_domain.entity.Medal
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.viewmodel.MedalViewModel
import databinding.ActivityMedalBinding
import mapper.convertMedal
import medal.MedalPreviewFragment
import util.StatusBarHelper

/**
 * 勋章墙页面
 */
class MedalActivity : BaseMvvmActivity<MedalViewModel>() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMedalBinding
    /**
     * Null until initAdapter runs, so the safe calls below do nothing before then.
     */
    private var adapter: MedalAdapter? = null

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, MedalActivity::class.java)
    }

    override fun getViewModelClass(): Class<MedalViewModel> {
        return MedalViewModel::class.java
    }

    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMedalBinding>(this, R.layout.activity_medal)
        StatusBarHelper.applyInsetsPadding(binding.topBar, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(binding.recyclerView, true, false, true, true)
        // The query starts before the adapter exists; its results arrive later through medalList,
        // not from this call.
        viewModel.queryMedal()
        initAdapter()
        // Must follow initAdapter, because a null adapter would skip the medal click registration
        // without any error.
        bindListeners()
    }

    private fun initAdapter() {
        adapter = MedalAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener { finish() }
        adapter?.setOnMedalClickListener(object : OnMedalClickListener {
            override fun onMedalClick(medal: Medal) {
                // convertMedal maps the domain Medal into the preview's input, and the dialog is
                // shown under the tag "MedalDialogFragment".
                MedalPreviewFragment.newInstance(convertMedal(medal)).show(supportFragmentManager, "MedalDialogFragment")
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medal
    }

    override fun initView() {
    }

    override fun getScreenTitle(): String? {
        return ""
    }

    override fun initData() {
    }

    override fun initContent() {
        // The observer is tied to this activity's lifecycle, and a null list leaves the current
        // items in place.
        viewModel.medalList.observe(this) { medals ->
            if (medals != null) adapter?.setList(medals)
        }
    }
}
