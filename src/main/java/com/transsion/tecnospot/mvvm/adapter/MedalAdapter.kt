/*
 * Shows each MedalInfo row with a nested RecyclerView of its medals, built by a new
 * MedalViewAdapter on every bind. A click on any medal goes to the one listener given to
 * setListener, and is ignored if none is set.
 */
package com.transsion.tecnospot.mvvm.adapter

import com.transsion.lib_base.adapter.BaseViewHolder
import com.transsion.lib_base.adapter.SimpleAdapter
import com.transsion.lib_domain.entity.MedalInfo
import com.transsion.tecnospot.R
import com.transsion.tecnospot.databinding.ItemMedalActivityBinding

class MedalAdapter : SimpleAdapter<MedalInfo,ItemMedalActivityBinding>(R.layout.item_medal_activity, null) {
    /**
     * Holds only the nested adapter of the row bound last.
     */
    private var adapter:MedalViewAdapter?=null
    private var listener: MineMedalListener? = null

    override fun bindData(viewHolder: BaseViewHolder<ItemMedalActivityBinding>, item: MedalInfo, position: Int) {
        val binding = viewHolder.getBinding()
        binding.setMedalInfo(item)
        // This replaces any adapter that a recycled row's RecyclerView still held.
        adapter = MedalViewAdapter().also { binding.recyclerView.adapter = it }
        // Forward clicks on a single medal to the registered listener
        adapter?.setOnItemClickListener { _, medal, _ ->
            listener?.onMedalClick(medal)
        }
        adapter?.setData(item.medals)
    }
    /**
     * The click lambda reads this field at click time, so a listener set after binding still gets
     * clicks.
     */
    fun setListener(listener: MineMedalListener) {
        this.listener = listener
    }
}
