package com.transsion.tecnospot.mvvm.ui.emoji

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.transsion.lib_domain.entity.EmoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.mvvm.viewmodel.EmotionMainViewModel
import json.JsonUtils

/**
 * The emoji panel of the publish screen's text: the member's emoji sets (member/queryUserEmojiPkg)
 * as a row of tabs under the shown set's page ([EmotionFragment]), whose tapped emoji is posted on
 * the EventBus for the editor. The first set shows once the sets arrive.
 */
class EmojiFragment : Fragment(R.layout.fragment_emoji) {

    private val viewModel by lazy { ViewModelProvider(this).get(EmotionMainViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabs = view.findViewById<LinearLayout>(R.id.llEmojiSets)!!
        viewModel.emoList.observe(viewLifecycleOwner) { list ->
            tabs.removeAllViews()
            val sets = list.filterIsInstance<EmoList>()
            for (set in sets) {
                val tab = layoutInflater.inflate(R.layout.item_emoji_set, tabs, false) as TextView
                tab.text = set.name
                tab.setOnClickListener { showSet(tabs, tab, set) }
                tabs.addView(tab)
            }
            if (sets.isNotEmpty()) {
                showSet(tabs, tabs.getChildAt(0) as TextView, sets[0])
            }
        }
        viewModel.queryEmoList()
    }

    /** Puts the set's page in place and marks its tab as the chosen one. */
    private fun showSet(tabs: LinearLayout, tab: TextView, set: EmoList) {
        for (i in 0 until tabs.childCount) {
            (tabs.getChildAt(i) as TextView).setTextColor(Color.parseColor("#333333"))
        }
        tab.setTextColor(Color.parseColor("#0082FF"))
        childFragmentManager.beginTransaction()
            .replace(R.id.flEmojiPage, EmotionFragment.newInstance(JsonUtils.toJson(set.emojis), false))
            .commit()
    }
}
