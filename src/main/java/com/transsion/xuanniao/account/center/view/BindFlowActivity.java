/*
 * Sends the user through password verification before one of three account-management screens and
 * passes the final result back to its caller. bindAction comes from the "palm_bind_flow_action"
 * extra: 1 picks email, 2 picks third-party binding and 3 picks emergency contacts. Request 2001
 * is the verification and request 2002 is the chosen screen. A failed verification, or any result
 * from the chosen screen, is forwarded with setResult and ends the activity.
 */
package com.transsion.xuanniao.account.center.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.contact.view.ManageEmergencyContactActivity;
import com.transsion.xuanniao.account.bind.email.view.ManageEmailActivity;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity;

import java.io.Serializable;

import account.AccountApi;

public class BindFlowActivity extends BaseActivity {
    public int                    bindAction;
    public String                 accountId;
    public boolean                havePhoneOrEmail;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindAction = getIntent().getIntExtra("palm_bind_flow_action", 0);
        accountId = getIntent().getStringExtra("accountId");
        havePhoneOrEmail = getIntent().getBooleanExtra("havePhoneOrEmail", false);
        // Without an action or an account id there is nothing to verify, so the activity closes at
        // once and sets no result.
        if (bindAction == 0 || TextUtils.isEmpty(accountId)) {
            finish();
            return;
        }

        Intent intent2 = new Intent(this, VerifyPwdActivity.class);
        String sourceReport = "";
        // Example: action 2 sends source "BT" and operation xn_bind_third, the same values
        // TripartiteListActivity sends when it asks for verification itself. An unknown action
        // sends an empty source and operation -1.
        switch (bindAction) {
            case 1:
                sourceReport = "BE";
                break;
            case 2:
                sourceReport = "BT";
                break;
            case 3:
                sourceReport = "BC";
                break;
        }
        intent2.putExtra("source", sourceReport);
        intent2.putExtra("havePhoneOrEmail", havePhoneOrEmail);
        int operation = -1;
        switch (bindAction) {
            case 1:
                operation = R.string.xn_bind_email;
                break;
            case 2:
                operation = R.string.xn_bind_third;
                break;
            case 3:
                operation = R.string.xn_add_to_account;
                break;
        }
        intent2.putExtra("operation", operation);
        intent2.putExtra("accountId", accountId);
        startActivityForResult(intent2, 2001);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2001) {
            if (resultCode != RESULT_OK) {
                setResult(resultCode);
                finish();
            } else {
                Intent intent = null;
                switch (bindAction) {
                    case 1:
                        AccountRes accountRes = AccountApi.instance.getAccount(this);
                        intent = new Intent(this, ManageEmailActivity.class);
                        // Falls back to an empty email when no stored account exists.
                        intent.putExtra("email", accountRes != null ? accountRes.email : "");
                        intent.putExtra("accountId", accountId);
                        break;
                    case 2:
                        intent = new Intent(this, TripartiteListActivity.class);
                        intent.putExtra("havePhoneOrEmail", havePhoneOrEmail);
                        intent.putExtra("accountId", accountId);
                        break;
                    case 3:
                        intent = new Intent(this, ManageEmergencyContactActivity.class);
                        intent.putExtra("emergency", (Serializable) null);
                        intent.putExtra("accountId", accountId);
                        break;
                    // An unknown action closes the activity after verification without calling
                    // setResult.
                    default:
                        finish();
                        return;
                }
                startActivityForResult(intent, 2002);
            }
        } else if (requestCode == 2002) {
            // Whatever the management screen returns is passed on unchanged, including RESULT_OK.
            setResult(resultCode);
            finish();
        }
    }
}
