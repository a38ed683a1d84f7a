/*
 * Toggles a pop-up option list anchored under the account centre's action bar view. The first
 * click builds the pop-up from the presenter's menu items, using a ModeListAdapter whose rows go
 * to UserCenterMenuItemListener, and stores it in the activity's popupWindow. Every later click
 * reuses that pop-up, dismissing it when showing and showing it otherwise.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import app.account.ui.UserCenterMenuItemListener
import app.account.ui2.ModeListAdapter
import app.effects.AccessibilityConfig
import util.DensityUtil
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.center.view.UserCenterActivity

/** The account centre's menu (ViewClickDispatcher's kind 10): a pop-up list of its options. */
class UserCenterMenuClickListener(val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val center = target as UserCenterActivity
        if (center.popupWindow == null) {
            val inflate = LayoutInflater.from(center).inflate(
                R.layout.xn_option_list,
                null,
            )
            val listView = inflate.findViewById<ListView>(R.id.optionListView)!!
            val actionBarSubMenuDataList = center.presenter.buildMenuItems()
            val adapter = ModeListAdapter(1)
            adapter.context = center
            adapter.items = ArrayList<Any?>()
            adapter.items.addAll(actionBarSubMenuDataList)
            listView.setAdapter(adapter)
            listView.setOnItemClickListener(
                UserCenterMenuItemListener(
                    center,
                ),
            )
            // measure(0, 0) means MeasureSpec.UNSPECIFIED in both directions. This yields the
            // list's natural width, and 36dp is added to it for the pop-up width.
            inflate.measure(0, 0)
            val popupWindow = PopupWindow(
                center,
                null,
                0,
                R.style.OsListPopupWindowStyle,
            )
            center.popupWindow = popupWindow
            popupWindow.setContentView(inflate)
            val measuredWidth = inflate.measuredWidth
            center.popupWindow.setWidth(DensityUtil.dpToPx(36.0f) + measuredWidth)
            // With both outside touches and focus enabled, a touch outside the pop-up closes it.
            center.popupWindow.setOutsideTouchable(true)
            center.popupWindow.setFocusable(true)
        }
        if (center.popupWindow.isShowing) {
            center.popupWindow.dismiss()
        } else if (AccessibilityConfig.isRtl()) {
            center.popupWindow.showAsDropDown(
                center.actionBar!!.customView,
                DensityUtil.dpToPx(-16.0f), DensityUtil.dpToPx(-1.0f), 0x800005,
            )
        } else {
            center.popupWindow.showAsDropDown(
                center.actionBar!!.customView,
                DensityUtil.dpToPx(16.0f), DensityUtil.dpToPx(-1.0f), 0x800005,
            )
        }
    }
}
