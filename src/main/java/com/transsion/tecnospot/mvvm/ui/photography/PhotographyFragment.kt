package com.transsion.tecnospot.mvvm.ui.photography

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.transsion.lib_domain.entity.HomeConfigureChild
import pager.TopicFragmentAdapter

/**
 * The home's "Photography" tab: one photo list per sub-module that the home configuration gives
 * the tab (its children, as JSON); with none, the list of the default photography forum.
 */
class PhotographyFragment : Fragment() {

    companion object {
        private const val KEY_CHILDREN = "children"

        fun newInstance(children: String?): PhotographyFragment =
            PhotographyFragment().apply { arguments = bundleOf(KEY_CHILDREN to children) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val json = arguments?.getString(KEY_CHILDREN)
        val children = json?.let { Gson().fromJson(it, Array<HomeConfigureChild>::class.java) }.orEmpty()
        val ids = children.map { it.id.toString() }.ifEmpty { listOf(PhotographyListFragment.DEFAULT_FID) }
        val pagerAdapter = TopicFragmentAdapter(childFragmentManager)
        ids.forEach { pagerAdapter.addFragment(PhotographyListFragment.newInstance(it)) }
        return ViewPager(requireContext()).apply {
            id = View.generateViewId()
            adapter = pagerAdapter
        }
    }
}
