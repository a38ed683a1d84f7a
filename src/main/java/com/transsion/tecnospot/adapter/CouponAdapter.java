/*
 * Binds a list of CouponBean to rows inflated from a caller-given layout. Each row's views are
 * looked up once in a holder and then filled for each position. setData swaps in a new list and
 * redraws every row. addData appends to the current list and announces only the new range, so a
 * paged list can grow without rebinding rows already loaded. Each bind sets a click handler that
 * carries that row's coupon and the list it came from.
 */
package com.transsion.tecnospot.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.coupon.CouponBean;
import com.transsion.tecnospot.coupon.CouponDetailsActivity;

import java.util.List;

/**
 * Coupon rows of the coupon lists. type 0 is the list of valid coupons, type 1 the invalid ones,
 * shown faded. A tap opens the coupon's details.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private final int layoutId;
    private final int type;
    /**
     * Not final, because setData swaps it; getItemCount treats a null list as empty.
     */
    private List<CouponBean> data;

    /**
     * The layout must contain rl_coupon, tv_coupon_name, tv_date and tv_code, which the holder
     * looks up.
     */
    public CouponAdapter(int layoutId, List<CouponBean> data, int type) {
        this.layoutId = layoutId;
        this.data = data;
        this.type = type;
    }

    /**
     * Takes the given list as the rows from now on.
     */
    public void setData(List<CouponBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public void addData(List<CouponBean> list) {
        // start is read before addAll, so the insert notice covers exactly the new rows: with 20
        // rows and 10 added, positions 20 to 29 are inserted. The list is grown in place, so the
        // list object handed in earlier grows too.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        CouponBean coupon = data.get(position);
        holder.nameText.setText(coupon.getName());
        holder.codeText.setText(coupon.getCode());
        // Without an end date the coupon never expires.
        if (!TextUtils.isEmpty(coupon.getToDate())) {
            holder.dateText.setText(coupon.getFromDate() + "～" + coupon.getToDate());
        } else {
            holder.dateText.setText(R.string.coupon_valid_forever);
        }
        // Coupons whose simple action is buy_x_get_y get the first background; every other action,
        // null included, gets the second.
        holder.couponLayout.setBackgroundResource(TextUtils.equals(coupon.getSimpleAction(), "buy_x_get_y")
                ? R.mipmap.icon_coupon_bg_01 : R.mipmap.icon_coupon_bg_02);
        // type is fixed for the adapter, so every row of one list gets the same alpha; any type
        // other than 1 is fully opaque.
        holder.itemView.setAlpha(type == 1 ? 0.5f : 1f);
        // The listener captures this position's coupon, so it is set again on every bind;
        // otherwise a recycled row would open the coupon it showed before. frompage is
        // invalid_coupon for type 1 and coupon_list for any other type.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CouponDetailsActivity.class);
            intent.putExtra("data", coupon);
            intent.putExtra("frompage", type == 1 ? "invalid_coupon" : "coupon_list");
            v.getContext().startActivity(intent);
        });
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        final View couponLayout;
        final TextView nameText;
        final TextView dateText;
        final TextView codeText;

        CouponViewHolder(View itemView) {
            super(itemView);
            couponLayout = itemView.findViewById(R.id.rl_coupon);
            nameText = itemView.findViewById(R.id.tv_coupon_name);
            dateText = itemView.findViewById(R.id.tv_date);
            codeText = itemView.findViewById(R.id.tv_code);
        }
    }
}
