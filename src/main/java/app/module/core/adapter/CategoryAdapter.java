/*
 * Binds each Category to its tag view by showing the name and setting the view's selected state
 * from the item's own flag. BaseQuickAdapter inflates the layout given to the constructor and
 * calls convert for each row.
 */
package app.module.core.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.Category;

import java.util.List;

/** A forum's thread types as tags; the selected one is marked. */
public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    /**
     * The context is not used; only the layout id and list reach the base adapter.
     */
    public CategoryAdapter(Context context, int layoutId, List<Category> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Category item) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getName());
        // Selection is read from the item, so changing it means updating the Category and
        // rebinding the row.
        name.setSelected(item.isSelected());
    }
}
