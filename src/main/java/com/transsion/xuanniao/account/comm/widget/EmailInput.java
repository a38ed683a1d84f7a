/*
 * Shows an email text field that pops up address suggestions below its underline as the user
 * types. A text watcher calls showAssociation on every change while the field is focused. That
 * method builds the popup and its EmailSuggestAdapter on demand, has the adapter filter for the
 * current text, and shows or hides the popup from the answer. Picking a suggestion writes the full
 * address back through setText, and skipNextShow stops that text change from reopening the popup.
 * associationListener hears true before each show and false on every dismissal.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gslb.GslbHelper;

import com.transsion.tecnospot.R;

import account.EditFocusListener;
import account.VisibilityListener;

import app.ui.common.EmailSuggestAdapter;

import util.DensityUtil;

import styleable.AccountInputStyleable;

import views.ListViews;

public class EmailInput extends FrameLayout {
    public EditText edit;
    public PopupWindow emailAssociation;
    public EmailSuggestAdapter associationAdapter;
    /**
     * Set by a suggestion click and consumed by the next showAssociation call, which then returns
     * without doing anything else.
     */
    public boolean skipNextShow;
    public int flags;
    public VisibilityListener associationListener;

    public EmailInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xn_email_input, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AccountInputStyleable.ATTRS);
        //1：提示文字；4：是否显示分割线
        String hint = typedArray.getString(1);
        boolean showLine = typedArray.getBoolean(4, true);
        View line = findViewById(R.id.line);
        line.setVisibility(showLine ? View.VISIBLE : View.INVISIBLE);
        if (hint != null && !hint.isEmpty()) {
            EditText editText = findViewById(R.id.edit);
            editText.setHint(hint);
        }
        typedArray.recycle();
        edit = findViewById(R.id.edit);
        edit.setOnFocusChangeListener((v, hasFocus) -> findViewById(R.id.line).setSelected(hasFocus));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Typing in the focused field offers the matching addresses.
            @Override
            public void afterTextChanged(Editable s) {
                if (edit.hasFocus()) {
                    showAssociation();
                }
            }
        });
    }

    /**
     * Does nothing when no popup has been built yet or it is already hidden.
     */
    public final void dismissAssociation() {
        if (emailAssociation != null && emailAssociation.isShowing())
            emailAssociation.dismiss();
    }

    public final void showAssociation() {
        if (skipNextShow) {
            skipNextShow = false;
            return;
        }
        // A popup that exists but is hidden is discarded and rebuilt together with a new adapter,
        // so each fresh showing starts from a new list.
        if (emailAssociation == null || !emailAssociation.isShowing()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.xn_email_association, null);
            emailAssociation = new PopupWindow(getContext(), null, 0, R.style.OsListPopupWindowStyle);
            emailAssociation.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // Width is the display width less 32 dp: if dpToPx(32) yields 96, a 1080-pixel-wide
            // display gives 984. When GslbHelper has no context the base is -1 instead of the
            // display width.
            int widthForEmail = (GslbHelper.getContext() == null ? -1 : DensityUtil.getDisplayMetrics().widthPixels) - DensityUtil.dpToPx(32);
            emailAssociation.setWidth(widthForEmail);
            emailAssociation.setContentView(view);
            ListView listView = view.findViewById(R.id.listView);
            associationAdapter = new EmailSuggestAdapter(getContext());
            listView.setAdapter(associationAdapter);
            listView.setOnItemClickListener((adapterView, itemView, position, id) -> {
                // The flag is set before setText so the text change it causes skips
                // showAssociation once; setText then dismisses the popup, and the dismiss below
                // repeats it.
                skipNextShow = true;
                setText(associationAdapter.buildAddress(position));
                emailAssociation.dismiss();
            });
            // Any dismissal, from a click, from setText or from the window itself, reports false
            // to the listener when one is set.
            emailAssociation.setOnDismissListener(() -> {
                if (associationListener != null) {
                    associationListener.onVisibilityChanged(false);
                }
            });
            ListViews.setHeightToContent(listView);
        }
        // updateSuggestions works on the current text; true shows the popup if it is hidden, false
        // hides it if it is showing.
        if (associationAdapter.updateSuggestions(getText())) {
            if (!emailAssociation.isShowing()) {
                if (associationListener != null) {
                    // The listener hears true at once, before the delayed showAsDropDown runs.
                    associationListener.onVisibilityChanged(true);
                }
                // Showing is posted 200 ms later on the underline view and anchored below it; a
                // popup already showing just keeps the refreshed adapter.
                findViewById(R.id.line).postDelayed(() -> emailAssociation.showAsDropDown(findViewById(R.id.line)), 200);
            }
        } else {
            if (emailAssociation.isShowing()) {
                emailAssociation.dismiss();
            }
        }
    }

    /**
     * Calls only the superclass constructor: nothing is inflated and edit stays null.
     */
    public EmailInput(@NonNull Context context) {
        super(context);
    }

    public EditText getEdit() {
        return edit;
    }

    public String getText() {
        return edit.getText().toString();
    }

    public void setText(String text) {
        edit.setText(text);
        Editable etext = edit.getText();
        edit.setSelection(etext.length());
        // Closing the popup here covers both suggestion clicks and text written by callers.
        dismissAssociation();
    }

    public PopupWindow getEmailAssociation() {
        return emailAssociation;
    }

    /**
     * A replacement popup that is not showing is thrown away and rebuilt by the next
     * showAssociation call.
     */
    public void setEmailAssociation(PopupWindow emailAssociation) {
        this.emailAssociation = emailAssociation;
    }

    public void setAssociationListener(VisibilityListener associationListener) {
        this.associationListener = associationListener;
    }

    public VisibilityListener getAssociationListener() {
        return associationListener;
    }

    public void setEditFocusListener(EditFocusListener editFocus) {
    }
}
