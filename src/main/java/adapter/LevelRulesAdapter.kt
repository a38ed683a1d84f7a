/*
 * setItems replaces the adapter's own copy of the level rules and redraws every row. Each row
 * shows its level with a "Lv." prefix and the level's lowest points as plain text.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.LevelRules
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/** The level cards of the TPoints detail: each level and the points it starts at. */
class LevelRulesAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<LevelRules>()

    fun setItems(list: List<LevelRules>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_level_rule, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        // A level of 3 shows as "Lv.3".
        holder.getView<TextView>(R.id.tv_level).text = "Lv.${item.level}"
        // The number is shown via toString, so 1500 appears as "1500" with no grouping.
        holder.getView<TextView>(R.id.tv_level_points).text = item.lowestPoints.toString()
    }

    override fun getItemCount() = items.size
}
