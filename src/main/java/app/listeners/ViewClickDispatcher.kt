package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import app.account.ui.ItemClickListener
import app.account.ui2.ModeListAdapter
import app.effects.AccessibilityConfig
import util.DensityUtil
import com.luck.picture.lib.picturepre.PictureEditActivity
import com.transsion.tecnospot.R
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.login.view.CountrySelectActivity

/**
 * Click listener of the account screens; [kind] selects the target type and the action (10 the
 * user centre's menu, 14 the country list's back, 22 the picture editor's done). The other kinds
 * stand in MergedIntoViewClickDispatcher.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            10 -> {
                val center = target as UserCenterActivity
                // The popup is built once and reused. Later clicks only show or hide it.
                if (center.popupWindow == null) {
                    val inflate = LayoutInflater.from(center).inflate(
                        R.layout.xn_option_list,
                        null,
                    )
                    val listView = inflate.findViewById<ListView>(R.id.optionListView)!!
                    val actionBarSubMenuDataList = center.presenter.optionItems()
                    val adapter = ModeListAdapter(1)
                    adapter.context = center
                    adapter.items = ArrayList<Any?>()
                    adapter.items.addAll(actionBarSubMenuDataList)
                    listView.setAdapter(adapter)
                    listView.setOnItemClickListener(
                        ItemClickListener(
                            center,
                            0,
                        ),
                    )
                    // Measuring with unspecified sizes gives the list's natural width. The popup
                    // width is that width plus dpToPx(36).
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
                    center.popupWindow.setOutsideTouchable(true)
                    center.popupWindow.setFocusable(true)
                }
                // A click while the popup is showing dismisses it. The horizontal offset changes
                // sign for RTL so the drop-down mirrors its position.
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
            14 -> {
                val activity = target as CountrySelectActivity
                activity.finish()
            }
            22 -> {
                (target as PictureEditActivity).onClick(view)
            }
        }
    }
}
