/*
 * Runs the daily check-in screen: a seven-day streak strip, point and cumulative-day totals, a
 * paged ranking list and a rules dialog. Each of these is filled from a POST to ApiConfig.url, and
 * the requests differ only by their mod, op, uid and page values. initData attaches the adapter to
 * rankList and then fires the status, ranking and rule requests. Their callbacks write the shared
 * fields signInInfo, rankList, pageIndex and ruleText and redraw the views. A successful check-in
 * reloads the status, so the strip and buttons are redrawn through the same updateSignInView path.
 * Pull-to-refresh and load-more change pageIndex and reload the ranking.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.mine.MySignIn;
import com.transsion.tecnospot.bean.mine.SignInRank;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.utils.ContentStateUtils;
import com.transsion.tecnospot.utils.UserUtils;

import app.core.main.adapter.SignInRankAdapter;
import module.core.forum.config.ApiConfig;
import module.core.forum.config.SiteConfig;
import app.core.main.dialog.RuleDialog;
import foundation.base.app.dialog.TipDialog;
import network.HttpClient;

import framework.base.app.utils.ActivityInitializer;
import json.JsonUtils;
import framework.base.common.util.RecyclerViewUtils;
import common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.quamebex.base.myview.MyScrollView;
import com.transsion.tecnospot.myview.MyRecycleView;

public class SignInActivity extends TECNOBaseActivity {

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.ll_home_bar)
    LinearLayout llHomeBar;
    @BindView(R.id.rv_rank)
    MyRecycleView rvRank;
    @BindView(R.id.contentLayout)
    ContentLayout contentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_sign_in_out)
    LinearLayout llSignInOut;
    @BindView(R.id.tv_cumulative)
    TextView tvCumulative;
    @BindView(R.id.ll_sign_in_on)
    LinearLayout llSignInOn;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view22)
    View view22;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view33)
    View view33;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view44)
    View view44;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.view55)
    View view55;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.view66)
    View view66;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.view7)
    View view7;
    @BindView(R.id.view77)
    View view77;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.view777)
    View view777;

    /**
     * Adapter built over rankList; it is nulled in onDestroy, which is why loadRank checks it
     * before notifying.
     */
    SignInRankAdapter rankAdapter;
    /**
     * The list instance handed to the adapter; loadRank clears and appends to it in place rather
     * than replacing it, so the adapter keeps seeing the current entries.
     */
    List<SignInRank> rankList;
    /**
     * Starts as an empty MySignIn and is replaced by each successful status response;
     * updateSignInView reads its totals and issignin flag.
     */
    MySignIn signInInfo;
    /**
     * 1-based page number sent as "page"; refresh resets it to 1, load-more increments it, and a
     * failed load steps it back so the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * Stays empty until loadRule succeeds; the rules dialog shows whatever value it holds at the
     * moment of the click.
     */
    private String ruleText = "";

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sing_in;
    }

    @Override
    protected void initData() {
        rankList = new ArrayList<>();
        signInInfo = new MySignIn();

        // The adapter must exist and be attached before loadRank runs, because the ranking
        // callback notifies it after filling rankList.
        rankAdapter = new SignInRankAdapter(this, R.layout.item_sign_in_rank, rankList);
        rvRank.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRank.setAdapter(rankAdapter);
        rvRank.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll by itself inside the outer scroll
        // view, so the whole page scrolls together.
        rvRank.setNestedScrollingEnabled(false);

        // The three requests are sent one after another, and each reports through its own
        // callback, so none of them waits for another's result.
        loadSignInStatus();
        loadRank();
        loadRule();
    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.setStatusBarDarkText(this, false);
    }

    @Override
    protected void initListener() {
        scrollView.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Setting the resource again on every scroll event gives a fresh background whose
                // alpha is then set below; the bar is also made visible if it was gone.
                llHomeBar.setBackgroundResource(R.color.colorPrimaryDark);
                if (llHomeBar.getVisibility() == View.GONE) {
                    llHomeBar.setVisibility(View.VISIBLE);
                }

                // The alpha grows linearly with the scroll offset across the banner height minus
                // the title height. For example, with a 400px gap, t=100 gives 100*255/400 = 63,
                // and t=500 gives 318, which is clamped to 255.
                int alpha = (int) (t * 255 / (getResources().getDimension(R.dimen.sign_in_banner_height) - getResources().getDimension(R.dimen.title_height)));
                if (alpha > 255) {
                    // mutate() makes this drawable keep its own state, so the alpha change does
                    // not spread to other drawables loaded from the same resource.
                    llHomeBar.getBackground().mutate().setAlpha(255);
                } else if (alpha < 0) {
                    llHomeBar.getBackground().mutate().setAlpha(0);
                } else {
                    llHomeBar.getBackground().mutate().setAlpha(alpha);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes loadRank clear the list before adding, so a refresh replaces the
                // ranking instead of appending to it.
                pageIndex = 1;
                loadRank();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent; onFailure in loadRank undoes this if the
                // page fails to load.
                pageIndex++;
                loadRank();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_sign_in_out, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sign_in_out:
                signIn();
                break;
            case R.id.tv_rule:
                // A new dialog is built on every tap with the current ruleText, so a rule that
                // arrives later is shown on the next tap.
                RuleDialog ruleDialog = new RuleDialog(this);
                ruleDialog.setRule(ruleText);
                ruleDialog.show();
                break;
        }
    }

    /**
     * Posts the check-in for the current uid. A retcode of 0 counts as success, and any other code
     * shows the server's retmsg as a toast.
     */
    private void signIn() {

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "signin");
        map.put("uid", UserUtils.getUid(this));
        new HttpClient().post(ApiConfig.url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    // Writes a shared static in SiteConfig so that other screens reading
                    // checkInText see the new state.
                    SiteConfig.checkInText = "Checked in";
                    // Re-fetches the status so that the streak strip, the totals and the visible
                    // button reflect the new check-in.
                    loadSignInStatus();
                    TipDialog tipDialog = new TipDialog(SignInActivity.this);
                    // The tip text is read from the "tip" key of the response's data object.
                    tipDialog.setTipMessage(JsonUtils.getString(baseBean.getData(), "tip"));
                    tipDialog.show();
                } else {
                    ToastUtils.show(SignInActivity.this, baseBean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(SignInActivity.this, message);
            }
        });
    }

    /**
     * Fetches the current user's streak info. On success it replaces signInInfo and redraws the
     * strip; a failure is ignored and the previous view stays in place.
     */
    private void loadSignInStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("op", "getMySigninCondays");
        map.put("uid", UserUtils.getUid(this));
        new HttpClient().post(ApiConfig.url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    signInInfo = JsonUtils.parseObject(baseBean.getData(), MySignIn.class);
                    // condays is passed in as the streak length, while the other totals are read
                    // from signInInfo inside updateSignInView.
                    updateSignInView(signInInfo.getCondays(), signInInfo.getSigninicon());
                }
                // The content-state view is driven by rankList even here, so it reflects the
                // ranking and not the status response.
                ContentStateUtils.updateState(rankList, contentLayout);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Loads the ranking page for the current pageIndex. The page number is read when the request
     * is built, and the response handling reads pageIndex again when it arrives.
     */
    private void loadRank() {

        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("op", "getSigninRanking");
        map.put("page", pageIndex + "");
        new HttpClient().post(ApiConfig.url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both the load-more and refresh indicators are stopped whatever the retcode, so
                // neither spinner is left running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    List<SignInRank> list = JsonUtils.fromJsonList(baseBean.getData(), SignInRank.class);
                    // Only page 1 clears the list; later pages append to it. A non-zero retcode
                    // leaves the list unchanged.
                    if (pageIndex == 1) {
                        rankList.clear();
                    }
                    rankList.addAll(list);
                    if (rankAdapter != null) {
                        rankAdapter.notifyDataSetChanged();
                    }
                }
                ContentStateUtils.updateState(rankList, contentLayout);
            }

            @Override
            public void onFailure(String message) {
                // Stepping back only above page 1 keeps pageIndex at 1 or more; for example, a
                // failed load of page 3 leaves it at 2.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On failure the content layout switches to its error state, whatever the list
                // already holds.
                ContentStateUtils.showError(null, contentLayout);
            }
        });
    }

    /**
     * Fetches the rule text once; on failure ruleText keeps its earlier value.
     */
    private void loadRule() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "system");
        map.put("op", "getSigninRule");
        new HttpClient().post(ApiConfig.url, map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                BaseBean baseBean = JsonUtils.fromJson(result, BaseBean.class);
                if (baseBean.getRetcode() == 0) {
                    ruleText = baseBean.getData();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * days is the consecutive-day count. The strip always shows the 7-day cycle that contains that
     * count, the earlier cells of the cycle are whitened, and icons are placed according to the
     * fixed ranges below.
     */
    private void updateSignInView(int days, String url) {
        tvCumulative.setText(signInInfo.getCumulativedays() + "");
        tvPoints.setText(signInInfo.getMypoint() + "");

        // There is no else branch, so this can only switch the screen to the signed-in layout,
        // never back.
        if (signInInfo.getIssignin() == 1) {
            llSignInOn.setVisibility(View.VISIBLE);
            llSignInOut.setVisibility(View.GONE);
        }

        // Worked example: days=10 gives dayIndex=9 and day1=9/7*7+1=8, so the labels run from 8 to
        // 14. For days=0, dayIndex=-1 and -1/7 is 0 with Java truncation, so day1 is 1.
        int dayIndex = days - 1;
        int day1 = dayIndex / 7 * 7 + 1;//当前周期第一天
        // Only a first cell labelled 1 uses the sign_in_day string; every other label uses
        // sign_in_days.
        if (day1 == 1) {
            tvDay1.setText(day1 + " " + getString(R.string.sign_in_day));
        } else {
            tvDay1.setText(day1 + " " + getString(R.string.sign_in_days));
        }
        tvDay2.setText(day1 + 1 + " " + getString(R.string.sign_in_days));
        tvDay3.setText(day1 + 2 + " " + getString(R.string.sign_in_days));
        tvDay4.setText(day1 + 3 + " " + getString(R.string.sign_in_days));
        tvDay5.setText(day1 + 4 + " " + getString(R.string.sign_in_days));
        tvDay6.setText(day1 + 5 + " " + getString(R.string.sign_in_days));
        tvDay7.setText(day1 + 6 + " " + getString(R.string.sign_in_days));

        // These icons are hidden first so that an icon from an earlier call does not stay when the
        // streak moves into another range.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        iv7.setVisibility(View.GONE);

        // Each range is one 7-day window. The icon lands on the cell for day 7, 30 (iv2 of
        // 29..35), 60 (iv4 of 57..63), 100 (iv2 of 99..105) or 365 (iv1 of 365..371). A streak
        // outside these ranges shows no icon.
        if (0 <= days && days <= 7) {
            iv7.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(iv7);
        } else if (29 <= days && days <= 35) {
            iv2.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(iv2);
        } else if (57 <= days && days <= 63) {
            iv4.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(iv4);
        } else if (99 <= days && days <= 105) {
            iv2.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(iv2);
        } else if (365 <= days && days <= 371) {
            iv1.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(iv1);
        }

        // Every cell and connector is first set to blue; the fall-through switch below then turns
        // the leading cells white.
        view1.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv1.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        view22.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view2.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv2.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        view33.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view3.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv3.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        view44.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view4.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv4.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        view55.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view5.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv5.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        view66.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view6.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv6.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        view777.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view77.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        view7.setBackground(getResources().getDrawable(R.color.sign_in_blue));
        tv7.setBackground(getResources().getDrawable(R.drawable.bg_blue_circle_32dp_sign_in));

        // The cases fall through, so remainder r whitens cells 1 to r+1. For example, days=10
        // gives 9%7=2, which whitens cells 1 to 3 and leaves 4 to 7 blue. For days=0 the remainder
        // is -1, no case matches, and all seven cells stay blue.
        switch (dayIndex % 7) {
            case 6:
                view777.setBackground(getResources().getDrawable(R.color.white));
                view77.setBackground(getResources().getDrawable(R.color.white));
                view7.setBackground(getResources().getDrawable(R.color.white));
                tv7.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
            case 5:
                view66.setBackground(getResources().getDrawable(R.color.white));
                view6.setBackground(getResources().getDrawable(R.color.white));
                tv6.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
            case 4:
                view55.setBackground(getResources().getDrawable(R.color.white));
                view5.setBackground(getResources().getDrawable(R.color.white));
                tv5.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
            case 3:
                view44.setBackground(getResources().getDrawable(R.color.white));
                view4.setBackground(getResources().getDrawable(R.color.white));
                tv4.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
            case 2:
                view33.setBackground(getResources().getDrawable(R.color.white));
                view3.setBackground(getResources().getDrawable(R.color.white));
                tv3.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
            case 1:
                view22.setBackground(getResources().getDrawable(R.color.white));
                view2.setBackground(getResources().getDrawable(R.color.white));
                tv2.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
            case 0:
                if (!(dayIndex / 7 == 0 && dayIndex % 7 == -1)) {
                    view1.setBackground(getResources().getDrawable(R.color.white));
                    tv1.setBackground(getResources().getDrawable(R.drawable.bg_white_circle_32dp));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The list and adapter are released before the base class is torn down.
        RecyclerViewUtils.release(rvRank);
        RecyclerViewUtils.clear(rankList);

        rankAdapter = null;
        super.onDestroy();
    }
}
