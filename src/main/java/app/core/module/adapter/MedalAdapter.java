/*
 * Shows medals: BaseQuickAdapter calls convert for each grid cell, which sets the name text and
 * has Glide load the medal image into the cell's ImageView.
 */
package app.core.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.Modellist;

import java.util.List;

/** Medals in a grid: each one's picture and name. */
public class MedalAdapter extends BaseQuickAdapter<Modellist, BaseViewHolder> {
    /**
     * Kept for Glide.with, which ties each image load to this context's lifecycle.
     */
    private final Context context;

    public MedalAdapter(Context context, int layoutResId, List<Modellist> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Modellist item) {
        holder.setText(R.id.tv_name, item.getName());
        // Glide loads asynchronously, and a newer request on a recycled cell's ImageView replaces
        // the older one.
        Glide.with(context).load(item.getImage()).into((ImageView) holder.getView(R.id.iv_medal));
    }
}
