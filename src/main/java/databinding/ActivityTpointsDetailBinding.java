/*
 * Looks up each view once on construction and exposes it as a field for the screen to fill. With
 * no variables and no observed fields, every data-binding hook does nothing, so points texts, the
 * level list and the records list are all set directly by the caller.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_tpoints_detail, the TPoints detail: the points and the level's
 * bound, the level cards, the task button and the records list. The layout has no variables.
 */
public class ActivityTpointsDetailBinding extends ViewDataBinding {
    public final View topView;
    public final ImageView ivBack;
    public final ImageView ivLife;
    public final TextView tvPoints;
    public final TextView tvTotalPoints;
    public final RecyclerView levelList;
    public final TextView btnTask;
    public final ComposeView recordsList;

    public ActivityTpointsDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, matching onFieldChange
        // always returning false.
        super(component, root, 0);
        topView = root.findViewById(R.id.top_view);
        ivBack = root.findViewById(R.id.iv_back);
        ivLife = root.findViewById(R.id.iv_life);
        tvPoints = root.findViewById(R.id.tv_points);
        tvTotalPoints = root.findViewById(R.id.tv_total_points);
        levelList = root.findViewById(R.id.level_list);
        btnTask = root.findViewById(R.id.btn_task);
        // recordsList is a ComposeView, so its content comes from setContent on it, unlike
        // levelList which needs an adapter.
        recordsList = root.findViewById(R.id.records_list);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this instance.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
