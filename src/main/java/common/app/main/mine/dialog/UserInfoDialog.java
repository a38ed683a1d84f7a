/*
 * The dialog builds its layout in code: a vertical column holds the name, the day count and the
 * check-in button. The button posts member/toSignIn through HttpClient and reads the reply as a
 * BaseBean, where only code 0 counts as accepted. An accepted check-in raises the day count on
 * this side, redraws the views and notifies the callback. Any other reply, and any failed request,
 * ends in a toast instead.
 */
package common.app.main.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.UserInfo;

import java.util.HashMap;

import common.ToastUtils;
import json.JsonUtils;
import network.HttpClient;

/**
 * The member's daily check-in: their name and the days they have checked in, and a button that
 * checks in (member/toSignIn). A check-in the forum accepts adds a day and tells the callback the
 * changed member.
 */
public class UserInfoDialog extends Dialog {

    public interface Callback {
        void onUserInfoChanged(UserInfo userInfo);
    }

    private final TextView nameView;
    private final TextView daysView;
    private Callback callback;
    private UserInfo userInfo;

    public UserInfoDialog(Context context) {
        super(context);
        // 16dp converted to pixels; the cast truncates, so a density of 2.75 gives 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        daysView = new TextView(context);
        Button checkIn = new Button(context);
        checkIn.setText(R.string.sign_in_button);
        checkIn.setOnClickListener(v -> checkIn());
        content.addView(nameView);
        content.addView(daysView);
        content.addView(checkIn);
        setContentView(content);
    }

    /**
     * This is optional: while it is null, a check-in still updates the dialog but tells no one.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null member shows an empty name and 0 days, and the count is formatted through the
        // check_in_days string.
        nameView.setText(userInfo == null ? "" : userInfo.getUsername());
        daysView.setText(getContext().getString(R.string.check_in_days, userInfo == null ? 0 : userInfo.getSignInDays()));
    }

    private void checkIn() {
        HashMap<String, String> params = HttpClient.buildParams("member", "toSignIn");
        new HttpClient().post(HttpClient.buildUrl("member", "toSignIn"), params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                BaseBean bean = JsonUtils.fromJson(data, BaseBean.class);
                // A null bean, meaning the data could not be parsed, toasts an empty string, which
                // ToastUtils skips, so nothing shows. A nonzero code toasts the server's message.
                if (bean == null || bean.getCode() != 0) {
                    ToastUtils.show(getContext(), bean == null ? "" : bean.getMessage());
                    return;
                }
                if (userInfo != null) {
                    // The count is raised by one here rather than read back from the server; 4
                    // days become 5, and setUserInfo redraws both views.
                    userInfo.setSignInDays(userInfo.getSignInDays() + 1);
                    setUserInfo(userInfo);
                }
                // This also runs when no member was set, and then the callback receives null.
                if (callback != null) callback.onUserInfoChanged(userInfo);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
