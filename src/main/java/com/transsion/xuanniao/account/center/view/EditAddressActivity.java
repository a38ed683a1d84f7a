/*
 * Runs a form for creating or editing one address: contact name, phone number with dialing code,
 * region, detail fields, a label and a default flag. onCreate builds the presenter and binds the
 * views. When the intent carries an existing address, onCreate fills every field from it and keeps
 * the record on the presenter; otherwise the form starts blank. Country and region picks return
 * through onActivityResult, while contact picks and permission results go to the BehaviorReporter
 * helper. Save checks name, phone and region before sending an update or an add, and back or home
 * asks for confirmation through a single give-up dialog unless isFormEmpty reports nothing
 * entered.
 */
package com.transsion.xuanniao.account.center.view;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.effects.AccessibilityConfig;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.ContactInput;
import com.transsion.xuanniao.account.comm.widget.ErrorView;
import com.transsion.xuanniao.account.comm.widget.NormalInput;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.AddressesListRes;
import com.transsion.xuanniao.account.model.data.CountryData;

import account.api.AccountRequests;

import presenter.AddressDataLoader;
import presenter.EditAddressPresenter;
import app.account.profile.UpdateAddressCallback;

import app.account.ui.EditAddressClickListener;
import app.account.ui.TripleStringCallback;

import app.account.ui2.EditAddressCallback;
import app.account.ui2.EditAddressListener;

import app.dialog.AlertDialogBuilder;
import app.dialog.DialogParams;

import app.ui.common.LabelPopupWindow;

import report.BehaviorReporter;

import analytics.AnalyticsTracker;

public class EditAddressActivity extends BaseActivity {

    // 请选择
    public static final int DEFAULT_SELECT_INDEX = 0;

    // address model
    public EditAddressPresenter addressPresenter;

    // 请求码
    public final int REQUEST_CODE_COUNTRY = 1001;
    /**
     * onActivityResult matches both codes: 1001 carries a chosen country for the phone's dialing
     * code, and 1003 carries a chosen region.
     */
    public final int REQUEST_CODE_REGION = 1003;

    /**
     * Created in onCreate with the callback that fills name and phone from a picked contact; it
     * receives every activity result and permission result after this class has handled its own.
     */
    public BehaviorReporter activityResultHelper;

    public TextView regionText;
    public ContactInput contactInput;
    public PhoneInput phoneInput;
    public NormalInput addressDetailInput;
    public NormalInput provinceInput;
    public NormalInput districtInput;
    public NormalInput postcodeInput;

    public ErrorView contactError;
    public ErrorView phoneError;
    public ErrorView regionError;
    public ImageView downArrow;
    public RelativeLayout labelLayout;
    public TextView labelText;
    public LabelPopupWindow touchListener;

    public OverBoundNestedScrollView scrollView;

    // focus
    public boolean contactFocused = false;
    public boolean phoneFocused = false;
    /**
     * Keeps showGiveUpDialog from stacking dialogs on repeated back presses; the dialog's dismiss
     * listener clears it.
     */
    public boolean giveUpDialogShown = false;

    public final EditAddressClickListener outsideClickListener =
            new EditAddressClickListener(this);

    /**
     * Holds the elapsedRealtime of the last accepted save tap, so taps within 1000 ms of it are
     * ignored.
     */
    public long lastSaveClickTime = -1L;

    @Override
    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // 如果touch position 在edit上,不进行事件拦截，只有在外部的时候才拦截这些点击事件
        if (isPointInView(contactInput.getEdit(),event)) {
            return false;
        }else if (isPointInView(phoneInput.getEdit(),event)) {
            return false;
        }else if (isPointInView(provinceInput.getEdit(),event)) {
            return false;
        }else if (isPointInView(districtInput.getEdit(),event)) {
            return false;
        }else if (isPointInView(postcodeInput.getEdit(),event)) {
            return false;
        }else if (isPointInView(addressDetailInput.getEdit(),event)) {
            return false;
        }
        return true;
    }

    /**
     * Index 0 clears the presenter's label text to "" and shows the placeholder in the lighter
     * style. Any other index reads the text from LabelPopupWindow.getLabels, so the index must lie
     * within that array.
     */
    public final void selectLabel(int index) {
        addressPresenter.labelIndex = index;
        if (index == DEFAULT_SELECT_INDEX) {
            labelText.setText(getString(R.string.xn_please_select));
            labelText.setTextAppearance(R.style.font_black_15_t25);
            addressPresenter.labelText = "";
        } else {
            addressPresenter.labelText = LabelPopupWindow.getLabels(this)[index];
            labelText.setText(addressPresenter.getLabelDisplay());
            labelText.setTextAppearance(R.style.font_black_15);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave the presenter unchanged for both request codes; a
        // country result sets the code and English name and then refreshes the dialing code shown
        // in the phone field.
        if (requestCode == REQUEST_CODE_COUNTRY) {
            if (resultCode == RESULT_OK) {
                addressPresenter.countryCode = data.getStringExtra("key_cc");
                addressPresenter.countryName = data.getStringExtra("key_name_en");
                phoneInput.setCc(addressPresenter.getDialingCode());
            }
        } else if (requestCode == REQUEST_CODE_REGION) {
            if (resultCode == RESULT_OK && data != null) {
                addressPresenter.region = data.getStringExtra("key_name");
                addressPresenter.regionCode = data.getStringExtra("key_cc");
                TextView regionView = findViewById(R.id.region);
                regionView.setText(addressPresenter.region);
                regionView.setTextAppearance(R.style.font_black_15);
                // The region is now present, so the error that a failed save showed is hidden
                // again.
                regionError.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty((String) AnalyticsTracker.getInstance(this.getApplicationContext()).sessionKey)) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance(this.getApplicationContext());
                    data.getStringExtra("key_cc");
                }
            }
        }
        // Runs for every request code, including 1001 and 1003, so the helper also sees results
        // this method has already handled.
        activityResultHelper.handleActivityResult(requestCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_edit_address);

        // The presenter is created before any listener or thread below that reads it; b_3 links it
        // to this activity and is cleared in onDestroy.
        addressPresenter = new EditAddressPresenter(6, false);
        addressPresenter.requests = new AccountRequests(5);
        addressPresenter.b_3 = this;
        EditAddressActivity activity = addressPresenter.getActivity();
        AddressDataLoader loader = new AddressDataLoader(addressPresenter, addressPresenter.getActivity());
        // Country data is built on a background thread and handed to the loader's postSuccess;
        // onResume starts the same load again.
        new Thread(() -> loader.postSuccess(CountryData.makeCountryData(activity))).start();

        ActionBar actionBar = getActionBar();
        int[] icons = AccessibilityConfig.homeIndicators;
        // Picks the second icon when useSecondIndicator is set, else the third when
        // useThirdIndicator is set, else the first; if both flags are set, the second icon wins.
        actionBar.setHomeAsUpIndicator(AccessibilityConfig.useSecondIndicator ? icons[1]
                : AccessibilityConfig.useThirdIndicator ? icons[2] : icons[0]);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // The "title" extra is a string resource id; when it is absent, -1 leaves the default
        // action bar title.
        int title = getIntent().getIntExtra("title", -1);
        if (title != -1) {
            getActionBar().setTitle(getString(title));
        }

        regionText = findViewById(R.id.region);
        contactInput = findViewById(R.id.contactInput);
        phoneInput = findViewById(R.id.phoneInput);
        addressDetailInput = findViewById(R.id.addressDetailInput);
        provinceInput = findViewById(R.id.provinceInput);
        districtInput = findViewById(R.id.districtInput);
        postcodeInput = findViewById(R.id.postcodeInput);
        contactError = findViewById(R.id.contactError);
        phoneError = findViewById(R.id.phoneError);
        regionError = findViewById(R.id.regionError);

        downArrow = findViewById(R.id.down_arrow);
        labelText = findViewById(R.id.label);
        labelLayout = findViewById(R.id.labelL);

        scrollView = findViewById(R.id.scrollView);
        scrollView.setUpScroll();
        // The error texts are set now, but each view stays hidden until a save finds its field
        // empty.
        contactError.setErrorText(getString(R.string.xn_full_name_empty));
        phoneError.setErrorText(getString(R.string.xn_phone_empty));
        regionError.setErrorText(getString(R.string.xn_region_empty));

        // A picked contact fills the name and the number (its country code, when it has one,
        // stays as chosen).
        activityResultHelper = new BehaviorReporter(this, new TripleStringCallback() {
            @Override
            public void onFieldsEntered(String name, String phoneNumber, String email) {
                if (!TextUtils.isEmpty(name)) {
                    contactInput.setText(name);
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Only digits are kept, e.g. "(555) 123-4567" becomes "5551234567", which then
                    // meets the save check of 6 to 15 digits.
                    phoneInput.setText(phoneNumber.replaceAll("[^0-9]", ""));
                }
            }
        });

        // Tapping the dialing code opens CountrySelectActivity by class name, and its result comes
        // back under REQUEST_CODE_COUNTRY.
        phoneInput.setInputListener(() -> startActivityForResult(new Intent().setClassName(this,
                "com.transsion.xuanniao.account.login.view.CountrySelectActivity"), REQUEST_CODE_COUNTRY));

        // One watcher instance is shared by the phone and contact fields: a field that holds text
        // again hides the error a failed save showed under it.
        TextWatcher contactListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is trimmed but the phone is not, matching the save checks, so a name of
                // only spaces keeps its error visible.
                if (!TextUtils.isEmpty(contactInput.getText().trim())) {
                    contactError.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(phoneInput.getText())) {
                    phoneError.setVisibility(View.INVISIBLE);
                }
            }
        };
        phoneInput.getEdit().addTextChangedListener(contactListener);
        contactInput.getEdit().addTextChangedListener(contactListener);

        // The contact pick runs through the helper, which onRequestPermissionsResult also feeds.
        contactInput.setClickContact(() -> activityResultHelper.requestContacts());
        findViewById(R.id.regionL).setOnClickListener(outsideClickListener);
        labelLayout.setOnClickListener(outsideClickListener);

        phoneInput.setEditFocus(new EditAddressCallback(this));
        contactInput.setEditFocus(new EditAddressListener(this));

        Intent intent = getIntent();
        Object addressObj = intent.getSerializableExtra("address");
        // Only an AddressesListRes.Address extra puts the form into edit mode; presenter.address
        // being non-null later makes save send an update for that id instead of an add.
        if (addressObj instanceof AddressesListRes.Address) {
            AddressesListRes.Address a = (AddressesListRes.Address) addressObj;
            addressPresenter.address = a;
            addressPresenter.regionCode = a.countryCode;
            // 联系人
            contactInput.setText(a.userName);
            // 联系电话
            if (a.phone != null && a.phone.contains("-")) {
                // The phone is stored as "<code>-<number>": "91-9876543210" gives countryCode "91"
                // and number "9876543210". A value with two hyphens, e.g. "1-555-0100", splits
                // into three parts and leaves the phone field empty.
                String[] phoneValues = a.phone.split("-");
                if (phoneValues.length == 2) {
                    addressPresenter.countryCode = phoneValues[0];
                    phoneInput.setCc(addressPresenter.getDialingCode());
                    phoneInput.setText(phoneValues[1]);
                }
            }
            // 地区
            addressPresenter.region = a.country;
            addressPresenter.regionCode = a.countryCode;
            if (!TextUtils.isEmpty(a.country)) {
                regionText.setText(a.country);
                regionText.setTextAppearance(R.style.font_black_15);
            }
            // 地址
            addressDetailInput.setText(a.address);
            provinceInput.setText(a.province);
            districtInput.setText(a.district);
            postcodeInput.setText(a.postalCode);
            if (!TextUtils.isEmpty(a.label)) {
                // The record's label is kept only as text, and the row shows the presenter's
                // display form of it.
                addressPresenter.labelText = a.label;
                TextView labelTag = findViewById(R.id.label);
                labelTag.setText(addressPresenter.getLabelDisplay());
                labelTag.setTextAppearance(R.style.font_black_15);
            }
            // 默认地址
            Switch defaultSwitch = findViewById(R.id.defaultSwitch);
            defaultSwitch.setChecked(a.defaultFlag);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // The save item is always enabled; onOptionsItemSelected does the checking.
        menu.getItem(0).setEnabled(true);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (touchListener != null) {
            // Drops the references that the popup and the presenter hold to this activity once it
            // is destroyed.
            touchListener.activity = null;
        }
        if (addressPresenter != null) addressPresenter.b_3 = null;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with any content shows the dialog and consumes the key; on an empty form the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFormEmpty()) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // A second tap within 1000 ms is ignored, e.g. a tap at 5400 after one at 5000 skips
            // checks, request and logging, while a tap at 6000 is accepted.
            long nowTime = SystemClock.elapsedRealtime();
            if (lastSaveClickTime != 0
                    && nowTime - lastSaveClickTime < 1000) {
                return super.onOptionsItemSelected(item);
            }
            lastSaveClickTime = nowTime;
            // All three checks always run, so every failing field shows its error at once instead
            // of stopping at the first.
            boolean valid = true;
            if (TextUtils.isEmpty(contactInput.getText().trim())) {
                contactError.setVisibility(View.VISIBLE);
                valid = false;
            }
            if (TextUtils.isEmpty(phoneInput.getText())) {
                phoneError.setVisibility(View.VISIBLE);
                valid = false;
            } else if (!phoneInput.getText().matches("^[0-9]{6,15}$")) {
                showToast(getString(R.string.xn_phone_not_exist));
                valid = false;
            }
            if (TextUtils.isEmpty(addressPresenter.region)) {
                regionError.setVisibility(View.VISIBLE);
                valid = false;
            }
            if (valid) {
                EditAddressPresenter presenter = addressPresenter;
                if (presenter.address != null) {
                    // 编辑已有地址
                    presenter.getActivity().showLoadingDialog(presenter.getActivity().getString(R.string.xn_loading));
                    AddAddressReq req = presenter.buildRequest(presenter.address.id);
                    try {
                        EditAddressActivity activity = presenter.getActivity();
                        UpdateAddressCallback callback = new UpdateAddressCallback(presenter, presenter.getActivity());
                        AccountRequests.updateAddress(activity, req, callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        presenter.getActivity().dismissDialog();
                        presenter.getActivity().showToast(presenter.getActivity().getString(R.string.xn_net_unavailable));
                    }
                } else {
                    presenter.addAddress();
                }
            }
            // Logged for every accepted tap, whether or not the form passed the checks.
            AnalyticsTracker.getInstance(this).logEvent("button", "save", "address_detail_cl");
        }
        // Home logs a cancel event, then applies the same empty-form rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(this);
            Bundle params = new Bundle();
            params.putString("button", "cancel");
            tracker.logEvent(params, "address_detail_cl");
            if (isFormEmpty()) {
                finish();
            } else {
                showGiveUpDialog();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super so the helper that started the contact pick sees the permission
        // outcome.
        activityResultHelper.handlePermissionsResult(requestCode, grantResults);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // contactName
        contactInput.setText(savedInstanceState.get("contact") instanceof String ?
                (String) savedInstanceState.get("contact") : null);
        // phone
        phoneInput.setText(savedInstanceState.get("phone") instanceof String ?
                (String) savedInstanceState.get("phone") : null);
        // onSaveInstanceState writes region and regionCode only when they are non-empty, so a
        // missing key keeps the value set in onCreate.
        if (savedInstanceState.containsKey("region")) {
            addressPresenter.region = savedInstanceState.getString("region");
            regionText.setText(addressPresenter.region);
        }
        // regionCode
        if (savedInstanceState.containsKey("regionCode")) {
            addressPresenter.regionCode = savedInstanceState.getString("regionCode");
        }
        // address
        addressDetailInput.setText(savedInstanceState.get("address") instanceof String ?
                (String) savedInstanceState.get("address") : null);
        // province
        provinceInput.setText(savedInstanceState.get("province") instanceof String ?
                (String) savedInstanceState.get("province") : null);
        // district
        districtInput.setText(savedInstanceState.get("district") instanceof String ?
                (String) savedInstanceState.get("district") : null);
        // postcode
        postcodeInput.setText(savedInstanceState.get("postcode") instanceof String ?
                (String) savedInstanceState.get("postcode") : null);
        // The saved "label" holds getLabelDisplay's output, so the display string is restored into
        // labelText.
        addressPresenter.labelText = savedInstanceState.get("label") instanceof String ?
                (String) savedInstanceState.get("label") : null;
        addressPresenter.labelIndex = savedInstanceState.getInt("labelSelect");
        addressPresenter.countryCode = savedInstanceState.getString("countryCode");
        phoneInput.setCc(addressPresenter.getDialingCode());
        // With no display text, selectLabel rebuilds the row from the index, and index 0 shows the
        // placeholder; otherwise the stored text is shown in the dark style.
        if (TextUtils.isEmpty(addressPresenter.getLabelDisplay())) {
            selectLabel(addressPresenter.labelIndex);
        } else {
            labelText.setTextAppearance(R.style.font_black_15);
            labelText.setText(addressPresenter.getLabelDisplay());
        }
        // The field names here must match the ones onSaveInstanceState writes; an absent key
        // restores no focus.
        String hasFocus = savedInstanceState.getString("hasFocus");
        if (!TextUtils.isEmpty(hasFocus)) {
            if (hasFocus.equals("contactInput")) {
                contactInput.getEdit().requestFocus();
            } else if (hasFocus.equals("phoneInput")) {
                phoneInput.getEdit().requestFocus();
            } else if (hasFocus.equals("addressDetailInput")) {
                addressDetailInput.getEdit().requestFocus();
            } else if (hasFocus.equals("provinceInput")) {
                provinceInput.getEdit().requestFocus();
            } else if (hasFocus.equals("districtInput")) {
                districtInput.getEdit().requestFocus();
            } else if (hasFocus.equals("postcodeInput")) {
                savedInstanceState.putString("hasFocus", "postcodeInput");
                postcodeInput.getEdit().requestFocus();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted to the decor view so it runs on the main thread after onResume returns: the
        // country list is loaded again, off the UI thread, unless the form is closing.
        getWindow().getDecorView().post(() -> {
            if (!isFinishing()) {
                AddressDataLoader loader = new AddressDataLoader(addressPresenter, this);
                new Thread(() -> loader.postSuccess(CountryData.makeCountryData(this))).start();
            }
        });

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Each key written here is read back under the same name in onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        outState.putString("contact", contactInput.getText());
        outState.putString("phone", phoneInput.getText());
        outState.putInt("labelSelect", addressPresenter.labelIndex);
        outState.putString("label", addressPresenter.getLabelDisplay());
        if (!TextUtils.isEmpty(addressPresenter.region)) {
            outState.putString("region", addressPresenter.region);
        }
        if (!TextUtils.isEmpty(addressPresenter.regionCode)) {
            outState.putString("regionCode", addressPresenter.regionCode);
        }
        outState.putString("address", addressDetailInput.getText());
        outState.putString("province", provinceInput.getText());
        outState.putString("district", districtInput.getText());
        outState.putString("postcode", postcodeInput.getText());
        // Written from getCountryCodeValue and restored into presenter.countryCode, which then
        // sets the dialing code on the phone field.
        outState.putString("countryCode", addressPresenter.getCountryCodeValue());
        // Only the first focused field in this order is recorded; when no field has focus, no key
        // is written.
        if (contactInput.getEdit().hasFocus()) {
            outState.putString("hasFocus", "contactInput");
        } else if (phoneInput.getEdit().hasFocus()) {
            outState.putString("hasFocus", "phoneInput");
        } else if (addressDetailInput.getEdit().hasFocus()) {
            outState.putString("hasFocus", "addressDetailInput");
        } else if (provinceInput.getEdit().hasFocus()) {
            outState.putString("hasFocus", "provinceInput");
        } else if (districtInput.getEdit().hasFocus()) {
            outState.putString("hasFocus", "districtInput");
        } else if (postcodeInput.getEdit().hasFocus()) {
            outState.putString("hasFocus", "postcodeInput");
        }
    }

    /**
     * At most one dialog is open at a time: the flag is set after show and cleared on dismiss.
     * "Give up" finishes the activity, and "cancel" only closes the dialog, keeping the form.
     */
    public final void showGiveUpDialog() {
        if (!giveUpDialogShown) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.dialog_soft_input);
            String message = getString(R.string.xn_give_up_edit);
            DialogParams params = builder.params;
            params.message = message;
            builder.setPositiveButton(getString(R.string.xn_give_up), (dialog, which) -> finish());
            builder.setNegativeButton(getString(R.string.xn_cancel), null);
            params.dismissListener = dialog -> giveUpDialogShown = false;
            builder.show();
            giveUpDialogShown = true;
        }
    }

    /**
     * True only when all six text fields are empty, the label index is 0, no region is set and the
     * default switch is off. Text is not trimmed here, so a single space counts as content, and
     * the dialing code is not checked.
     */
    public final boolean isFormEmpty() {
        return TextUtils.isEmpty(contactInput.getText())
                && (TextUtils.isEmpty(addressDetailInput.getText())
                && TextUtils.isEmpty(phoneInput.getText())
                && TextUtils.isEmpty(provinceInput.getText())
                && TextUtils.isEmpty(districtInput.getText())
                && TextUtils.isEmpty(postcodeInput.getText()))
                && addressPresenter.labelIndex == DEFAULT_SELECT_INDEX
                && TextUtils.isEmpty(addressPresenter.region)
                && !((Switch) findViewById(R.id.defaultSwitch)).isChecked();
    }

}
