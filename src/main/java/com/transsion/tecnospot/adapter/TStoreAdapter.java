/*
 * Fills each goods cell through BaseQuickAdapter's convert callback. It sets the name, price and
 * stock text, the currency icon and the first image of the goods, plus a tap handler that passes
 * the whole item to the detail screen. Images load through Glide, bound to the context given to
 * the constructor, which also starts the detail screen.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.TStoreBean;
import com.transsion.tecnospot.store.CommodityDetailActivity;

import java.util.List;

/**
 * Goods cells of the T-Store grid.
 */
public class TStoreAdapter extends BaseQuickAdapter<TStoreBean, BaseViewHolder> {
    private final Context context;

    public TStoreAdapter(Context context, int layoutResId, List<TStoreBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TStoreBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, item.getPrice());
        holder.setText(R.id.tv_stock, item.getStock());
        // A unit of "1" is TCoins; any other unit is TPoints.
        holder.setImageResource(R.id.iv_unit, TextUtils.equals(item.getPriceUnit(), "1")
                ? R.mipmap.icon_tcoins_big : R.mipmap.icon_tpoints_big);
        ImageView image = holder.getView(R.id.iv_goods);
        // Only the first image URL is shown. Without images, any Glide request on this recycled
        // view is cleared and its drawable emptied, so a cell reused from other goods neither
        // keeps nor later receives that goods' picture.
        if (item.getImgList() != null && !item.getImgList().isEmpty()) {
            Glide.with(context).load(item.getImgList().get(0)).into(image);
        } else {
            Glide.with(context).clear(image);
            image.setImageDrawable(null);
        }
        // A tap opens the details of the goods.
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, CommodityDetailActivity.class).putExtra("bean", item)));
    }
}
