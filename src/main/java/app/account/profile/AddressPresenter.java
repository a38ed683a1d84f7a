/*
 * Drives the address screen: loadAddresses sends the list request and removeAddress sends a remove
 * request, each with a callback that writes results back into this presenter's addresses field and
 * redraws the screen through getActivity. The screen field b_3 is the shared state; m() reports
 * whether it is set, and the callbacks drop results when it is not.
 */
package app.account.profile;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import java.util.ArrayList;
import java.util.HashMap;

import account.api.AccountRequests;
import app.core.CoreUtils;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import gslb.GslbHelper;

/**
 * The address list's presenter: the addresses that the screen shows, and the list and remove
 * requests.
 */
public final class AddressPresenter {
    public final int type;
    /** The screen, while it lives. */
    public MyAddressActivity b_3;
    public ArrayList<AddressesListRes.Address> addresses;

    public AccountRequests requests;

    public AddressPresenter(int type, boolean flag) {
        this.type = type;
    }

    /** Whether the screen still lives. */
    public final boolean m() {
        return b_3 != null;
    }

    public final MyAddressActivity getActivity() {
        return b_3;
    }

    /**
     * The screen must be live, because every step goes through getActivity without checking m().
     */
    public final void removeAddress(String addressId) {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        MyAddressActivity activity = getActivity();
        BaseApiCallback callback = new AddressRemoveCallback(this, getActivity(), addressId);
        HashMap params = new HashMap<>();
        params.put("id", addressId);
        // Offline, no request is sent; the callback's failure path runs with a local error of code
        // 1 and the no-network message, as a server failure would.
        if (CoreUtils.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/address/remove"), params, callback);
            return;
        }
        // 无网络时直接回调失败
        activity.dismissDialog();
        GslbHelper.handler.showNoNetworkDialog(activity);
        BaseData data = new BaseData();
        data.code = 1;
        data.message = activity.getString(R.string.xn_net_unavailable);
        callback.postFailure(data);
    }

    /**
     * 拉取地址列表
     */
    public final void loadAddresses(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog)
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        // If setting up the request throws, the dialog closes and the no-network toast is shown
        // instead of crashing.
        try {
            AccountRequests.listAddresses(getActivity(), new AddressListCallback(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
