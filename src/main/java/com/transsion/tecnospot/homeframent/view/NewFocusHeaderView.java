/*
 * A horizontal strip of recommended members that loads from the server when it is built and again
 * on refresh, and hides itself while the list is empty. A tap of type 0 opens that member's page,
 * and any other tap sends a follow request. A follow removes the item at once, and updateFollow
 * reloads the whole list if the request fails or returns a nonzero code. When the user is not
 * logged in, either action is parked as a login callback on the app singleton. The constructing
 * context must be an Activity.
 */
package com.transsion.tecnospot.homeframent.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.membership.RecommendMemberBean;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.transsion.tecnospot.utils.ActivityUtils;
import com.transsion.tecnospot.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import adapter.RecommendMemberAdapter;

import shared.core.main.event.FollowChangedEvent;

import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

public class NewFocusHeaderView extends LinearLayout {
    public LinearLayout rootLayout;
    public RecyclerView recyclerView;
    /**
     * Holds the constructing context cast to an Activity. It starts screens and is checked for
     * liveness before any deferred action runs.
     */
    public Activity activity;
    public RecommendMemberAdapter adapter;
    /**
     * The last list loaded from the server. Taps read the member's uid from here by position.
     */
    public ArrayList<RecommendMemberBean> members = new ArrayList<>();

    public NewFocusHeaderView(Context context) {
        this(context, null);
    }

    public NewFocusHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // A non-Activity context, such as the application context, makes this cast throw a
        // ClassCastException.
        activity = (Activity) context;
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_new_fouces_header_view, this, true);
        recyclerView = v.findViewById(R.id.iv_recycler);
        rootLayout = v.findViewById(R.id.ll_root);
        members = new ArrayList<RecommendMemberBean>();
        adapter = new RecommendMemberAdapter(context, R.layout.item_fous_fragment_header, members);
        adapter.setOnItemClickListener(new RecommendMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int type, RecommendMemberBean mInfo, int position) {
                // Type 0 opens the member's page; every other type is handled as a follow tap.
                if (type == 0) {
                    if (UserUtils.isLoggedIn(context, true)) {
                        Intent intent = new Intent(activity, OtherActivity.class);
                        intent.putExtra("uid", members.get(position).getUid());
                        activity.startActivity(intent);
                    } else {
                        MyApp.getInstance().setLoginCallback(() -> {
                            openUserPage(position);
                        });
                    }
                } else {
                    if (UserUtils.isLoggedIn(context, true)) {
                        // Members already followed (isFollow == 1) are ignored. Inside this branch
                        // isFollow is never 1, so the second argument is always false, and
                        // updateFollow picks followMember.
                        if (mInfo.getIsFollow() != 1) {
                            updateFollow(mInfo.getUid(), mInfo.getIsFollow() == 1, true);
                            // The item is removed at once, without waiting for the follow request.
                            // A failed follow reloads the list, which puts it back.
                            adapter.removeItem(position);
                            // Removing the last recommendation hides the whole strip, matching how
                            // an empty server list is shown.
                            if (adapter.getItemCount() == 0) {
                                rootLayout.setVisibility(GONE);
                            }
                        }
                    } else {
                        MyApp.getInstance().setLoginCallback(() -> {
                            followAfterLogin(mInfo);
                        });
                    }
                }
            }

            // Runs later from the login callback, so it first checks that the activity is still
            // alive before starting a screen from it.
            public final void openUserPage(int position) {
                if (ActivityUtils.isAlive(activity)) {
                    Intent intent = new Intent(activity, OtherActivity.class);
                    intent.putExtra("uid", members.get(position).getUid());
                    activity.startActivity(intent);
                }
            }

            // Runs after login. It sends the follow request without asking for a toast and does
            // not remove the item from the strip. It posts a FollowChangedEvent for this uid on
            // the default EventBus whether or not a request was sent.
            public final void followAfterLogin(RecommendMemberBean mInfo) {
                if (ActivityUtils.isAlive(activity)) {
                    if (mInfo.getIsFollow() != 1) {
                        updateFollow(mInfo.getUid(), mInfo.getIsFollow() == 1, false);
                    }
                    EventBus.getDefault().post(new FollowChangedEvent(mInfo.getUid(), 1, -1L));
                }
            }
        });
        // Stable ids, together with change animations switched off on the next line, stop rebound
        // items from cross-fading. The cast assumes the default SimpleItemAnimator subclass is in
        // place.
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        // The first load starts from the constructor, so the strip fills without the caller doing
        // anything.
        loadRecommendMembers();
    }

    public void refresh() {
        loadRecommendMembers();
    }

    /**
     * Posts to member/getRecommendMember. A failure is ignored and the current list stays on
     * screen. A nonzero code also leaves the list and its visibility unchanged.
     */
    public final void loadRecommendMembers() {
        HashMap map = HttpClient.buildParams("member", "getRecommendMember");
        String signedUrl = HttpClient.buildUrl("member", "getRecommendMember");
        HttpClient request = new HttpClient();
        request.post(signedUrl, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String msg) {
                BaseBean base = JsonUtils.fromJson(msg, BaseBean.class);
                // On code 0 the members list and the adapter are both replaced with the new data.
                // Visibility follows the size: one or more items shows the strip, and zero hides
                // it.
                if (base.getCode() == 0) {
                    List<RecommendMemberBean> mList = JsonUtils.toList(base.getData(), RecommendMemberBean.class);
                    if (mList.size() > 0) {
                        rootLayout.setVisibility(VISIBLE);
                    } else {
                        rootLayout.setVisibility(GONE);
                    }
                    members.clear();
                    members.addAll(mList);
                    adapter.setData(mList);
                }
            }
        });
    }

    /**
     * isFollow selects the action: true sends unfollowMember and false sends followMember, with
     * the target given as followUid. A network failure or a nonzero code reloads the full list,
     * which brings back an item that was removed early. Success changes nothing locally.
     */
    public final void updateFollow(String otherUid, boolean isFollow, boolean isNeedToast) {
        String method = "member";
        String action = isFollow ? "unfollowMember" : "followMember";
        HashMap map = HttpClient.buildParams(method, action);
        String signedUrl = HttpClient.buildUrl(method, action);
        map.put("followUid", otherUid);
        HttpClient request = new HttpClient();
        request.post(signedUrl, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String msg) {
                loadRecommendMembers();
            }

            @Override
            public void onSuccess(String msg) {
                BaseBean base = JsonUtils.fromJson(msg, BaseBean.class);
                if (base.getCode() != 0) {
                    loadRecommendMembers();
                }
            }
        });
    }
}
