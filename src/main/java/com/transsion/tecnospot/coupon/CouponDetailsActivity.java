/*
 * Shows the details of one coupon passed in through the launching Intent and sends one exposure
 * event for it. initData reads the serialized coupon under "data" and the source page under
 * "frompage". initView then relies on those fields: it fills the bound text views, picks a card
 * background from the coupon's action type and tracks the event. When no coupon is supplied, the
 * views keep their layout defaults and nothing is tracked.
 */
package com.transsion.tecnospot.coupon;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.base.TECNOBaseActivity;
import com.transsion.tecnospot.bean.coupon.CouponBean;
import com.transsion.tecnospot.utils.EventTracker;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;

import json.JsonUtils;

public class CouponDetailsActivity extends TECNOBaseActivity {
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_actions)
    TextView tv_actions;
    @BindView(R.id.tv_convertible_notes)
    TextView tv_convertible_notes;
    @BindView(R.id.tv_coupon_instructions)
    TextView tv_coupon_instructions;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    public String fromPage;
    public CouponBean couponBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_details;
    }

    @Override
    public void initData() {
        // This is null when the Intent carries no "data" extra, which is why initView checks it
        // before touching any view.
        couponBean = (CouponBean) getIntent().getSerializableExtra("data");
        fromPage = getIntent().getStringExtra("frompage");
    }

    @Override
    public void initView() {
        // 展示 优惠卷详情
        if (couponBean != null) {
            tv_code.setText(new StringBuffer().append(getString(R.string.coupon_code)).append(": ").append(couponBean.getCode()));
            if (!TextUtils.isEmpty(couponBean.getToDate())) {
                // A from date of A and a to date of B shows "A ～ B". An empty or null to date
                // shows the never-expiring text instead, whatever the from date holds.
                tv_date.setText(new StringBuffer().append(couponBean.getFromDate()).append(" ～ ").append(couponBean.getToDate()));
            } else {
                tv_date.setText(getString(R.string.coupon_valid_forever));
            }
            tv_actions.setText(couponBean.getSimpleAction());
            tv_coupon_name.setText(couponBean.getName());
            tv_convertible_notes.setText(
                    new StringBuffer().append(getString(R.string.convertible_notes_content)).append("\n")
                            .append(getString(R.string.coupon_support)).append(": ").append(couponBean.getCountry()));
            tv_coupon_instructions.setText(couponBean.getDescription());
            // TextUtils.equals accepts a null action, which falls through to the last branch. Only
            // "buy_x_get_y" gets the first background.
            if (TextUtils.equals(couponBean.getSimpleAction(), "buy_x_get_y")) {
                rl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg_01);
            } else if (TextUtils.equals(couponBean.getSimpleAction(), "by_percent")) {
                rl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg_02);
            } else {
                rl_coupon.setBackgroundResource(R.mipmap.icon_coupon_bg_02);
            }

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "coupon_detail");
            hashMap.put("action", "coupon_detail_exposure");
            hashMap.put("event_ts", System.currentTimeMillis()+"");
            // This may be null when the caller set no "frompage" extra.
            hashMap.put("frompage", fromPage);
            hashMap.put("uid", UserUtils.getUid(this));
            // The whole coupon is serialized to JSON, so the event carries all of its fields.
            hashMap.put("coupon_info", JsonUtils.toJson(couponBean));
            EventTracker.track("tspot_common_exposure", hashMap);
        }
    }

    @Override
    public String getTitleResId() {
        return getString(R.string.coupon_detail);
    }
}
