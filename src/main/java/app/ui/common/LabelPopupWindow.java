/*
 * Popup that reports a chosen label index to EditAddressActivity and, on every dismiss, hides the
 * activity's blankL view and resets its downArrow image. activity must be set before an item is
 * clicked, because onItemClick calls it directly.
 */
package app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;

public final class LabelPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener
{
   public EditAddressActivity activity;
   public View anchorView;

   public static String[] getLabels(Context context)
   {
    return new String[]{context.getString(R.string.xn_label_list_1), context.getString(R.string.xn_label_list_2), context.getString(R.string.xn_label_list_3),
   	    context.getString(R.string.xn_label_list_4)};
   }

@Override
public final void dismiss()
{
	super.dismiss();
	// Dismissing without an activity only closes the popup.
	if(activity!=null)
	{
      activity.findViewById(R.id.blankL).setVisibility(View.GONE);
      activity.downArrow.setImageResource(2131231122);
	}
}

@Override
public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
{
  // The label is applied before dismiss restores the activity's views.
  activity.selectLabel(position);
  dismiss();
}

public LabelPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
{
  super(context, attrs, defStyleAttr, defStyleRes);
}
}
