/*
 * Edits one emergency contact, made of a name plus a phone number, an email or both, and returns
 * it to the caller as an Emergency extra. An existing contact passed in the emergency extra
 * pre-fills the fields and keeps its id. The phone is stored as country code, a dash, then the
 * number; it is split on the dash when the screen loads and joined again when the result is built.
 * A presenter holds the country code and country name, and a behavior reporter fills the fields
 * from a picked contact through a callback. Lifecycle hooks save the field text and reopen the
 * email suggestion popup when the screen returns to the front.
 */
package com.transsion.xuanniao.account.bind.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.widget.ContactInput;
import com.transsion.xuanniao.account.comm.widget.EmailInput;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import app.click.BindingEmergencyContactClickListener;
import app.account.contact.CountryCallback;
import app.account.contact.EmergencyContactPresenter;
import app.account.ui.TripleStringCallback;
import contact.LoginView;

import holder.PaintHolder;

import java.io.Serializable;

import report.BehaviorReporter;

import analytics.AnalyticsTracker;

public class BindingEmergencyContactActivity extends BaseActivity implements LoginView {

    /**
     * Results with this code carry the chosen country in key_cc and key_name_en. Every result is
     * also forwarded to the reporter.
     */
    public final int requestCodePickContact;
    public EmergencyContactPresenter presenter;

    public RelativeLayout inputLayout;

    public ContactInput contactInput;
    public PhoneInput phoneInput;
    public EmailInput emailInput;

    public BehaviorReporter reporter;

    public int pendingCount;
    public int resumeCount;

    // 记录停止前是否已经显示了邮箱下拉列表
    public boolean associationShownBeforeStop;

    public BindingEmergencyContactActivity() {
        requestCodePickContact = 1001;
        pendingCount = 0;
        resumeCount = 0;
        associationShownBeforeStop = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_binding_emergency_contact);
        presenter = new EmergencyContactPresenter(6, false);
        presenter.holder = new PaintHolder(5);
        // The presenter keeps a reference back to this activity; onDestroy clears it.
        presenter.b_3 = this;

        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("emergency");
        if (extra instanceof EmergencyListRes.Emergency) {
            presenter.emergency = (EmergencyListRes.Emergency) extra;
            String phone = presenter.emergency.phone;
            // A stored phone has the form code-number. For example, 234-8012345678 gives country
            // code 234, while a phone without a dash leaves the code empty.
            presenter.countryCode = TextUtils.isEmpty(phone) || !phone.contains("-") ? "" : phone.substring(0, phone.indexOf("-"));
        }

        getActionBar().setTitle(getString(R.string.xn_add_to_account));
        getActionBar().setDisplayHomeAsUpEnabled(true);

        inputLayout = findViewById(R.id.inputL);

        contactInput = findViewById(R.id.contactInput);
        phoneInput = findViewById(R.id.phoneInput);
        emailInput = findViewById(R.id.emailInput);
        phoneInput.setCc(presenter.getFullPhone());
        contactInput.setStartLogoVisible(View.VISIBLE);
        View bindBtn = findViewById(R.id.bindBtn);
        bindBtn.setOnClickListener(new BindingEmergencyContactClickListener(this));

        reporter = new BehaviorReporter(this, new TripleStringCallback() {
            @Override
            public void onFieldsEntered(String name, String phoneNumber, String email) {
                if (!TextUtils.isEmpty(name)) {
                    contactInput.setText(name);
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // An international number is split here. For example, with +234-801 234 5678
                    // the dashes become spaces, giving +234 801 234 5678. The digits between + and
                    // the first space, 234, become the country code, and the rest, " 801 234
                    // 5678", is kept as the number; the whitespace class in the regex then drops
                    // its spaces.
                    if (phoneNumber.contains("+") && phoneNumber.indexOf("+") == 0) {
                        phoneNumber = phoneNumber.replace("-", " ");
                        int iOf = phoneNumber.indexOf(" ");
                        // iOf > 0 requires a space after the +. A number with no separator, such
                        // as +2348012345678, is not split, and the current country code stays as
                        // it was.
                        if (iOf > 0) {
                            presenter.countryCode = phoneNumber.substring(1, iOf);
                            phoneInput.setCc(presenter.getFullPhone());
                            phoneNumber = phoneNumber.substring(iOf);
                        }
                    }
                    phoneInput.setText(phoneNumber.replaceAll("[[\\s-:punct:]]", ""));
                }
                if (!TextUtils.isEmpty(email)) {
                    emailInput.setText(email);
                }
            }
        });
        phoneInput.setInputListener(() -> {
            presenter.pickCountry(true);
        });
        contactInput.setClickContact(() -> {
            reporter.requestContacts();
        });
        // Whenever the email suggestion popup reports a change, the name and phone fields drop
        // focus, so only the email field keeps it.
        emailInput.setAssociationListener(visible -> {
            contactInput.getEdit().clearFocus();
            phoneInput.getEdit().clearFocus();
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A contact needs a name and a phone number or an email.
            @Override
            public void afterTextChanged(Editable s) {
                bindBtn.setEnabled(!TextUtils.isEmpty(contactInput.getText())
                        && (!TextUtils.isEmpty(phoneInput.getText()) || !TextUtils.isEmpty(emailInput.getText())));
            }
        };
        contactInput.getEdit().addTextChangedListener(textWatcher);
        phoneInput.getEdit().addTextChangedListener(textWatcher);
        emailInput.getEdit().addTextChangedListener(textWatcher);
        // Pre-filling runs after the watchers are attached, so the bind button's enabled state
        // already matches the loaded contact.
        contactInput.setText(presenter.emergency != null ? presenter.emergency.userName : "");
        // Shows only the part after the dash: 234-8012345678 shows 8012345678. A phone with no
        // dash, or nothing after the dash such as 234-, shows an empty field.
        phoneInput.setText(presenter.emergency != null && !TextUtils.isEmpty(presenter.emergency.phone) && presenter.emergency.phone.contains("-") ? presenter.emergency.phone.split("-").length > 1 ? presenter.emergency.phone.split("-")[1] : "" : "");
        emailInput.setText(presenter.emergency != null ? presenter.emergency.email : "");

        OverBoundNestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setUpScroll();

        AnalyticsTracker.getInstance(this).trackEvent(null, "add_emergency_show");

        // 在子线程中加载国家/地区信息
        BindingEmergencyContactActivity activity = presenter.getActivity();
        CountryCallback callback = new CountryCallback(presenter, presenter.getActivity());
        new Thread(() -> callback.postSuccess(CountryData.makeCountryData(activity))).start();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with data updates the country code and English name. Every
        // result, including this one, then goes to the reporter so it can handle its own requests.
        if (requestCode == requestCodePickContact && resultCode == RESULT_OK && data != null) {
            // 国家/地区选择结果
            presenter.countryCode = data.getStringExtra("key_cc");
            phoneInput.setCc(presenter.getFullPhone());
            presenter.countryNameEn = data.getStringExtra("key_name_en");
        }
        reporter.handleActivityResult(requestCode, data);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission answer so the reporter can continue its own requests.
        reporter.handlePermissionsResult(requestCode, grantResults);
    }

    @Override
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A touch inside any of the three edit boxes counts as inside; it is outside only when it
        // misses all three.
        return !isPointInView(contactInput.getEdit(), event) && !isPointInView(phoneInput.getEdit(), event) && !isPointInView(emailInput.getEdit(), event);
    }

    public final String buildPhoneNumber() {
        // Joins the presenter's country code and the typed number with a dash, the same form that
        // onCreate splits.
        return presenter.getCountryCode() + "-" + phoneInput.getText();
    }

    public final void onSuccess() {
        EmergencyListRes.Emergency emergency = new EmergencyListRes.Emergency();
        // An edited contact keeps its id; a new contact gets an empty id.
        emergency.id = presenter.emergency != null ? presenter.emergency.id : "";
        emergency.email = emailInput.getText();
        // An empty phone field gives an empty phone rather than a country code and a bare dash.
        emergency.phone = !TextUtils.isEmpty(phoneInput.getText()) ? buildPhoneNumber() : "";
        emergency.userName = contactInput.getText();
        Intent intent = new Intent();
        intent.putExtra("emergency", emergency);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        View placeholderView = findViewById(R.id.placeholder);
        ViewGroup.LayoutParams lp = placeholderView.getLayoutParams();
        // The placeholder is resized to the navigation bar height on every resume, so the content
        // sits above the bar.
        lp.height = getNavigationBarHeight();
        placeholderView.setLayoutParams(lp);

        // 说明：只要满足 associationShownBeforeStop只在之前展示过以及此刻回来emailInput还是处于焦点 的时候才重新进行展示，防止其它场景立刻去展示邮箱列表
        if (emailInput != null && !TextUtils.isEmpty(emailInput.getText())) {
            if (emailInput.getEdit().hasFocus() && associationShownBeforeStop) {
                // 恢复之前的状态
                associationShownBeforeStop = false;
                emailInput.showAssociation();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // 说明：临时记录下当前emailInput的状态
        if (emailInput != null) {
            PopupWindow popup = emailInput.emailAssociation;
            // The open popup is closed while the screen is stopped. The flag lets onResume show it
            // again only if it had been open.
            if (popup != null && popup.isShowing()) {
                associationShownBeforeStop = true;
                emailInput.dismissAssociation();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field text is saved under fixed keys. On restore, a missing or non-String value sets
        // the field to null.
        outState.putString("contact", contactInput.getText());
        outState.putString("phone", phoneInput.getText());
        outState.putString("email", emailInput.getText());
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        contactInput.setText(savedInstanceState.get("contact")  instanceof String ? (String) savedInstanceState.get("contact") : null);
        phoneInput.setText(savedInstanceState.get("phone")  instanceof String ? (String) savedInstanceState.get("phone") : null);
        emailInput.setText(savedInstanceState.get("email")  instanceof String ? (String) savedInstanceState.get("email") : null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the back reference set in onCreate.
            presenter.b_3 = null;
        }
    }
}
