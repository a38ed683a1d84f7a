/*
 * Binds an ElectronicCard to the result layout: setCard stores it, marks the binding dirty and
 * requests a rebind, and the later executeBindings writes the model, warranty and activation
 * texts. invalidateAll and hasPendingBindings use the same dirty flag. The IMEI, phone and email
 * views are exposed but never written by this class.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.transsion.lib_domain.entity.ElectronicCard;
import com.transsion.tecnospot.R;

/**
 * Data binding of R.layout.activity_warranty_check_result, the warranty card found: its variable
 * card shows the device, the warranty and the activation; the IMEI and the contacts are set by the
 * screen.
 */
public class ActivityWarrantyCheckResultBinding extends ViewDataBinding {
    public final TextView modelText;
    public final TextView imeiText;
    public final TextView warrantyText;
    public final TextView activeTimeText;
    public final TextView indiaPhone;
    public final TextView africaPhone;
    public final TextView russiaPhone;
    public final TextView emailText;
    private ElectronicCard card;
    /**
     * The single pending flag: set by setCard and invalidateAll, and cleared at the start of
     * executeBindings.
     */
    private boolean dirty;

    public ActivityWarrantyCheckResultBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        modelText = root.findViewById(R.id.model_text);
        imeiText = root.findViewById(R.id.imei_text);
        warrantyText = root.findViewById(R.id.warranty_text);
        activeTimeText = root.findViewById(R.id.active_time_text);
        indiaPhone = root.findViewById(R.id.india_phone);
        africaPhone = root.findViewById(R.id.africa_phone);
        russiaPhone = root.findViewById(R.id.russia_phone);
        emailText = root.findViewById(R.id.email_text);
        setRootTag(root);
    }

    public ElectronicCard getCard() {
        return card;
    }

    /**
     * The new card is not compared with the old one, so setting the same card again still
     * schedules a rebind; null is accepted.
     */
    public void setCard(@Nullable ElectronicCard card) {
        this.card = card;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Without a pending change, a rebind triggered elsewhere leaves the texts untouched.
        if (!dirty) {
            return;
        }
        // The flag is cleared before the null check, so a null card uses up the rebind and leaves
        // the previous texts on screen.
        dirty = false;
        if (card == null) {
            return;
        }
        View root = getRoot();
        // Brand and market name are joined by one space; string concatenation turns a null part
        // into the text null.
        modelText.setText(card.getBrand() + " " + card.getMarketName());
        // Each line is a localized label, a colon and a space, then the raw value; for example, a
        // duration value of 12 gives the label followed by ": 12".
        warrantyText.setText(root.getContext().getString(R.string.warranty_duration) + ": " + card.getWarrantyDuration());
        activeTimeText.setText(root.getContext().getString(R.string.warranty_active_time) + ": " + card.getActiveTime());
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
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
