/*
 * Holds the new topic form's views, each looked up once by id from the root that is passed in. The
 * ViewDataBinding overrides are empty or return false, so no layout variable is bound and no field
 * change is observed. The binding only holds view references.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_add_topic, the new topic form: back, the avatar and background
 * pictures, the name and description with their counts, the category row and submit. It has no
 * variables.
 */
public class ActivityAddTopicBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivAvatar;
    public final ImageView ivBackground;
    public final EditText etTopicName;
    public final TextView tvTopicNameCount;
    public final EditText etDescription;
    public final TextView tvDescriptionCount;
    public final View categoryLayout;
    public final TextView tvCategory;
    public final TextView btnSubmit;

    public ActivityAddTopicBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero local fields, so the base class tracks no observables for this binding.
        super(component, root, 0);
        ivBack = root.findViewById(R.id.iv_back);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivBackground = root.findViewById(R.id.iv_background);
        // Each field is null if its id is absent from the inflated layout.
        etTopicName = root.findViewById(R.id.et_topic_name);
        tvTopicNameCount = root.findViewById(R.id.tv_topic_name_count);
        etDescription = root.findViewById(R.id.et_description);
        tvDescriptionCount = root.findViewById(R.id.tv_description_count);
        // A plain View, so through it the category row offers only generic View calls such as
        // visibility and clicks.
        categoryLayout = root.findViewById(R.id.category_layout);
        tvCategory = root.findViewById(R.id.tv_category);
        btnSubmit = root.findViewById(R.id.btn_submit);
        // Tags the root with this binding so that DataBindingUtil lookups from the root find it.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable with that id exists here.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
