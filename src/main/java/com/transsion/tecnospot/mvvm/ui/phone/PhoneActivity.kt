/*
 * Shows a header picture and one tab per phone series. The icon URL and a PhoneArgs travel in the
 * intent. initView loads the icon, then fetches the app config in a coroutine, takes the entry
 * whose moduleName matches the args and hands its children to showSeries, which builds tabs and
 * pages in the same order.
 */
package com.transsion.tecnospot.mvvm.ui.phone

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.transsion.lib_domain.entity.HomeConfigureChild
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.homeframent.fragment.CommonTopicVersionFragment
import kotlinx.coroutines.launch
import pager.TopicFragmentAdapter

/**
 * The phone page that the For-You tab's phone module opens: the module's picture at the top, then
 * one tab a phone series (the module's children in the app config), each the series' posts.
 */
class PhoneActivity : TECNOBaseActivity() {

    companion object {
        private const val KEY_ICON = "iconChecked"
        private const val KEY_ARGS = "phoneArgs"

        fun newIntent(context: Context, iconChecked: String?, args: PhoneArgs): Intent =
            Intent(context, PhoneActivity::class.java)
                .putExtra(KEY_ICON, iconChecked)
                .putExtra(KEY_ARGS, args)
    }

    private val remote = PhoneRemoteImpl()

    /**
     * Read and cast from the intent on every access; an intent without this extra, such as one not
     * built by newIntent, makes the cast fail.
     */
    private val args: PhoneArgs get() = intent.getSerializableExtra(KEY_ARGS) as PhoneArgs

    override fun getLayoutId(): Int = R.layout.activity_phone

    override fun getTitleResId(): String = args.title

    override fun initView() {
        Glide.with(this).load(intent.getStringExtra(KEY_ICON)).into(requireViewById<ImageView>(R.id.ivHeader))
        val moduleName = args.moduleName
        // Runs in lifecycleScope, so the fetch is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // The series are the children of the module's own entry in the app config.
            val module = remote.getAppConfig(HashMap()).data?.firstOrNull { it.moduleName == moduleName }
            // No matching module and a null data list both give an empty list, which shows tvEmpty
            // and no tabs.
            showSeries(module?.children.orEmpty())
        }
    }

    private fun showSeries(series: List<HomeConfigureChild>) {
        requireViewById<View>(R.id.tvEmpty).visibility = if (series.isEmpty()) View.VISIBLE else View.GONE
        val tabs = requireViewById<TabLayout>(R.id.tabLayout)
        val pager = requireViewById<ViewPager>(R.id.viewPager)
        val adapter = TopicFragmentAdapter(supportFragmentManager)
        series.forEach { child ->
            tabs.addTab(tabs.newTab().setText(child.moduleLocalName.orEmpty().ifEmpty { child.moduleName.orEmpty() }))
            adapter.addFragment(CommonTopicVersionFragment.newInstance("TYPE_MUSIC", "", "getPlateCommon", "forumPlate", "", false, child, true, false))
        }
        pager.adapter = adapter
        // Linked both ways, so swiping moves the tab indicator and tapping a tab moves the page;
        // tab i and page i show the same series.
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
    }
}
