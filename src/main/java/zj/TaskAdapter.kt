/*
 * Keeps a copy of the tasks and fills each row with a name, a reward and progress; the click
 * listener receives the holder, the item and the current position.
 */
package zj

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.TaskBean
import com.transsion.tecnospot.R
import rh.RecyclerViewHolder

/** The task page's tasks: name, reward and how often each is done; a tap goes to the listener. */
class TaskAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {
    private val items = ArrayList<TaskBean>()
    private var listener: ((RecyclerViewHolder, TaskBean, Int) -> Unit)? = null

    fun setData(list: ArrayList<TaskBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (RecyclerViewHolder, TaskBean, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = items[position]
        // Falls back to name when localName is empty; for example, localName "" and name "Share"
        // shows "Share".
        holder.getView<TextView>(R.id.tv_task_name).text = item.localName.ifEmpty { item.name }
        holder.getView<TextView>(R.id.tv_task_reward).text = item.toReward()
        // completeTimes over rewardNum; for example, 2 and 5 shows "2/5".
        holder.getView<TextView>(R.id.tv_task_times).text = "${item.completeTimes}/${item.rewardNum}"
        // The item is captured at bind time, while the position is read at tap time.
        holder.itemView.setOnClickListener { listener?.invoke(holder, item, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size
}
