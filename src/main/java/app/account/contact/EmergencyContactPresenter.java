/*
 * Drives the emergency-contact form: saveContact builds an add or update request from the
 * activity's inputs and posts it. AddContactCallback or UpdateContactCallback then handles the
 * reply. The view is held untyped in b_3 and read back through getActivity, and the callbacks
 * check m() before touching the screen. The country list arrives through CountryCallback into
 * countryData. From it getCountryCode derives and caches countryCode, and getFullPhone builds the
 * "+" prefix that the phone field shows.
 */
package app.account.contact;

import android.text.TextUtils;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AddContactReq;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;
import com.transsion.xuanniao.account.model.data.UpdateContactReq;

import android.content.Intent;

import app.core.CoreUtils;
import app.network.BaseApiCallback;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import gslb.GslbHelper;
import holder.PaintHolder;

/**
 * 紧急联系人的 Presenter，负责新增、更新紧急联系人以及获取国家区号。
 * <p>
 * EmergencyContactPresenter
 */
public final class EmergencyContactPresenter {
    public final int type;
    /** The view, while its activity lives. */
    public Object b_3;

    /**
     * When this has a non-empty id, saveContact updates that contact. When it is null or its id is
     * empty, saveContact adds a new contact.
     */
    public EmergencyListRes.Emergency emergency;
    public CountryData countryData;

    public String phone;

    public String countryCode;

    public String countryNameEn;

    public PaintHolder holder;

    /**
     * This is an unchecked cast, and a null b_3 makes it return null. Callers that may run after
     * the view is gone check m() first.
     */
    public BindingEmergencyContactActivity getActivity() {
        return (BindingEmergencyContactActivity) b_3;
    }

    public void saveContact() {
        // With emergency null the test sees "", so the add branch runs. With emergency.id "42" the
        // update branch runs.
        if (TextUtils.isEmpty(null != emergency ? emergency.id : "")) {

            // add emergency
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            AddContactReq contactReq = new AddContactReq();
            contactReq.userName = getActivity().contactInput.getText();
            contactReq.email = getActivity().emailInput.getText();
            // The phone is assigned only when the field has text; otherwise the request's phone is
            // left unassigned.
            if (!TextUtils.isEmpty(getActivity().phoneInput.getText())) {
                contactReq.phone = getActivity().buildPhoneNumber();
            }
            BindingEmergencyContactActivity activity = getActivity();
            BaseApiCallback callback = new AddContactCallback(this, getActivity());
            // When offline, no request is sent. The dialog closes, the no-network dialog shows,
            // and a BaseData with code 1 goes to the callback's postFailure. Failure is then
            // reported through the same callback that a real reply would use.
            if (CoreUtils.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/contact/new"), contactReq, callback);
                return;
            }
            // 无网络时直接以失败结果回调
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
        } else {
            // update emergency
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            UpdateContactReq updateContactReq = new UpdateContactReq();
            updateContactReq.userName = getActivity().contactInput.getText();
            updateContactReq.email = getActivity().emailInput.getText();
            if (!TextUtils.isEmpty(getActivity().phoneInput.getText())) {
                updateContactReq.phone = getActivity().buildPhoneNumber();
            }
            // Sends the existing id so the server knows which contact to update; this branch is
            // reached only with a non-empty id.
            updateContactReq.id = null != emergency ? emergency.id : "";
            BindingEmergencyContactActivity activity = getActivity();
            BaseApiCallback callback = new UpdateContactCallback(this, getActivity());
            if (CoreUtils.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/app/contact/update"), updateContactReq, callback);
                return;
            }
            // 无网络时直接以失败结果回调
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
        }
    }

    /**
     * Lazy: the first call with a stored list computes the code through CountryData.getCountryCode
     * and caches it. Later calls return the cached value even if countryData changes. With no list
     * and no cached code it returns an empty string.
     */
    public String getCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            if (null == countryData || countryData.countries == null) {
                return "";
            }
            countryCode = CountryData.getCountryCode(getActivity(), countryData.countries);
        }
        return countryCode;
    }

    /**
     * For example, a code of "44" gives "+44". An empty code gives an empty string, not a bare
     * "+".
     */
    public String getFullPhone() {
        if (TextUtils.isEmpty(getCountryCode())) {
            return "";
        }
        return "+" + getCountryCode();
    }

    /** Opens the country picker; its answer comes back under the screen's request code. */
    public void pickCountry(boolean withCode) {
        BindingEmergencyContactActivity activity = getActivity();
        // The target activity is named by a string, so renaming that class is not caught at
        // compile time.
        Intent intent = new Intent().setClassName(activity, "com.transsion.xuanniao.account.login.view.CountrySelectActivity");
        activity.startActivityForResult(intent, activity.requestCodePickContact);
    }

    /**
     * b_3 starts null, so m() is false until the view is assigned.
     */
    public EmergencyContactPresenter(int value, boolean flag) {
        this.type = value;
    }

    /** Whether the activity is still attached. */
    public final boolean m() {
        return b_3 != null;
    }
}
