package app.click;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.widget.NickNameInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CountryData;

import analytics.AnalyticsTracker;
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import app.account.bind.DialogChoiceListener;
import app.account.profile.PersonInfoPresenter;
import app.account.ui.ActionClickListener;
import app.account.ui.AutographClickListener;
import app.account.ui.BirthdayPicker;
import app.account.ui.GenderPicker;
import input.InputViewHolder;
import app.account.ui.NameEditClickListener;
import app.account.ui.NicknameEditor;
import app.account.ui.SettingsClickListener;
import app.account.ui.UsernameDialog;
import app.account.ui2.CancelTrackListener;
import app.account.ui2.ClearFieldClickListener;
import app.account.ui2.ClearTextClickListener;
import app.account.ui2.DialogShowListener;
import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;
import app.dialog.DateTimeDialogBuilder;
import app.dialog.DialogDismissListener;
import app.dialog.DialogParams;
import app.network.MainHandler;
import app.ui.common.DebouncedClickListener;
import app.ui.common.NicknameSaveClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** The personal info screen's rows and portrait (case 5 of the merged click listener). */
public final class PersonInfoClickListener extends DebouncedClickListener {

    public final Object target;

    public PersonInfoClickListener(PersonInfoActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        String str = "";
        ArrayList<CountryData.Country> arrayList = null;
        int gender = 0;
        Object obj = this.target;
        PersonInfoActivity personInfoActivity = (PersonInfoActivity) obj;
        if (view.getId() == R.id.portrait) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_photo_cl");
            if (personInfoActivity.photoHelper.hasPhoto()) {
                personInfoActivity.photoHelper.openPicker();
            }
        } else if (view.getId() == R.id.nicknameL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_nickname_cl");
            NicknameEditor nicknameEditor = new NicknameEditor();
            nicknameEditor.c = this;
            WeakReference weakReference = new WeakReference(personInfoActivity);
            AccountRes accountRes = personInfoActivity.presenter.accountRes;
            String nickname = accountRes != null ? accountRes.nickname : str;
            if (((AlertDialog2) nicknameEditor.b) == null && weakReference.get() != null) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder((Context) weakReference.get(), R.style.dialog_soft_input);
                alertDialogBuilder.setView(R.layout.xn_modify_nickname);
                alertDialogBuilder.params.title = ((Context) weakReference.get()).getString(R.string.xn_modify_nickname);
                // The positive button gets no dialog listener. The save listener is set on
                // the button itself further down.
                alertDialogBuilder.setPositiveButton(((Context) weakReference.get()).getString(R.string.xn_confirm), null);
                alertDialogBuilder.setNegativeButton(((Context) weakReference.get()).getString(R.string.xn_cancel), new CancelTrackListener(weakReference, 1));
                Dialog nicknameDialog = alertDialogBuilder.create();
                nicknameEditor.b = nicknameDialog;
                // The dialog is shown before its positive button, input and listeners are
                // looked up, so these lookups run against a dialog that has already been
                // shown.
                nicknameDialog.show();
                ((AlertDialog2) nicknameEditor.b).setOnShowListener(new DialogShowListener(1, nicknameEditor, weakReference));
                View buttonPositive = ((AlertDialog2) nicknameEditor.b).controller.positiveButton;
                nicknameEditor.e = buttonPositive;
                buttonPositive.setOnClickListener(new NicknameSaveClickListener(nicknameEditor, weakReference));
                NickNameInput nickNameInput = ((AlertDialog2) nicknameEditor.b).findViewById(R.id.nickNameInput);
                nicknameEditor.d = nickNameInput;
                nickNameInput.getEdit().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Confirm is enabled only while the input is non-empty.
                    @Override
                    public void afterTextChanged(Editable s) {
                        ((Button) nicknameEditor.e).setEnabled(s.length() > 0);
                    }
                });
                ((AlertDialog2) nicknameEditor.b).setOnDismissListener(dialogInterface -> nicknameEditor.b = null);
            } else if (!((AlertDialog2) nicknameEditor.b).isShowing()) {
                ((AlertDialog2) nicknameEditor.b).show();
            }
            // An empty nickname leaves the input as the layout provides it.
            if (!TextUtils.isEmpty(nickname)) {
                ((NickNameInput) nicknameEditor.d).setText(nickname);
            }
            Button button = (Button) nicknameEditor.e;
            // Confirm starts enabled only when the input is non-empty.
            button.setEnabled(((NickNameInput) nicknameEditor.d).getText().length() > 0);
            ((NickNameInput) nicknameEditor.d).getEdit().setFocusable(true);
            ((NickNameInput) nicknameEditor.d).getEdit().setFocusableInTouchMode(true);
            ((NickNameInput) nicknameEditor.d).getEdit().requestFocus();
        } else if (view.getId() == R.id.usernameL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_accountid_cl");
            AccountRes accountRes2 = personInfoActivity.presenter.accountRes;
            // The username can be edited when no account data is loaded or the remaining
            // modify count is above 0. At 0 only a toast and an analytics event are
            // produced.
            if (accountRes2 == null || accountRes2.usernameModifyRemainTimes > 0) {
                personInfoActivity.dialogHelper = new UsernameDialog();
                personInfoActivity.dialogHelper.e(personInfoActivity, accountRes2 != null ? accountRes2.username : str);
                personInfoActivity.dialogHelper.c = personInfoActivity;
            } else {
                AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "cannot_modify_id_show");
                personInfoActivity.showToast(personInfoActivity.getString(R.string.xn_cannot_modify));
            }
        } else if (view.getId() == R.id.fullNameL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_name_cl");
            InputViewHolder inputViewHolder = new InputViewHolder();
            AccountRes accountRes3 = personInfoActivity.presenter.accountRes;
            String fullName = accountRes3 != null ? accountRes3.fullName : str;
            AlertDialog2 alertDialog22 = (AlertDialog2) inputViewHolder.dialog;
            if (alertDialog22 == null) {
                inputViewHolder.context = personInfoActivity;
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(personInfoActivity, R.style.dialog_soft_input);
                alertDialogBuilder2.setView(R.layout.xn_edit_full_name_view);
                alertDialogBuilder2.params.title = personInfoActivity.getString(R.string.xn_modify_full_name);
                alertDialogBuilder2.setPositiveButton(personInfoActivity.getString(R.string.xn_confirm), null);
                alertDialogBuilder2.setNegativeButton(personInfoActivity.getString(R.string.xn_cancel), new SettingsClickListener(personInfoActivity, 1));
                Dialog fullNameDialog = alertDialogBuilder2.create();
                inputViewHolder.dialog = fullNameDialog;
                fullNameDialog.setOnShowListener(new DialogShowListener(0, inputViewHolder, personInfoActivity));
                ((AlertDialog2) inputViewHolder.dialog).show();
                inputViewHolder.confirmButton = ((AlertDialog2) inputViewHolder.dialog).controller.positiveButton;
                inputViewHolder.editText = (EditText) ((AlertDialog2) inputViewHolder.dialog).findViewById(R.id.fullNameEdit);
                inputViewHolder.clearButton = ((AlertDialog2) inputViewHolder.dialog).findViewById(R.id.xn_delete_all);
                ((View) inputViewHolder.clearButton).setOnClickListener(new ClearTextClickListener(inputViewHolder));
                inputViewHolder.countView = (TextView) ((AlertDialog2) inputViewHolder.dialog).findViewById(R.id.num);
                inputViewHolder.divider = ((AlertDialog2) inputViewHolder.dialog).findViewById(R.id.line);
                ((Button) inputViewHolder.confirmButton).setOnClickListener(new NameEditClickListener(inputViewHolder, personInfoActivity));
                ((EditText) inputViewHolder.editText).addTextChangedListener(countWatcher(inputViewHolder));
                ((EditText) inputViewHolder.editText).setOnFocusChangeListener((v, hasFocus) -> ((View) inputViewHolder.divider).setSelected(hasFocus));
            } else if (!alertDialog22.isShowing()) {
                ((AlertDialog2) inputViewHolder.dialog).show();
            }
            ((EditText) inputViewHolder.editText).setText(fullName);
            ((EditText) inputViewHolder.editText).setSelection(((EditText) inputViewHolder.editText).getText().length());
            ((TextView) inputViewHolder.countView).setText(String.format(Locale.getDefault(), "%d / %d", Integer.valueOf(((EditText) inputViewHolder.editText).getText().toString().length()), 50));
            inputViewHolder.textHolder = this;
        } else if (view.getId() == R.id.genderL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_gender_cl");
            GenderPicker genderPicker = new GenderPicker();
            genderPicker.d = this;
            AccountRes accountRes4 = personInfoActivity.presenter.accountRes;
            if (accountRes4 != null) {
                gender = accountRes4.getGender();
            }
            genderPicker.c = personInfoActivity;
            genderPicker.a = gender;
            // Maps the account gender to a list index: 1 selects index 0 (man), 2 selects
            // index 1 (female). Anything else, including the 0 used when there is no
            // account, selects index 2 (secrecy).
            int checkedIndex = gender - 1;
            if (checkedIndex != 0 && checkedIndex != 1) {
                checkedIndex = 2;
            }
            String[] strArr = {personInfoActivity.getString(R.string.xn_man), ((PersonInfoActivity) genderPicker.c).getString(R.string.xn_female), ((PersonInfoActivity) genderPicker.c).getString(R.string.xn_secrecy)};
            Dialog dialog = (AlertDialog2) genderPicker.b;
            if (dialog == null) {
                AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder((PersonInfoActivity) genderPicker.c, R.style.dialog_soft_input);
                String title = ((PersonInfoActivity) genderPicker.c).getString(R.string.xn_select_gender);
                DialogParams params = alertDialogBuilder3.params;
                params.title = title;
                // The choice listener receives the original gender value, not the list
                // index.
                DialogChoiceListener choiceListener = new DialogChoiceListener(genderPicker, gender, 2);
                params.items = strArr;
                params.checkedItem = checkedIndex;
                params.itemClickListener = choiceListener;
                params.checkable = true;
                alertDialogBuilder3.setNegativeButton(((PersonInfoActivity) genderPicker.c).getString(R.string.xn_cancel), (dialogInterface, which) -> CommonUtils.sendBundleString(AnalyticsTracker.getInstance((PersonInfoActivity) genderPicker.c), "button", "cancel", "modify_sexual_cl"));
                genderPicker.b = alertDialogBuilder3.show();
            } else if (!dialog.isShowing()) {
                ((AlertDialog2) genderPicker.b).show();
            }
        } else if (view.getId() == R.id.birthdayL) {
            AnalyticsTracker.getInstance(personInfoActivity.getApplicationContext()).logEvent(null, "my_birthday_cl");
            BirthdayPicker birthdayPicker = new BirthdayPicker();
            birthdayPicker.d = this;
            WeakReference weakReference2 = new WeakReference(personInfoActivity);
            AccountRes accountRes5 = personInfoActivity.presenter.accountRes;
            String birthday = accountRes5 != null ? accountRes5.birthday : null;
            // Defaults to today. Calendar.MONTH is zero-based, hence the +1, so birthMonth holds a
            // 1 to 12 month here.
            int birthYear = Calendar.getInstance().get(Calendar.YEAR);
            int birthMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int birthDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            if (!TextUtils.isEmpty(birthday)) {
                // A birthday is read as "yyyy-MM-dd" split on hyphens. "1990-07-15" gives
                // 1990, 7 and 15. Fewer than three parts keeps today's date. A non-numeric
                // part makes Integer.parseInt throw NumberFormatException.
                String[] strArrSplit = birthday.split("-");
                if (strArrSplit.length >= 3) {
                    birthdayPicker.c = birthday;
                    int iParseInt = Integer.parseInt(strArrSplit[0]);
                    int iParseInt2 = Integer.parseInt(strArrSplit[1]);
                    birthYear = iParseInt;
                    birthMonth = iParseInt2;
                    birthDay = Integer.parseInt(strArrSplit[2]);
                }
            }
            birthdayPicker.m(birthYear, birthMonth, birthDay);
            if (weakReference2.get() != null) {
                // The date builder takes a zero-based month again, so the July from
                // "1990-07-15" is passed as 6.
                DateTimeDialogBuilder dateTimeDialogBuilder = new DateTimeDialogBuilder((Context) weakReference2.get(), birthYear, birthMonth - 1, birthDay);
                String title = ((Context) weakReference2.get()).getString(R.string.xn_birthday);
                AlertDialogBuilder dateDialogBuilder = dateTimeDialogBuilder.dialogHelper;
                dateDialogBuilder.params.title = title;
                dateDialogBuilder.setPositiveButton(((Context) weakReference2.get()).getString(R.string.xn_confirm), new ActionClickListener(0, birthdayPicker, weakReference2));
                dateDialogBuilder.setNegativeButton(((Context) weakReference2.get()).getString(R.string.xn_cancel), new CancelTrackListener(weakReference2, 0));
                dateTimeDialogBuilder.dateSetListener = (calendar, year, month, day) -> birthdayPicker.m(year, month + 1, day);
                birthdayPicker.b_3 = dateTimeDialogBuilder;
                // The selectable years run from 99 years before the current year through
                // the current year. For a current year Y that is Y-99 to Y, a 100-year
                // span.
                int yearStart = Calendar.getInstance().get(Calendar.YEAR) - 99;
                int yearEnd = Calendar.getInstance().get(Calendar.YEAR);
                dateTimeDialogBuilder.yearStart = yearStart;
                dateTimeDialogBuilder.yearEnd = yearEnd;
                ((DateTimeDialogBuilder) birthdayPicker.b_3).setFormat("yyyy-MM-dd");
                ((DateTimeDialogBuilder) birthdayPicker.b_3).build().show();
                // The dismiss listener is attached only after build().show(), so it is set
                // through the builder's params once the dialog already exists.
                DateTimeDialogBuilder dateTimeDialogBuilder3 = (DateTimeDialogBuilder) birthdayPicker.b_3;
                app.account.ui2.DialogDismissListener dateDismissListener = new app.account.ui2.DialogDismissListener();
                dateTimeDialogBuilder3.dialogHelper.params.dismissListener = new DialogDismissListener(dateTimeDialogBuilder3, dateDismissListener);
            }
        } else if (view.getId() == R.id.signatureL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_autograph_cl");
            InputViewHolder inputViewHolder2 = new InputViewHolder();
            inputViewHolder2.textHolder = this;
            AccountRes accountRes6 = personInfoActivity.presenter.accountRes;
            String signature = accountRes6 != null ? accountRes6.signature : str;
            AlertDialog2 alertDialog23 = (AlertDialog2) inputViewHolder2.dialog;
            if (alertDialog23 == null) {
                inputViewHolder2.context = personInfoActivity;
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(personInfoActivity, R.style.dialog_soft_input);
                alertDialogBuilder4.setView(R.layout.xn_edit_signature_view);
                alertDialogBuilder4.params.title = personInfoActivity.getString(R.string.xn_signature);
                alertDialogBuilder4.setPositiveButton(personInfoActivity.getString(R.string.xn_confirm), null);
                alertDialogBuilder4.setNegativeButton(personInfoActivity.getString(R.string.xn_cancel), (dialogInterface, which) -> CommonUtils.sendBundleString(AnalyticsTracker.getInstance(personInfoActivity), "button", "cancel", "modify_autograph_cl"));
                Dialog signatureDialog = alertDialogBuilder4.create();
                inputViewHolder2.dialog = signatureDialog;
                signatureDialog.show();
                // The runnable is posted 200 ms later on the shared main handler, after
                // show() has returned.
                Handler mainHandler = MainHandler.mainHandler;
                mainHandler.postDelayed(() -> {
                    // The field is made focusable before requestFocus, which fails on a non-focusable view.
                    // The keyboard is requested only after focus is taken.
                    ((EditText) inputViewHolder2.editText).setFocusable(true);
                    ((EditText) inputViewHolder2.editText).setFocusableInTouchMode(true);
                    ((EditText) inputViewHolder2.editText).requestFocus();
                    InputMethodManager imm = (InputMethodManager) personInfoActivity.getApplicationContext().getSystemService(
                        "input_method");
                    imm.showSoftInput((EditText) inputViewHolder2.editText, InputMethodManager.SHOW_IMPLICIT);
                }, 200L);
                inputViewHolder2.confirmButton = ((AlertDialog2) inputViewHolder2.dialog).controller.positiveButton;
                inputViewHolder2.editText = (EditText) ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.signatureEdit);
                inputViewHolder2.clearButton = ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.xn_delete_all);
                ((View) inputViewHolder2.clearButton).setOnClickListener(new ClearFieldClickListener(inputViewHolder2));
                inputViewHolder2.countView = (TextView) ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.num);
                inputViewHolder2.divider = ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.line);
                ((Button) inputViewHolder2.confirmButton).setOnClickListener(new AutographClickListener(inputViewHolder2, personInfoActivity));
                ((EditText) inputViewHolder2.editText).addTextChangedListener(countWatcher(inputViewHolder2));
                ((EditText) inputViewHolder2.editText).setOnFocusChangeListener((v, hasFocus) -> ((View) inputViewHolder2.divider).setSelected(hasFocus));
            } else if (!alertDialog23.isShowing()) {
                ((AlertDialog2) inputViewHolder2.dialog).show();
            }
            // An empty signature leaves the input as it is and resets the counter to "0 /
            // 50".
            if (!TextUtils.isEmpty(signature)) {
                ((EditText) inputViewHolder2.editText).setText(signature);
                ((EditText) inputViewHolder2.editText).setSelection(((EditText) inputViewHolder2.editText).getText().length());
                ((TextView) inputViewHolder2.countView).setText(String.format(Locale.getDefault(), "%d / %d", Integer.valueOf(((EditText) inputViewHolder2.editText).getText().toString().length()), 50));
            } else {
                ((TextView) inputViewHolder2.countView).setText(String.format(Locale.getDefault(), "%d / %d", 0, 50));
            }
        } else if (view.getId() == R.id.regionL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_address_cl");
            Intent intent4 = new Intent(personInfoActivity, (Class<?>) CountrySelectActivity.class);
            // The pending value is preferred. When it is empty, the code is looked up from
            // the presenter's country code and country list, as on the address screen.
            String countryCode = personInfoActivity.presenter.pendingValue;
            if (TextUtils.isEmpty(countryCode)) {
                PersonInfoPresenter personInfoPresenter = personInfoActivity.presenter;
                String presenterCode = personInfoPresenter.countryCode;
                if (personInfoPresenter.country != null) {
                    arrayList = personInfoPresenter.country.countries;
                }
                countryCode = CountryData.getCode(personInfoActivity, presenterCode, arrayList);
            }
            intent4.putExtra("countryCode", countryCode);
            AccountRes accountRes7 = personInfoActivity.presenter.accountRes;
            if (accountRes7 != null) {
                str = accountRes7.countryName;
            }
            intent4.putExtra("countryName", str);
            intent4.putExtra("notShowCode", true);
            // Request code 1007 identifies the country pick on this screen, and 1008 the
            // address list below.
            personInfoActivity.startActivityForResult(intent4, 1007);
        } else if (view.getId() == R.id.addressL) {
            AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "de_address_cl");
            Intent intent5 = new Intent(personInfoActivity, (Class<?>) MyAddressActivity.class);
            intent5.putExtra("addresses", personInfoActivity.presenter.items);
            personInfoActivity.startActivityForResult(intent5, 1008);
        }
    }

    /** The count under a text dialog's field ("n / 50") and its clear button, kept with the text. */
    private static TextWatcher countWatcher(InputViewHolder holder) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) holder.countView).setText(String.format(Locale.getDefault(), "%d / %d", s.length(), 50));
                ((View) holder.clearButton).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        };
    }
}
