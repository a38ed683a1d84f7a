/*
 * Binds games through BaseQuickAdapter's convert, giving each row its name, its rate and its icon
 * picture.
 */
package adapters;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.GamesItemBean;

import java.util.List;

/** The games of the game list: each one's icon, name and rating. */
public class ItemAdapter extends BaseQuickAdapter<GamesItemBean, BaseViewHolder> {

    public ItemAdapter(int layoutResId, List<GamesItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GamesItemBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_rate, item.getRate());
        ImageView icon = holder.getView(R.id.iv_icon);
        // default_avatar2 stands in while the icon loads.
        Glide.with(icon).load(item.getIconPictureLink()).placeholder(R.drawable.default_avatar2).into(icon);
    }
}
