/*
 * Binds the task page's views by id once and carries one nullable LevelInfo variable, whose
 * need-points figure goes into tvNeedPoints. setLevelInfo stores the value and marks the binding
 * dirty under the object's lock, then requests a rebind. executeBindings later takes the value and
 * clears the flag under the same lock, then writes the text outside it. hasPendingBindings reports
 * that flag, so the library knows a rebind is due. The other views are only exposed, for the
 * activity to set itself.
 */
package kj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.lib_domain.entity.LevelInfo;
import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_task2, the task page: the level and points header, the week of
 * sign-ins and the two task lists. Its one variable is the member's level; the points to the next
 * level show from it.
 */
public class ActivityTaskBinding2 extends ViewDataBinding {
    public final View scrollview;
    public final View topBar;
    public final ImageView ivBack;
    public final ImageView ivRightArrow;
    public final View layoutPoints;
    public final TextView tvPoints;
    public final ImageView ivLevel;
    public final TextView tvNeedPoints;
    public final TextView tvSign;
    public final TextView tvSignDays;
    public final RecyclerView rvSign;
    public final RecyclerView rvTask;
    public final RecyclerView rvDailyTask;
    @Nullable
    private LevelInfo mLevelInfo;
    /**
     * True from setLevelInfo until the next executeBindings; it is only read and written inside
     * synchronized(this).
     */
    private boolean mDirty;

    public ActivityTaskBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        scrollview = root.findViewById(R.id.scrollview);
        topBar = root.findViewById(R.id.top_bar);
        ivBack = root.findViewById(R.id.iv_back);
        ivRightArrow = root.findViewById(R.id.iv_right_arrow);
        layoutPoints = root.findViewById(R.id.layout_points);
        tvPoints = root.findViewById(R.id.tv_points);
        ivLevel = root.findViewById(R.id.iv_level);
        tvNeedPoints = root.findViewById(R.id.tv_need_points);
        tvSign = root.findViewById(R.id.tv_sign);
        tvSignDays = root.findViewById(R.id.tv_sign_days);
        rvSign = root.findViewById(R.id.rv_sign);
        rvTask = root.findViewById(R.id.rv_task);
        rvDailyTask = root.findViewById(R.id.rv_daily_task);
        setRootTag(root);
    }

    public void setLevelInfo(@Nullable LevelInfo levelInfo) {
        synchronized (this) {
            mLevelInfo = levelInfo;
            mDirty = true;
        }
        // requestRebind schedules executeBindings rather than running it at once. Several
        // setLevelInfo calls before a frame therefore end in one text update with the last value.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        LevelInfo levelInfo;
        synchronized (this) {
            levelInfo = mLevelInfo;
            mDirty = false;
        }
        // A null LevelInfo leaves the text as it was and does not clear it. A getNeedPoints() of
        // 120 shows "120".
        if (levelInfo != null) {
            tvNeedPoints.setText(String.valueOf(levelInfo.getNeedPoints()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic setVariable calls by id are refused; the level only goes in through
        // setLevelInfo.
        return false;
    }

    /**
     * The dirty flag is left alone here, so this call does not make the need-points text be
     * written again.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }
}
