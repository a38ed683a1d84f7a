/*
 * Shows the email bound to the account, or an empty state with a bind button, and reports any
 * change back to the caller. The email comes from saved state first and the intent extra second,
 * and showEmail redraws the button, title and tips from it. The button's click listener starts the
 * next step. A RESULT_OK reply under requestCode 1001 carrying an "email" extra updates the stored
 * AccountRes and redraws the screen. Back and Up then return that email with RESULT_OK, but only
 * after such a change.
 */
package com.transsion.xuanniao.account.bind.email.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.click.ManageEmailClickListener;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

import account.AccountApi;

public class ManageEmailActivity extends BaseActivity {
    public String accountId;
    public String email;
    /**
     * Replies are accepted only under this code. The click listener built in showEmail gets this
     * activity and may launch with it.
     */
    public final int requestCode = 1001;
    /**
     * Becomes true only after a successful reply in onActivityResult. It is saved across
     * recreation, so a rebuilt screen still returns the new email.
     */
    public boolean emailChanged = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_manage_email);
        accountId = getIntent().getStringExtra("accountId");
        getActionBar().setTitle(getString(R.string.xn_email));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState != null) {
            emailChanged = savedInstanceState.getBoolean("emailChanged", false);
            if (savedInstanceState.containsKey("email")) {
                email = savedInstanceState.getString("email");
            }
        }
        // An empty email is never written to the bundle, so recreation with no bound email falls
        // back to the intent extra.
        if (TextUtils.isEmpty(email)) {
            email = getIntent().getStringExtra("email");
        }
        showEmail(email);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("emailChanged", emailChanged);
        if (!TextUtils.isEmpty(email)) {
            outState.putString("email", email);
        }
    }

    /**
     * Called from onCreate and again after each successful reply. Each call re-attaches the click
     * listener and re-runs the overscroll setup. An empty or null email selects the bind styling
     * and hides the title and tips. Any other email selects the change styling and shows the
     * title.
     */
    public final void showEmail(String email) {
        findViewById(R.id.emptyL).setVisibility(TextUtils.isEmpty(email) ? View.VISIBLE : View.GONE);
        Button bindBtn = findViewById(R.id.bindBtn);
        bindBtn.setOnClickListener(new ManageEmailClickListener(this));
        if (TextUtils.isEmpty(email)) {
            bindBtn.setText(R.string.xn_bind_email);
            bindBtn.setTextColor(getColorStateList(R.color.os_button_on_color_selector));
            bindBtn.setBackgroundResource(2131231368);
        } else {
            bindBtn.setText(R.string.xn_change);
            bindBtn.setTextColor(getColorStateList(R.color.os_platform_basic_color_selector));
            bindBtn.setBackgroundResource(2131231369);
        }
        TextView titleTv = findViewById(R.id.title);
        // The title is filled even when email is empty, but then it is hidden by the next line.
        titleTv.setText(getFormattedString(R.string.xn_bound, email));
        titleTv.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);

        findViewById(R.id.tips).setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
        TextView unboundTv = findViewById(R.id.unboundTips);
        // The unbind tips are set on every call, whether or not an email is bound.
        unboundTv.setText(getFormattedString(R.string.xn_unbind_tips, getString(R.string.xn_email_middle)));
        TextView tipsTv = findViewById(R.id.tips);
        tipsTv.setText(getFormattedString(R.string.xn_bind_tips, getString(R.string.xn_email_middle)));
        OverBoundNestedScrollView overBoundNestedScrollView = findViewById(R.id.scrollView);
        overBoundNestedScrollView.setUpOverScroll();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholder = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
        layoutParams.height = getNavigationBarHeight();
        placeholder.setLayoutParams(layoutParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three checks must pass. Other request codes, a cancelled result, or a missing intent
        // leave the screen unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            emailChanged = true;
            email = data.getStringExtra("email");
            AccountRes accountRes = AccountApi.instance.getAccount(this);
            if (accountRes != null) {
                // The new email is written into the stored account only when one exists. The
                // screen still updates either way.
                accountRes.email = email;
                AccountApi.instance.saveAccount(this, accountRes);
            }
            showEmail(email);
        }
    }

    @Override
    public final void onBackPressed() {
        // setResult runs before super.onBackPressed, so the result is in place before the activity
        // finishes.
        if (emailChanged) {
            Intent intent = new Intent();
            intent.putExtra("email", email);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation sets the same result as Back, then finishes.
            if (emailChanged) {
                Intent intent = new Intent();
                intent.putExtra("email", email);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
