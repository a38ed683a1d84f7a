package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.transsion.lib_domain.entity.Medal
import com.transsion.lib_domain.entity.MedalInfo
import com.transsion.tecnospot.R

/**
 * Medals: the medal wall's groups (each group's name over its medals) or a profile header's row of
 * medals. A medal shows its picture (the grey one until it is owned) and its name; a tap on it
 * tells the listener.
 */
class MedalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any>()
    private var listener: OnMedalClickListener? = null

    fun setOnMedalClickListener(listener: OnMedalClickListener?) {
        this.listener = listener
    }

    /** The wall's groups: each group's name, then its medals. */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(groups: List<MedalInfo>) {
        items.clear()
        groups.forEach { items.add(it.groupName); items.addAll(it.medals) }
        notifyDataSetChanged()
    }

    /** A header's row: the medals alone. */
    @SuppressLint("NotifyDataSetChanged")
    fun setMedals(medals: List<Medal>) {
        items.clear()
        items.addAll(medals)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is Medal) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) LayoutInflater.from(parent.context).inflate(R.layout.item_medal, parent, false)
        else TextView(parent.context).apply { textSize = 16f; setPadding(32, 24, 32, 8) }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item !is Medal) {
            (holder.itemView as TextView).text = item as String
            return
        }
        val image = holder.itemView.findViewById<ImageView>(R.id.iv_medal)!!
        Glide.with(image).load(if (item.ownedFlag != 0) item.afImg else item.bfImg).into(image)
        holder.itemView.findViewById<TextView>(R.id.tv_medal_name)!!.text = item.name
        holder.itemView.setOnClickListener { listener?.onMedalClick(item) }
    }
}
