/*
 * Builds its own row of a weighted TextView and an icon. A tap builds a new ListView inside a
 * PopupWindow anchored below this view. The items list is shared by the label, the popup and the
 * click handler: setItemsData shows the first item, and setAdapterType(1) swaps in a fixed
 * two-item menu made of the search and scan QR code strings. A choice closes the popup and passes
 * the listener either the item text or, in type 1, its Integer position.
 */
package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A drop-down choice: shows the chosen item beside its drop icon; a tap opens the items in a list
 * below it, and choosing one shows it and hands it to the OnDataChangeListener.
 */
public class DropDownListView extends LinearLayout {

    public interface OnDataChangeListener {
        void onDataChange(View view, Object data);
    }

    private final TextView selectedText;
    private final ImageView dropIcon;
    /**
     * Never null: setItemsData replaces null with an empty list, and with an empty list a tap does
     * nothing.
     */
    private List<String> items = new ArrayList<>();
    private int adapterType;
    private OnDataChangeListener onDataChangeListener;
    private PopupWindow popupWindow;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        selectedText = new TextView(context);
        // Width 0 with weight 1 lets the text take all the width the icon leaves.
        addView(selectedText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dropIcon = new ImageView(context);
        addView(dropIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> showPopWindow());
    }

    public void setItemsData(List<String> items) {
        // The caller's list is stored by reference, so later changes to it show up in the next
        // popup.
        this.items = items == null ? new ArrayList<>() : items;
        selectedText.setText(this.items.isEmpty() ? "" : this.items.get(0));
    }

    /** Shows one item only. */
    public void setItemsData(String item) {
        List<String> one = new ArrayList<>();
        one.add(item);
        setItemsData(one);
    }

    /**
     * 0: the items given, the chosen one shown and handed on; 1: the legacy home's top-right menu
     * (search, then scan a QR code), the chosen position handed on.
     */
    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
        if (adapterType == 1) {
            // Only the items change here; the label keeps what setItemsData last set, and a later
            // setItemsData replaces this menu again.
            items = Arrays.asList(getContext().getString(R.string.search), getContext().getString(R.string.scan_qr_code));
        }
    }

    public void setDropIcon(int resId) {
        dropIcon.setImageResource(resId);
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }

    public CharSequence getText() {
        return selectedText.getText();
    }

    private void showPopWindow() {
        if (items.isEmpty()) {
            return;
        }
        ListView list = new ListView(getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            String item = items.get(position);
            // In type 1 the label stays unchanged after a choice.
            if (adapterType != 1) {
                selectedText.setText(item);
            }
            closePopWindow();
            if (onDataChangeListener != null) {
                // Listeners receive an Integer in type 1 and a String otherwise. Choosing scan QR
                // code hands on Integer 1, while in type 0 choosing "B" from [A, B] hands on "B".
                onDataChangeListener.onDataChange(this, adapterType == 1 ? (Object) position : item);
            }
        });
        // The popup takes this view's width once it has been laid out; before layout the width is
        // 0, so the popup wraps its content. The last argument makes it focusable.
        popupWindow = new PopupWindow(list, getWidth() > 0 ? getWidth() : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(this);
    }

    public void closePopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Dropped even when already hidden; each tap builds a new popup and list anyway.
        popupWindow = null;
    }
}
