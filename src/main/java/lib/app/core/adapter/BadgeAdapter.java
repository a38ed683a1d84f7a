/*
 * Binds each Badge group to a row that shows its name, a "received/total" count such as 2/5, and a
 * three-column grid of its medals in a nested RecyclerView. The row layout comes from the
 * constructor's layoutResId, and the medal cells use item_my_badge_list.
 */
package lib.app.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.Badge;

import java.util.ArrayList;
import java.util.List;

import app.core.module.adapter.MedalAdapter;

/** Groups of badges: each group's name, how many of its medals are won ("2/5"), its medals. */
public class BadgeAdapter extends BaseQuickAdapter<Badge, BaseViewHolder> {
    private final Context context;

    public BadgeAdapter(Context context, int layoutResId, List<Badge> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Badge item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_count, item.getReceive() + "/" + item.getTotal());
        RecyclerView medals = holder.getView(R.id.rv_medal);
        // A new layout manager and a new MedalAdapter are set on every bind, so a recycled row
        // drops the previous group's medals.
        medals.setLayoutManager(new GridLayoutManager(context, 3));
        // A null medal list becomes an empty one, so the grid shows nothing instead of getting
        // null.
        medals.setAdapter(new MedalAdapter(context, R.layout.item_my_badge_list,
                item.getModellist() == null ? new ArrayList<>() : item.getModellist()));
    }
}
