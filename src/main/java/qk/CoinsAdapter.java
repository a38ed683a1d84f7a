package qk;

import android.content.Context;
import android.text.format.DateFormat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.TCoinsBean;

import java.util.List;

/** The coin log of the TCoins page: each change of coins and its date. */
public class CoinsAdapter extends BaseQuickAdapter<TCoinsBean, BaseViewHolder> {
    private final Context context;

    public CoinsAdapter(Context context, int layoutResId, List<TCoinsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TCoinsBean item) {
        holder.setText(R.id.tv_coins, item.getCoins());
        // dateline is in seconds, as the forum API gives it.
        holder.setText(R.id.tv_date, DateFormat.getDateFormat(context).format(item.getDateline() * 1000L));
    }
}
