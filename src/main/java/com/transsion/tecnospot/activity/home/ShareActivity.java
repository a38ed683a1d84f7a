/*
 * Runs a referral campaign screen. On start it fetches the user's invitation code and their invite
 * progress, and if at least one friend was invited it then fetches the invited users into a
 * five-column grid. The code is kept in shareCode and appended to the text shared through
 * Facebook's share dialog, a background-thread share via ShareManager, or Twitter's tweet
 * composer. Once every invite is done, an activate button opens a dialog that either launches a
 * mobile-number change for a result or sends the recharge request. Every request goes to
 * ApiConfig.API_URL with mod=system and an op naming the action, and counts as successful only
 * when retcode is 0.
 */
package com.transsion.tecnospot.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.adapter.InviteUserAdapter;
import module.core.forum.config.ApiConfig;
import app.main.core.dialog.ConfirmDialog;
import app.main.core.listener.DialogClickListener;
import network.HttpClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.InviteCount;
import com.transsion.tecnospot.bean.mine.InviteUser;
import com.transsion.tecnospot.utils.UserUtils;
import com.transsion.tecnospot.utils.share.ShareManager;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import framework.base.app.utils.ActivityInitializer;
import json.JsonUtils;
import common.ToastUtils;
import common.kit.android.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends TECNOBaseActivity {

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_invite_msg1)
    TextView tvInviteMsg1;
    @BindView(R.id.tv_invite_msg2)
    TextView tvInviteMsg2;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.rv_invite_user)
    RecyclerView rvInviteUser;
    /**
     * Backing list for the invited-users grid; loadInviteUsers refills it in place rather than
     * replacing it.
     */
    List<InviteUser> inviteUsers = new ArrayList<>();
    /**
     * Created in initData and fed every activity result, so the Facebook share dialog can report
     * back to the callback registered when tv_fb is clicked.
     */
    private CallbackManager callbackManager;
    /**
     * Starts empty, so a share sent before loadShareCode succeeds carries no code after "your
     * invitation code is".
     */
    private String shareCode = "";

    @Override
    protected void initViews() {
        // Html.fromHtml turns the font tags into colored spans: the amount in one color, the rest
        // of the sentence white.
        tvIntroduce.setText(Html.fromHtml("<font color = '#FFDA58'>₦5,000,000 </font>" +
                "<font color = '#ffffff'>flow recharge gold is waiting for you to receive,limited to 50,000 copies,first come first served!</font>"));
    }

    @Override
    protected void initData() {
        // Created before any share button can be used; onActivityResult still null-checks it.
        callbackManager = CallbackManager.Factory.create();
        // The two requests are independent; only loadInviteProgress can trigger the third one
        // (loadInviteUsers).
        loadShareCode();
        loadInviteProgress();
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)){
            url = getIntent().getStringExtra("url");
        }
        else {
            url = ApiConfig.DEFAULT_URL;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK hides the activate button, including
        // the result from the mobile-number screen started with request code 1.
        if (resultCode == RESULT_OK){
            tvActive.setVisibility(View.GONE);
        }
        //回调
        if (callbackManager != null) {
            // Forwarding here lets the Facebook SDK deliver the share outcome to the
            // FacebookCallback registered on this manager.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_detail, R.id.tv_fb, R.id.tv_whatsapp, R.id.tv_twitter, R.id.tv_active})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_view_url", ApiConfig.WEB_VIEW_URL);
                startActivity(intent);
                break;
            case R.id.tv_fb:
                // A new dialog is built on each click, and each one registers its callback on the
                // same callbackManager.
                final ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException e) {
                        e.printStackTrace();
                    }
                });
                // When the dialog cannot show link content, the click does nothing, with no
                // message to the user.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                    // The invitation code goes in the quote text, while the link is set separately
                    // through setContentUrl.
                    builder.setQuote("Sample Hub\n" + "description： \n" +
                            "Pray for Africa with me\n" +
                            "Coronavirus Live Updates\n" +
                            "your invitation code is" + shareCode);
                    builder.setContentUrl(Uri.parse(ApiConfig.SHARE_URL));
                    ShareLinkContent linkContent = builder.build();
                    shareDialog.show(linkContent);
                }

                break;
            case R.id.tv_whatsapp:
                // The bitmap load and the share call both run on this new thread, not the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ShareManager.getInstance().share(ShareActivity.this,
                                UrlUtils.loadBitmap("http://pic68.nipic.com/file/20150601/8164280_104301508000_2.jpg"),
                                "Sample Hub\n" + "description： \n" +
                                        "Pray for Africa with me\n" +
                                        "Coronavirus Live Updates\n" +
                                        ApiConfig.SHARE_URL + "\n" +
                                        "your invitation code is" + shareCode);
                    }
                }).start();

                break;
            case R.id.tv_twitter:
                final TweetComposer.Builder builder = new TweetComposer.Builder(this);
                // Unlike the Facebook case, the share URL is part of the tweet text itself.
                builder.text("Sample Hub\n" + "description： \n" +
                        "Pray for Africa with me\n" +
                        "Coronavirus Live Updates\n" +
                        ApiConfig.SHARE_URL + "\n" +
                        "your invitation code is" + shareCode)
                        .show();
                break;
            case R.id.tv_active:
                // Inserts the mobile number from the stored user info in a highlight color between
                // two grey font spans.
                String msg = "<font color = '#323232'>We will recharge 1000 mobile data cards for your </font>" +
                        "<font color = '#FFC600'> " + UserUtils.getUserInfo(this).getMobile() + "</font>" +
                        "<font color = '#323232'> mobile phone number.</font>";
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setPositiveButton("OK", new DialogClickListener() {
                    @Override
                    public void onConfirm(Object option) {
                        // "0": change the mobile number first, "1": activate for the current number
                        if (option.toString().equals("0")) {
                            Intent intent = new Intent(ShareActivity.this, ModifyMobileActivity.class);
                            // Request code 1; the result comes back through onActivityResult,
                            // which hides the activate button on RESULT_OK.
                            startActivityForResult(intent, 1);
                        } else if (option.toString().equals("1")) {
                            activateFlowCards();
                        }
                    }
                });
                // The negative button is enabled before the message is set and the dialog shown.
                confirmDialog.showNegativeButton();
                confirmDialog.setMessage(msg, 100);
                confirmDialog.show();
                break;
        }
    }

    /**
     * Sends the flowRecharge request with the user id under the key "uid". The loading indicator
     * is hidden in both callbacks. With retcode 0 a confirmation dialog appears whose OK button
     * closes the dialog and finishes this activity; any other retcode shows retmsg as a toast.
     */
    private void activateFlowCards() {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "flowRecharge");
        params.put("uid", UserUtils.getUserId(this));
        showLoading(getString(R.string.loading));
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onFailure(String s) {
                hideLoading();
                ToastUtils.show(ShareActivity.this, s);
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                // Only retcode 0 counts as success; the failure callback shows the raw failure
                // string instead.
                if (baseBean.getRetcode() == 0) {
                    String msg = "<font color = '#323232'>Successful Activation\n" +
                            "The customer service staff would complete the recharge within </font>" +
                            "<font color = '#FFC600'> 5</font>" +
                            "<font color = '#323232'> workdays after receiving your activation request !\n" +
                            "If data is not into your account, please contact:</font>" +
                            "<font color = '#FFC600'> Sample Hub Desk </font>" +
                            "<font color = '#323232'>or</font>" +
                            "<font color = '#FFC600'> Sample Hub Team. </font>";
                    final ConfirmDialog dialog = new ConfirmDialog(ShareActivity.this);
                    dialog.setPositiveButton("OK", new DialogClickListener() {
                        @Override
                        public void onConfirm(Object option) {
                            dialog.dismiss();
                            // Finishing after a successful activation returns the user to the
                            // previous screen.
                            finish();
                        }
                    });
                    dialog.setMessage(msg, 180);
                    dialog.show();
                } else {
                    ToastUtils.show(ShareActivity.this, baseBean.getRetmsg());
                }
            }
        });
    }

    /**
     * Fetches invite progress. retmsg holds a nested JSON object parsed as InviteCount. With
     * invitenum 0 it shows two prompt lines. With uninvitenum 0 it shows the completed count,
     * shows the activate button if isreceivecard is 0, and loads the users. Otherwise, for example
     * with invitenum 3 and uninvitenum 2, it shows "...card with 2 friends..." and loads the
     * users. Network failures are ignored.
     */
    private void loadInviteProgress() {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "inviteUsersProgress");
        params.put("user_id", UserUtils.getUserId(this));
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    // retmsg is itself a JSON string, so it is parsed a second time.
                    InviteCount bean = JsonUtils.fromJson(baseBean.getRetmsg(), InviteCount.class);
                    if (bean != null) {
                        if (bean.getInvitenum() == 0) {
                            tvInviteMsg1.setVisibility(View.VISIBLE);
                            tvInviteMsg1.setText("No friends have become T fans through your invitation code.");
                            tvInviteMsg2.setVisibility(View.VISIBLE);
                            tvInviteMsg2.setText("Go and invite friends~");
                        } else if (bean.getUninvitenum() == 0) {
                            tvInviteMsg1.setVisibility(View.VISIBLE);
                            tvInviteMsg1.setText("Congratulations on completing the invitation of " + bean.getInvitenum() + " friends,1000 flow cards can now be activated");
                            // A nonzero isreceivecard leaves the button at whatever visibility it
                            // already has.
                            if (bean.getIsreceivecard() == 0) {
                                tvActive.setVisibility(View.VISIBLE);
                            }
                            loadInviteUsers();
                        } else {
                            tvInviteMsg1.setVisibility(View.VISIBLE);
                            String msg1 = "<font color='#808080'>You still can get 1000 Naira recharge card with </font><font color='#0054EB'>" +
                                    bean.getUninvitenum() +
                                    "</font><font color='#808080'> friends. Share it with your friends.</font>";
                            tvInviteMsg1.setText(Html.fromHtml(msg1));
                            loadInviteUsers();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads the invited users from retmsg, parsed as a JSON array. Clearing the list before addAll
     * keeps repeated calls from duplicating entries. Each success installs a fresh adapter and a
     * five-column GridLayoutManager; failures are ignored.
     */
    private void loadInviteUsers() {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "inviteUsersList");
        params.put("user_id", UserUtils.getUserId(this));
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<InviteUser> bean = JsonUtils.fromJsonList(baseBean.getRetmsg(), InviteUser.class);
                    inviteUsers.clear();
                    inviteUsers.addAll(bean);
                    rvInviteUser.setVisibility(View.VISIBLE);
                    rvInviteUser.setAdapter(new InviteUserAdapter(ShareActivity.this,inviteUsers));
                    rvInviteUser.setLayoutManager(new GridLayoutManager(ShareActivity.this,5));
                    rvInviteUser.setHasFixedSize(true);
                    // Turns off the RecyclerView's own nested scrolling so the grid scrolls with
                    // its parent.
                    rvInviteUser.setNestedScrollingEnabled(false);
                }
            }
        });
    }


    /**
     * On retcode 0, retmsg is the plain code string; it is shown in tvCode and kept in shareCode
     * for the share texts.
     */
    private void loadShareCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mod", "system");
        params.put("op", "shareCode");
        params.put("user_id", UserUtils.getUserId(this));
        new HttpClient().request(ApiConfig.API_URL, params, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String s) {
                BaseBean baseBean = JsonUtils.fromJson(s, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    tvCode.setText(JsonUtils.getString(s, "retmsg"));
                    shareCode = JsonUtils.getString(s, "retmsg");
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.init(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }
}
