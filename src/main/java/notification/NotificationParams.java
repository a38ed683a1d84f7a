package notification;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;

import account.DismissCallback;

/**
 * The address editor's dismiss callback: perform closes the editor's open helper dialog. The other
 * roles an optimiser merged into this class stand in MergedIntoNotificationParams.
 */
public class NotificationParams implements DismissCallback {

    public Object target;

    /**
     * Fixed by the constructor.
     */
    public final int type;

    public NotificationParams(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public void perform() {
        EditAddressActivity editAddressActivity = (EditAddressActivity) target;
        if (editAddressActivity.activityResultHelper.isShowing()) {
            editAddressActivity.activityResultHelper.dismiss();

        }
    }
}
