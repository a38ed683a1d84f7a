package app.account.profile;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import java.util.ArrayList;
import java.util.HashMap;

import account.api.AccountRequests;
import androidx.compose.foundation.lazy.layout.s0_2;
import app.network.ApiUrls;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.network.NetworkTips;
import app.util.NetworkUtils;

public final class AddressPresenter extends s0_2 {
    public ArrayList<AddressesListRes.Address> mAddresses;

    public AccountRequests model;

    public AddressPresenter(int accountId, boolean isAbroad) {
        super(accountId, isAbroad);
    }

    public final MyAddressActivity getActivity() {
        return (MyAddressActivity) b_3;
    }

    /**
     * Shows a loading dialog, then posts the id to the remove endpoint. AddressRemoveCallback
     * updates the list when the request succeeds.
     */
    public final void removeAddress(String addressId) {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        MyAddressActivity activity = getActivity();
        BaseApiCallback callback = new AddressRemoveCallback(this, getActivity(), addressId);
        HashMap params = new HashMap<>();
        params.put("id", addressId);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            NetworkProxy.post(activity, ApiUrls.build("/app/address/remove"), params, callback);
            return;
        }
        // 无网络时直接回调失败
        activity.dismissDialog();
        NetworkTips.instance.showUnavailable(activity);
        // The made-up result has code 1 and the offline message, so the failure handling treats it
        // like any other failed request.
        BaseData data = new BaseData();
        data.code = 1;
        data.message = activity.getString(R.string.xn_net_unavailable);
        callback.onFailure(data);
    }

    /**
     * 拉取地址列表
     */
    public final void loadAddresses(boolean isShowLoadingDialog) {
        // Only callers that want a visible spinner pass true. The retry after login passes false.
        if (isShowLoadingDialog)
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        try {
            AccountRequests.listAddresses(getActivity(), new AddressListCallback(this, getActivity()));
        } catch (Exception e) {
            // Any exception while starting the request is shown to the user as the offline toast.
            e.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
