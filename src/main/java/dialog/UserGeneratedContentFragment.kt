package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.transsion.lib_domain.ConstantsKt
import com.transsion.tecnospot.R
import listener.OnReasonSelectListener

/**
 * What to do about a post: see fewer like it, or report it for one of the reasons. The pick goes
 * to the listener with the post's list position (argument bundle_key_position) and the reason's
 * key, as the report request names it.
 */
class UserGeneratedContentFragment : DialogFragment() {
    private var listener: OnReasonSelectListener? = null

    fun setOnReasonSelectListener(listener: OnReasonSelectListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        val reasons = listOf(
            ConstantsKt.SEE_FEWER to R.string.fewer_articles_notice,
            ConstantsKt.ADVERTING to R.string.adverting_spam,
            ConstantsKt.IIIEGAL_CONTENT to R.string.egal_content,
            ConstantsKt.MALICIOUS_IRRIGATION to R.string.malicious_irrigation,
            ConstantsKt.DUPLICATED_POST to R.string.duplicated_post
        )
        for ((key, label) in reasons) {
            val item = TextView(context)
            item.setText(label)
            item.setPadding(padding, padding, padding, padding)
            item.setOnClickListener {
                listener?.onSelect(arguments?.getInt("bundle_key_position") ?: 0, key)
            }
            list.addView(item)
        }
        return list
    }
}
