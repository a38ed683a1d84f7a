/*
 * Lists format strings in an inflated ListView and marks one of them with an error style.
 * setFormats creates the FormatAdapter on first use with default appearances and no marked row.
 * Later calls only swap the items and refresh. setError chooses the marked position.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;

import java.util.ArrayList;

import app.ui.common.FormatAdapter;

public class FormatView extends FrameLayout {

    public FormatAdapter adapter;
    public ListView listView;

    public FormatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_format_view, this, true);
        listView = findViewById(R.id.listView);
    }

    public FormatView(@NonNull Context context) {
        super(context);
    }

    public void setFormats(ArrayList<String> items) {
        // First call: selectedPosition -1 marks no row, and the given list is stored by reference
        // rather than copied.
        if (adapter == null) {
            Context context = getContext();
            FormatAdapter formatAdapter = new FormatAdapter();
            formatAdapter.selectedPosition = -1;
            formatAdapter.normalTextAppearance = R.style.font_black_12_t40;
            formatAdapter.selectedTextAppearance = R.style.font_error_12;
            formatAdapter.context = context;
            adapter = formatAdapter;
            formatAdapter.items = items;
            listView.setAdapter(formatAdapter);
        } else {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs setFormats to have run first, since adapter is created there; no refresh is requested
     * here.
     */
    public void setTextStyle(int appearance) {
        adapter.normalTextAppearance = appearance;
    }

    public void setTextStyleError(int appearance) {
        adapter.selectedTextAppearance = appearance;
    }

    public void setError(int position) {
        // Before setFormats this does nothing; after it, setError(2) stores 2 as the selected
        // position and asks the list to rebind.
        if (adapter != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
