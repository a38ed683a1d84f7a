package app.account.profile;

import android.text.TextUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;

import app.core.CoreUtils;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import holder.PaintHolder;

import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

/**
 * The security centre's presenter: the signed-in account that its rows show, and the emergency
 * contact, which it asks the account service for.
 */
public final class SafeCenterPresenter {
    public final int type;
    /** The view, while its activity lives. */
    public SafeCenterView b_3;
    public PaintHolder paintHolder;
    public AccountRes accountRes;
    public EmergencyListRes.Emergency emergency;

    public SafeCenterPresenter(int type, boolean flag) {
        this.type = type;
    }

    public String getAccountId() {
        return accountRes == null ? "" : accountRes.xuanniaoId;
    }

    public boolean hasPassword() {
        return accountRes != null && accountRes.existPassword;
    }

    public boolean havePhoneOrEmail() {
        return accountRes != null && (!TextUtils.isEmpty(accountRes.phone) || !TextUtils.isEmpty(accountRes.email));
    }

    /** Asks for the emergency contacts; the first one is shown, none shows the row unbound. */
    public void fetchSafeInfo() {
        BaseActivity activity = (BaseActivity) b_3;
        BaseApiCallback callback = new EmergencyListCallback(this, activity);
        if (CoreUtils.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/contact/list"), new BaseData(), callback);
            return;
        }
        BaseData data = new BaseData();
        data.code = 1;
        data.message = activity.getString(R.string.xn_net_unavailable);
        callback.postFailure(data);
    }
}
