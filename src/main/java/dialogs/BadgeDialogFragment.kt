/*
 * Reads the badge from the fragment arguments through BadgeDialogMapper, so the fragment must be
 * built with newInstance and a bundle in the mapper's form; requireArguments throws if there are
 * none. The button's label depends on the wearing flag, and a tap only hands the badge to the
 * listener, which does the change. The dialog itself stays open.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.transsion.tecnospot.R
import com.transsion.tecnospot.mvvm.ui.badge.BadgeClickListener
import mappers.BadgeDialogMapper

/** A tapped badge: its picture and name, and a button that wears it, or takes it off when worn. */
class BadgeDialogFragment : DialogFragment() {

    companion object {
        /**
         * JvmStatic lets Java callers write BadgeDialogFragment.newInstance(args).
         */
        @JvmStatic
        fun newInstance(args: Bundle) = BadgeDialogFragment().apply { arguments = args }
    }

    private var listener: BadgeClickListener? = null

    fun setBadgeListener(listener: BadgeClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val badge = BadgeDialogMapper.badgeOf(requireArguments())
        val view = inflater.inflate(R.layout.fragment_badge_dialog, container, false)
        // The placeholder shows until the picture loads; the request is tied to this fragment's
        // lifecycle.
        Glide.with(this).load(badge.img).placeholder(R.mipmap.default_img).into(view.findViewById<ImageView>(R.id.iv_badge)!!)
        view.findViewById<TextView>(R.id.tv_name)!!.text = badge.name
        view.findViewById<TextView>(R.id.tv_action)!!.apply {
            // Only wearing == 1 counts as worn; any other value offers to wear the badge.
            setText(if (badge.wearing == 1) R.string.badge_remove else R.string.badge_wear)
            setOnClickListener { listener?.onBadgeClick(badge) }
        }
        return view
    }
}
