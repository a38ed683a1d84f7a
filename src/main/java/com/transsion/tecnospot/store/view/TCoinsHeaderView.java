/*
 * Header view for exchanging coins: it inflates its layout into itself, binds its child views, and
 * sends three clicks to closing the host activity, opening TPointsActivity, or submitting an
 * exchange. An exchange parses the typed amount and posts it to member/exchangeCoin. On result
 * code 0 it reloads the member assets from member/getMemberAssets, writes the parsed
 * TstoreCoinBean into the text fields through setData, and then notifies the optional
 * ListRefreshListener. The constructor context is cast to Activity and kept, so the view must be
 * created with an Activity context.
 */
package com.transsion.tecnospot.store.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.bean.TstoreCoinBean;
import com.transsion.tecnospot.store.TPointsActivity;

import java.util.HashMap;

import json.JsonUtils;
import common.ToastUtils;

import logging.Logger;

import network.HttpClient;

public class TCoinsHeaderView extends LinearLayout {

    /**
     * Host activity taken from the construction context; the back arrow finishes it.
     */
    public Activity activity;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.exchange_today)
    TextView exchange_today;
    @BindView(R.id.tv_coins)
    TextView tv_coins;
    @BindView(R.id.et_coins)
    EditText et_coins;
    @BindView(R.id.tv_available)
    TextView tv_available;


    /**
     * Optional callback run after a successful exchange so the owner can reload its list; when
     * null, nobody is told.
     */
    public ListRefreshListener listRefreshListener;

    public TCoinsHeaderView(Context context) {
        // Passes no attributes, so both constructors end in initView.
        this(context, null);
    }

    public TCoinsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * With attachToRoot true, inflate returns this view itself, so the bind call searches this
     * view's own children.
     */
    public final void initView(Context context) {
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_tcoins_header_view, this, true);
        ButterKnife.bind(this, view);

    }

    /**
     * One handler serves all three ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_available, R.id.tv_exchange})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_available:
                getContext().startActivity(new Intent(getContext(), TPointsActivity.class));
                break;
            case R.id.tv_exchange:
                exchangeCoins();
                break;
        }

    }

    /**
     * Each format string takes one value: the daily exchange limit for exchange_today, the
     * remaining allowance as the input hint, and the points balance for tv_available.
     */
    public void setData(TstoreCoinBean bean) {
        exchange_today.setText(String.format(getContext().getString(R.string.exchange_today_today), bean.getCurrentCoinExchangeLimit()));
        tv_coins.setText(bean.getCoins());
        et_coins.setHint(String.format(getContext().getString(R.string.available_exchange_coints),  bean.getCurrentExchangeRemaining()));
        tv_available.setText(String.format(getContext().getString(R.string.available_tpoints), bean.getPoints()));
    }

    /**
     * The input is checked locally before any request. Empty, non-numeric or too-large input
     * clears the field, shows the unsuccessful-operation toast and returns without contacting the
     * server.
     */
    public final void exchangeCoins() {
        long coins;
        try {
            // 非数字或超出 long 范围的输入会抛出 NumberFormatException
            coins = Long.parseLong(et_coins.getText().toString());
            // Zero and negative values pass this check and are sent as typed. For example, "500"
            // becomes coins=500, but "3000000000" parses as a long and is rejected here, as is
            // 2147483647 itself because of >=.
            if(coins >= Integer.MAX_VALUE){
                //过大的amount，可能导致在api错误
                throw  new Exception("amount is too big may cause error from api");
            }
        }catch (Exception e){
            e.printStackTrace();
            et_coins.setText("");
            ToastUtils.show(getContext(), getContext().getString(R.string.unsuccessful_operation));
            return;
        }

        // The parameters and the URL are built from the same module and action pair; the amount is
        // added as a decimal string.
        HashMap<String, String> map = HttpClient.buildParams("member",
                "exchangeCoin");
        map.put("coins", String.valueOf(coins));
        String url = HttpClient.buildUrl("member",
                "exchangeCoin");

        // A network failure is only logged: the field keeps its text and no toast appears.
        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                Logger.log("lotteriesAllowed onFailure:" + error);
            }

            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                // Code 0 counts as success; any other code shows the server's message.
                if (baseBean.getCode() == 0) {
                    // Balances are reloaded from the server rather than adjusted locally, and only
                    // then is the listener told.
                    loadMemberAssets();
                    if(null != listRefreshListener) {
                        listRefreshListener.onRefresh();
                    }
                }else{
                    ToastUtils.show(getContext(), baseBean.getMessage());
                }
                // The field is cleared after every parsed answer, whether or not it succeeded.
                et_coins.setText("");
            }
        });
    }

    /**
     * Fetches the current assets and applies them through setData. A failure, a non-zero code or a
     * null parse result leaves the shown values unchanged.
     */
    public final void loadMemberAssets() {
        HashMap<String, String> map = HttpClient.buildParams("member",
                "getMemberAssets");
        String url = HttpClient.buildUrl("member",
                "getMemberAssets");

        new HttpClient().request(url, map, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String error) {
                Logger.log("lotteriesAllowed onFailure:" + error);
            }

            @Override
            public void onSuccess(String json) {
                BaseBean baseBean = JsonUtils.fromJson(json, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    TstoreCoinBean tstoreCoinBean = JsonUtils.parseData(baseBean.getData(), TstoreCoinBean.class);
                    if(null != tstoreCoinBean){
                        setData(tstoreCoinBean);
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setListRefreshListener(ListRefreshListener listRefreshListener) {
        this.listRefreshListener = listRefreshListener;
    }

    /**
     * The owner implements this to reload after a successful exchange.
     */
    public interface ListRefreshListener{
        void onRefresh();
    }
}
