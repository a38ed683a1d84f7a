/*
 * Builds its screen in code: one RecyclerView whose adapter reads the topics list. The list starts
 * empty and is filled once, when the fetch in onCreate succeeds, after which the adapter is told
 * to redraw. On failure an error is shown and the list stays empty. A tapped row sets the result
 * and finishes the activity.
 */
package com.transsion.tecnospot.mvvm.ui.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.lib_domain.entity.TopicResponse
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicDetail
import kotlinx.coroutines.launch

/**
 * Picks the topic of a post from the topics the forum offers for posting; the pick comes back as
 * RESULT_OK with a TopicResponse under "choose_topic".
 */
class TopicActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, TopicActivity::class.java)

        /**
         * JvmStatic lets Java callers call newIntent on the class itself, without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = createIntent(context)
    }

    /**
     * Shared by the adapter and the fetch; the item count is zero until the fetch adds to it.
     */
    private val topics = ArrayList<TopicDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = topics.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = TextView(parent.context)
                row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                row.gravity = Gravity.CENTER_VERTICAL
                // 48 dp in pixels: at density 2.0 this is 96 px, and the side padding below is 96
                // / 3 = 32 px.
                row.minHeight = (48 * resources.displayMetrics.density).toInt()
                row.setPadding(row.minHeight / 3, 0, row.minHeight / 3, 0)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val topic = topics[position]
                (holder.itemView as TextView).text = "# ${topic.name}"
                holder.itemView.setOnClickListener {
                    // The topic's id and sectionId are turned into Ints for TopicResponse.
                    val chosen = TopicResponse(topic.id.toInt(), topic.sectionId.toInt(), topic.name)
                    setResult(Activity.RESULT_OK, Intent().putExtra("choose_topic", chosen))
                    finish()
                }
            }
        }
        setContentView(list)
        lifecycleScope.launch {
            runCatching { RemoteApi.getInstance().fetchTopicsForPosting() }
                .onSuccess {
                    topics.addAll(it)
                    // addAll alone does not redraw the list; the adapter is non-null because it
                    // was set above.
                    list.adapter!!.notifyDataSetChanged()
                }
                .onFailure { SpecialUtil.showError(this@TopicActivity, throwable = it) }
        }
    }
}
