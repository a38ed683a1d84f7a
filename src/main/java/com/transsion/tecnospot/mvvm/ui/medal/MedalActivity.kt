package com.transsion.tecnospot.mvvm.ui.medal

import adapter.MedalAdapter
import adapter.OnMedalClickListener
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.transsion.lib_domain.entity.Medal
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.viewmodel.MedalViewModel
import databinding.ActivityMedalBinding
import dialog.MedalDialogFragment
import mapper.convertMedal
import util.SystemBarUtil

/**
 * 勋章墙页面
 */
class MedalActivity : BaseMvvmActivity<MedalViewModel>() {

    private lateinit var binding: ActivityMedalBinding
    private var adapter: MedalAdapter? = null

    companion object

    override fun getViewModelClass(): Class<*> {
        return MedalViewModel::class.java
    }

    override fun initStatusBar() {
        SystemBarUtil.setStatusBarStyle(this, window.decorView.rootView, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMedalBinding>(this, R.layout.activity_medal)
        SystemBarUtil.applySystemBarPadding(binding.topBar, false, true, false, false)
        SystemBarUtil.applySystemBarPadding(binding.recyclerView, true, false, true, true)
        // Loading starts before the adapter exists; results reach the list only through the
        // medalList observer.
        getViewModel().loadMedals()
        // Must run before bindListeners: the click listener is attached through adapter?., so
        // without an adapter it would silently not be set.
        initAdapter()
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
                // Every click adds a new dialog; nothing here checks whether one with this tag is
                // already showing.
                MedalDialogFragment.newInstance(convertMedal(medal)).show(supportFragmentManager, "MedalDialogFragment")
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
        // A null emission is ignored, so the previously shown medals stay on screen.
        getViewModel().medalList.observe(this) { medals ->
            if (medals != null) adapter?.setList(medals)
        }
    }
}
