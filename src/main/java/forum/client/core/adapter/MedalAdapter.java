/*
 * Binds each Medal to a row. The caller supplies the layout, which must contain iv_medal; convert
 * only loads the medal's image URL into it with Glide on the adapter's context.
 */
package forum.client.core.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.Medal;

import java.util.List;

/** A profile's medals in a row: each one's picture. */
public class MedalAdapter extends BaseQuickAdapter<Medal, BaseViewHolder> {
    /**
     * The context that every Glide request in convert uses.
     */
    private final Context context;

    public MedalAdapter(Context context, int layoutResId, List<Medal> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Medal item) {
        Glide.with(context).load(item.getImage()).into((ImageView) holder.getView(R.id.iv_medal));
    }
}
