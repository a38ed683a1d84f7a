/*
 * Handles clicks on the address form's region and label rows; clicks on any other view do nothing.
 * The region row opens the country picker for a result and passes the presenter's country code, or
 * a code looked up from the country name when the presenter's code is empty. The label row shows a
 * spacer and scrolls the form to its end after the next layout. It builds the label popup on first
 * use, keeps it in the activity's touchListener, and shows it below the label row 120 ms later.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.ui.common.LabelPopupWindow;
import presenter.EditAddressPresenter;

/**
 * The address form's region and label rows (the merged ClickListener's case 3, moved; the country
 * picker is opened by name, as the login part's screen).
 */
public final class EditAddressClickListener implements View.OnClickListener {
    public final EditAddressActivity editAddressActivity;

    public EditAddressClickListener(EditAddressActivity editAddressActivity) {
        this.editAddressActivity = editAddressActivity;
    }

    @Override
    public void onClick(View view) {
        // Stays null when the presenter has no country data, and getCode then receives null for
        // the country list.
        ArrayList arrayList = null;
        if (view.getId() == R.id.regionL) {
            // The picker is found by class name at run time. Its result comes back to the activity
            // under REQUEST_CODE_REGION.
            Intent intent = new Intent().setClassName(editAddressActivity, "com.transsion.xuanniao.account.login.view.CountrySelectActivity");
            String countryCode = editAddressActivity.addressPresenter.countryCode;
            if (TextUtils.isEmpty(countryCode)) {
                EditAddressPresenter addressPresenter = editAddressActivity.addressPresenter;
                String countryName = addressPresenter.countryName;
                if (addressPresenter.countryData != null) {
                    arrayList = addressPresenter.countryData.countries;
                }
                countryCode = CountryData.getCode(editAddressActivity, countryName, arrayList);
            }
            intent.putExtra("countryCode", countryCode);
            intent.putExtra("countryName", editAddressActivity.addressPresenter.countryName);
            intent.putExtra("notShowCode", true);
            editAddressActivity.startActivityForResult(intent, editAddressActivity.REQUEST_CODE_REGION);
        } else if (view.getId() == R.id.labelL) {
            editAddressActivity.findViewById(R.id.blankL).setVisibility(View.VISIBLE);
            // Once the spacer is laid out, the form scrolls to its end so that the label row and
            // its popup stay in view.
            editAddressActivity.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs on the next layout pass only
                    // and not on every later one.
                    editAddressActivity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    editAddressActivity.scrollView.fullScroll(View.FOCUS_DOWN);
                    editAddressActivity.scrollView.clearFocus();
                }
            });
            // The popup is built once, and later clicks reuse the one kept in touchListener.
            if (editAddressActivity.touchListener == null) {
                LabelPopupWindow labelPopupWindow = new LabelPopupWindow(editAddressActivity, null, 0, R.style.label_popupWindow);
                // The activity is also held by a final field, so get() cannot return null during
                // this call.
                Reference reference = new WeakReference<>(editAddressActivity);
                labelPopupWindow.setContentView(((Activity) reference.get()).getLayoutInflater()
                        .inflate(R.layout.xn_label_layout, null));
                labelPopupWindow.setOutsideTouchable(true);
                ArrayAdapter adapter = new ArrayAdapter<>((Context) reference.get(),
                        R.layout.xn_popup_item_layout, LabelPopupWindow.getLabels((Context) reference.get()));
                View contentView = labelPopupWindow.getContentView();
                // The popup content must be a ListView to receive the adapter. Any other
                // view is logged and the popup is left without items.
                ListView listView = (ListView) (ListView.class.isInstance(contentView) ? contentView : null);
                if (listView == null) {
                    Log.w("LabelPopupWindow", "initView listView is null");
                } else {
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(labelPopupWindow);
                }
                editAddressActivity.touchListener = labelPopupWindow;
                labelPopupWindow.activity = editAddressActivity;
                // The width is taken from the label row once, when the popup is built. Later
                // clicks do not update it.
                labelPopupWindow.setWidth(editAddressActivity.labelLayout.getWidth());
            }
            // Runs 120 ms later, after the layout and scroll queued above. touchListener is set by
            // this point, because the block above fills it when it is empty.
            editAddressActivity.scrollView.postDelayed(() -> {
                LabelPopupWindow popupWindow = editAddressActivity.touchListener;
                popupWindow.setAnimationStyle(-1);
                popupWindow.showAsDropDown(editAddressActivity.labelLayout);
                editAddressActivity.downArrow.setImageResource(R.drawable.xnib_icon_arrow_down_normal);
                editAddressActivity.scrollView.clearFocus();
            }, 120L);
        }
    }
}
