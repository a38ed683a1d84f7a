/*
 * Fills each order row through BaseQuickAdapter's convert callback, which the library calls per
 * position with the row's holder and item. It sets the goods name, the cost, the formatted order
 * time, the currency icon and a tap handler. The tap handler starts the detail screen from the
 * context given to the constructor.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.OrderItemBean;
import com.transsion.tecnospot.store.CommodityDetailActivity;

import java.util.List;

/**
 * Rows of the T-Store order list.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderItemBean, BaseViewHolder> {
    private final Context context;

    public OrderAdapter(Context context, int layoutResId, List<OrderItemBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderItemBean item) {
        holder.setText(R.id.tv_name, item.getGoodsName());
        holder.setText(R.id.tv_price, item.getCost());
        // dateline is in seconds.
        holder.setText(R.id.tv_date, DateFormat.format("yyyy-MM-dd HH:mm", item.getDateline() * 1000L));
        // A cost unit of "1" shows the TCoins icon; any other value, null included, shows TPoints.
        holder.setImageResource(R.id.iv_unit, TextUtils.equals(item.getCostUnit(), "1")
                ? R.mipmap.icon_tcoins_big : R.mipmap.icon_tpoints_big);
        // A tap opens the details of the order's goods.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, CommodityDetailActivity.class).putExtra("orderId", item.getOrderId())));
    }
}
