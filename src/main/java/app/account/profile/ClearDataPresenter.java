package app.account.profile;

import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudItem;

import java.util.ArrayList;

/**
 * The clear-data screen's presenter: the cloud data categories listed, the signed-in account, and
 * whether the screen was opened because the login timed out.
 */
public final class ClearDataPresenter {
    public final int type;
    /** The screen, while it lives. */
    public ClearDataView view;
    public boolean loginTimeout;
    public ArrayList<CloudItem> cloudItems;
    public AccountRes accountRes;

    public ClearDataPresenter(int type, boolean flag) {
        this.type = type;
    }
}
