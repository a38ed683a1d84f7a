package presenter;

import android.text.TextUtils;
import android.widget.Switch;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import com.transsion.xuanniao.account.model.data.CountryData;

import account.api.AccountRequests;
import app.account.profile.UpdateAddressCallback;

/**
 * The address form's presenter: the address edited (null for a new one), the chosen label, the
 * phone's country (dialling) code and the region, and the add request.
 */
public final class EditAddressPresenter {
    public final int type;
    /** The screen, while it lives. */
    public EditAddressActivity b_3;
    public AccountRequests requests;
    public AddressesListRes.Address address;
    public int labelIndex;
    public String labelText;
    /** The phone's country code, e.g. "234". */
    public String countryCode;
    public String countryName;
    /** The region (country) of the address, and its code. */
    public String region;
    public String regionCode;
    public CountryData countryData;

    public EditAddressPresenter(int type, boolean flag) {
        this.type = type;
    }

    /** Whether the screen still lives. */
    public final boolean m() {
        return b_3 != null;
    }

    public final EditAddressActivity getActivity() {
        return b_3;
    }

    public final String getLabelDisplay() {
        return labelText;
    }

    /**
     * The phone's country code; while none was chosen, this device's, once the country list has
     * arrived (empty before).
     */
    public final String getCountryCodeValue() {
        if (TextUtils.isEmpty(countryCode)) {
            if (countryData == null || countryData.countries == null) {
                return "";
            }
            countryCode = CountryData.getCountryCode(getActivity(), countryData.countries);
        }
        return countryCode;
    }

    /** The country code as the phone input shows it, e.g. "+234"; empty without one. */
    public final String getDialingCode() {
        return TextUtils.isEmpty(getCountryCodeValue()) ? "" : "+" + getCountryCodeValue();
    }

    /** The form's fields as a request; id is the edited address's, or null for a new one. */
    public final AddAddressReq buildRequest(String id) {
        EditAddressActivity activity = getActivity();
        AddAddressReq req = new AddAddressReq();
        req.id = id;
        req.userName = activity.contactInput.getText().trim();
        req.phone = getCountryCodeValue() + "-" + activity.phoneInput.getText();
        req.country = region;
        req.countryCode = regionCode;
        req.province = activity.provinceInput.getText();
        req.district = activity.districtInput.getText();
        req.address = activity.addressDetailInput.getText();
        req.postalCode = activity.postcodeInput.getText();
        req.label = labelText;
        req.defaultFlag = ((Switch) activity.findViewById(R.id.defaultSwitch)).isChecked();
        return req;
    }

    /** Adds the form's address; the callback closes the form once it is saved. */
    public final void addAddress() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        try {
            AccountRequests.createAddress(getActivity(), buildRequest(null), new UpdateAddressCallback(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
