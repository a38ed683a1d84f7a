/*
 * Lets the user search for one user to mention and pick them. initView sends an empty-query search
 * so the list is filled before any typing. Typing and the keyboard opening both start new
 * searches, and a sequence counter makes sure only the newest response reaches the adapter. The
 * adapter shows the shared searchResults list, which each accepted response refills in place. A
 * click on a user whose uid is not yet in selectedUsers adds them, posts the whole list, tracks a
 * confirm click and closes the screen.
 */
package com.transsion.tecnospot.activity.topicpublic.selectuser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.transsion.tecnospot.activity.topicpublic.KeyboardVisibility;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import common.core.app.widget.mention.adapter.UserSearchAdapter;
import event.UserSearchEvent;
import network.HttpClient;
import logging.LogUtils;

import net.quamebex.base.myview.EditTextWithDel;

import json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for picking one user to mention. It loads matches as the user types, and a new pick is
 * posted as a UserSearchEvent before the screen closes.
 */
public class SelectUserActivity extends TECNOBaseActivity {
    @BindView(R.id.key_words)
    public EditTextWithDel et_content;
    @BindView(R.id.rv_recycler)
    public RecyclerView rv_recycler;
    @BindView(R.id.back_btn)
    public ImageView backBtn;

    /**
     * This is the same list object the adapter was built with, so responses clear and refill it
     * rather than assign a new list.
     */
    public final ArrayList<UserSearchResult> searchResults = new ArrayList<>();

    public UserSearchAdapter adapter;
    /**
     * Incremented once per request. A callback applies its data only if its captured value still
     * equals this field. For example, typing "a" and then "ab" sends requests 1 and 2, and if
     * request 1's reply arrives last it is dropped.
     */
    private int searchSeq;
    /**
     * isSelected checks this list by uid, and the whole list is what the UserSearchEvent carries.
     */
    public ArrayList<UserSearchResult> selectedUsers;

    /**
     * Tracks a "back" result with the same action and page keys that the confirm path uses.
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "user_click");
        params.put("page", "release");
        params.put("event_ts", System.currentTimeMillis() + "");
        params.put("uid", UserUtils.getUid(this));
        params.put("result", "back");
        TrackUtils.track("tspot_common_click", params);
    }

    @Override
    public void initData() {

        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        // setupAdapter must run before setupListeners, because setupListeners attaches the click
        // listener to the adapter.
        setupAdapter();
        setupListeners();
    }

    @Override
    public void initView() {
        // An empty srchcont gives the first list before the user types anything.
        searchUsers("");

    }


    /**
     * Posts the query to member/getAtUser, always for page "1". Only code 0 from the latest
     * request replaces the shown results; other codes and errors leave the previous list on
     * screen.
     */
    private void searchUsers(String searchContent) {
        HashMap<String, String> param = HttpClient.createParams("member", "getAtUser");
        String url = HttpClient.getUrl("member", "getAtUser");
        LogUtils.d("=getList=url=" + url);
        param.put("srchcont", searchContent);
        param.put("page", "1");
        HttpClient apiRequest = new HttpClient();
        // Each request captures its own number here before the post, and onSuccess compares it
        // against searchSeq.
        final int seq = ++searchSeq;
        apiRequest.post(url, param, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("json:" + json);
                // A newer search has started since this one was sent, so this reply is stale and
                // is ignored.
                if (seq != searchSeq) {
                    return;
                }
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                // Any code other than 0 leaves the current list on screen.
                if (baseBean.getCode() == 0) {
                    LogUtils.d("onSuccess 111:");
                    List<UserSearchResult> datas = JsonUtils.parseList(baseBean.getData(), UserSearchResult.class);
                    LogUtils.d("onSuccess 2222:");

                    searchResults.clear();
                    searchResults.addAll(datas);
                    adapter.updateData(searchResults);

                }

            }

            @Override
            public void onError(String e) {

            }
        });
    }

    private void setupAdapter() {
        adapter = new UserSearchAdapter(this, searchResults);
        rv_recycler.setAdapter(adapter);
    }

    private void setupListeners() {

        et_content.requestFocus();//自动获取焦点
        adapter.setOnUserClickListener(new UserSearchAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(UserSearchResult user) {
                // A uid that is already picked is ignored and the screen stays open.
                if (isSelected(user)) {
                    return;
                }
                selectedUsers.add(user);
                // The event carries every user in selectedUsers, not just the one clicked.
                EventBus.getDefault().post(new UserSearchEvent(selectedUsers));

                HashMap<String, String> params = new HashMap<>();
                params.put("action", "user_click");
                params.put("page", "release");
                params.put("event_ts", "" + System.currentTimeMillis());
                params.put("uid", UserUtils.getUid(SelectUserActivity.this));
                params.put("result", "confirm");
                TrackUtils.track("tspot_common_click", params);


                finish();
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a search, including clearing the box, which sends "" just
                // like the first load.
                searchUsers(et_content.getText().toString().trim());
            }
        });

        KeyboardVisibility.setListener(this, new KeyboardVisibility.KeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {

                LogUtils.d("keyBoardShow=开启软键盘==111:=" + et_content.hasFocusable() + "====2222=" + et_content.hasFocus());
                String content = et_content.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    LogUtils.d("content:" + content + "  ==length= " + content.length());
                    // Collapses "@@" to "@". The setText fires afterTextChanged, which searches
                    // the whole box first. The search below then gets a higher seq, so its reply
                    // is the one kept. The code below still reads the old content: for "hi @@bo",
                    // the last "@" is at index 4, lastTag is "@bo" and the query is "bo".
                    if (content.length() >= 2 && content.contains("@@")) {
                        et_content.setText(et_content.getText().toString().replaceAll("@@", "@"));
                    }

                    if (content.contains("@")) {
                        int lastIndex = content.lastIndexOf("@");
                        if (lastIndex != -1) {
                            String lastTag = content.substring(lastIndex);
                            // lastTag always begins with "@", so it is never empty. Text ending in
                            // "@" searches with "".
                            if (!TextUtils.isEmpty(lastTag)) {
                                LogUtils.d("lastTag==" + lastTag);
                                searchUsers(lastTag.replaceAll("@", ""));
                            }

                        }
                    }
                }

            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                LogUtils.d("keyBoardShow===关闭软键盘:=" + et_content.hasFocusable() + "====2222=" + et_content.hasFocus());
            }
        });

        // Calls finish directly rather than onBackClicked, so this button tracks no back event.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Linear scan over the picks. TextUtils.equals treats two null uids as equal.
     */
    private boolean isSelected(UserSearchResult user) {
        for (UserSearchResult selectedUser : selectedUsers) {
            if (TextUtils.equals(user.getUid(), selectedUser.getUid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public String getPageName() {
        return null;
    }

}
