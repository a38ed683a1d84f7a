/*
 * Binds each shop's name and address into a row of the layout given to the constructor. The list
 * passed in becomes BaseQuickAdapter's data.
 */
package adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.GoodShopBean;

import java.util.List;

/**
 * The shops of a goods' details page, where the goods can be redeemed.
 */
public class AddressAdapter extends BaseQuickAdapter<GoodShopBean, BaseViewHolder> {

    public AddressAdapter(Context context, int layoutResId, List<GoodShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodShopBean item) {
        holder.setText(R.id.tv_shop_name, item.getName());
        holder.setText(R.id.tv_shop_address, item.getAddress());
    }
}
