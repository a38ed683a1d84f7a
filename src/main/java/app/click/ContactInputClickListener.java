package app.click;

import android.view.View;
import app.ui.common.DebouncedClickListener;
import com.transsion.tecnospot.R;
import account.DismissCallback;
import com.transsion.xuanniao.account.comm.widget.ContactInput;

/** The contact input's logo (case 10 of the merged click listener): picks a contact. */
public final class ContactInputClickListener extends DebouncedClickListener {

    public final ContactInput contactInput;

    public ContactInputClickListener(ContactInput contactInput) {
        this.contactInput = contactInput;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // This case reacts to any view id, not one specific child.
        DismissCallback dismissCallback = contactInput.clickContact;
        if (dismissCallback != null) {
            dismissCallback.perform();
        }
    }
}
