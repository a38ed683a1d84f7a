/*
 * Shows the account's emergency contact, or an empty state when none is passed in, and opens
 * editing from the bind button. The contact arrives in the emergency extra and is drawn by
 * showEmergency. When an edit returns a new Emergency, that contact replaces the shown one and
 * modified is set. When the user leaves with back or the up button, the current contact is
 * returned with RESULT_OK only if it was modified. Both the contact and the flag survive
 * recreation through the saved state.
 */
package com.transsion.xuanniao.account.bind.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.emergency.BindEmergencyClickListener;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import java.io.Serializable;

import mask.CloudDataQuery;

public class ManageEmergencyContactActivity extends BaseActivity {
    /**
     * onActivityResult accepts an edit result only under this request code.
     */
    public final int requestCodeBind;
    public EmergencyListRes.Emergency emergency;
    /**
     * Set once an edit returns a contact; it decides whether leaving the screen reports a result.
     */
    public boolean modified;

    public BidiFormatter bidiFormatter;

    public ManageEmergencyContactActivity() {
        requestCodeBind = 1001;
        modified = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_manage_emergency_contact);
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("emergency");
        if (extra instanceof EmergencyListRes.Emergency) {
            emergency = (EmergencyListRes.Emergency) extra;
        }

        getActionBar().setTitle(getString(R.string.xn_emergency_contact));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        showEmergency(emergency);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Without a change no result is set, so the caller gets the default RESULT_CANCELED.
            if (modified) {
                Intent intent = new Intent();
                intent.putExtra("emergency", emergency);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showEmergency(EmergencyListRes.Emergency emergency) {
        TextView nameV = findViewById(R.id.name);
        if (emergency != null) {
            if (!TextUtils.isEmpty(emergency.phone)) {
                // 号码始终按从左到右显示
                bidiFormatter = BidiFormatter.getInstance();
                findViewById(R.id.phoneL).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.phone)).setText(bidiFormatter.unicodeWrap(CloudDataQuery.formatPhone(emergency.phone), TextDirectionHeuristics.LTR));
            } else {
                findViewById(R.id.phoneL).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(emergency.email)) {
                findViewById(R.id.emailL).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.email)).setText(emergency.email);
            } else {
                findViewById(R.id.emailL).setVisibility(View.GONE);
            }
            nameV.setText(emergency.userName);
        }
        // The name, attention and add-label rows show only when there is a contact; the empty
        // layout shows only when there is none.
        findViewById(R.id.nameL).setVisibility(emergency != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.attentionL).setVisibility(emergency != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.addLabel).setVisibility(emergency != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.emptyL).setVisibility(emergency != null ? View.GONE : View.VISIBLE);

        Button bindBtn = findViewById(R.id.bindBtn);
        // A new listener is set on every redraw and replaces the previous one.
        bindBtn.setOnClickListener(new BindEmergencyClickListener(ManageEmergencyContactActivity.this));
        // The button's text, colors and background switch between adding a first contact and
        // changing an existing one.
        if (emergency == null) {
            bindBtn.setText(R.string.xn_add_to_account);
            bindBtn.setTextColor(getColorStateList(R.color.os_button_on_color_selector));
            bindBtn.setBackgroundResource(2131231368);
        } else {
            bindBtn.setText(R.string.xn_change);
            bindBtn.setTextColor(getColorStateList(R.color.os_platform_basic_color_selector));
            bindBtn.setBackgroundResource(2131231369);
        }

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setUpScroll();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit that carries an Emergency replaces the shown contact; any other
        // result leaves it as it was.
        if (requestCode == requestCodeBind && resultCode == RESULT_OK && data != null) {
            // 刷新编辑后的联系人
            Serializable extra = data.getSerializableExtra("emergency");
            if (extra instanceof EmergencyListRes.Emergency) {
                modified = true;
                emergency = (EmergencyListRes.Emergency) extra;
                showEmergency((EmergencyListRes.Emergency) extra);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The result must be set before super.onBackPressed, which finishes the activity, so the
        // caller receives it.
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("emergency", emergency);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null contact is not saved. On restore, the value that onCreate read from the intent
        // then stays in place.
        if (emergency != null)
            outState.putSerializable("emergency", emergency);
        outState.putBoolean("isModify", modified);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("emergency")) {
            // The contact is redrawn here because onCreate drew it from the launch intent, which
            // does not hold a later edit.
            emergency = (EmergencyListRes.Emergency) savedInstanceState.getSerializable("emergency");
            showEmergency(emergency);
        }
        // A missing key restores as false.
        modified = savedInstanceState.getBoolean("isModify");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The placeholder is resized to the navigation bar height on every resume, so the content
        // sits above the bar.
        View placeholderView = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams lp = placeholderView.getLayoutParams();
        lp.height = getNavigationBarHeight();
        placeholderView.setLayoutParams(lp);
    }
}
