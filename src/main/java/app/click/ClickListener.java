package app.click;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.o2_2;
import androidx.appcompat.widget.q2_2;
import androidx.appcompat.widget.u_2;
import androidx.appcompat.widget.x3_2;
import androidx.compose.foundation.lazy.staggeredgrid.t_2;

import com.google.android.gms.cloudmessaging.m_2;
import com.google.common.reflect.x_2;
import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.preference.CancelClickListener;
import com.transsion.xuanniao.account.bind.BindEmailOrPhoneSelectionActivity;
import com.transsion.xuanniao.account.bind.email.view.ManageEmailActivity;
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.center.view.PortraitPreviewActivity;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.comm.widget.NickNameInput;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.login.view.LoginSuccessfullyActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.BehaviorRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.pwd.view.SelectResetMethodActivity;

import account.ActionCallback;
import account.CloseCallback;
import account.DismissCallback;
import account.InputCallback;
import account.InputListener;

import analytics.AnalyticsTracker;

import auth.AuthLogger;

import callback.ActionHandler;

import center.UserCenterPresenter;

import app.account.bind.DialogChoiceListener;

import cloud.CloudDataQuery;

import app.ui2.MergedIntoMultiTypeHandler;

import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;
import app.dialog.DateTimeDialogBuilder;
import datetimedialog.DialogDismissListener;
import app.dialog.DialogParams;

import ui2.BehaviorDialog;
import ui2.DialogButtonListener;

import app.account.ui2.CancelTrackListener;
import app.account.ui2.ClearFieldClickListener;
import app.account.ui2.ClearTextClickListener;
import dialogs.DateDismissListener;
import app.account.ui2.DialogShowListener;

import app.ui.DispatchRunnable;

import gslb.GslbHelper;

import holder.TaggedHolder;

import input.InputViewHolder;

import library.VersionRegistry;

import app.account.ui.ActionClickListener;
import app.account.ui.AutographClickListener;
import app.account.ui.DismissListener;
import app.account.ui.ItemClickListener;
import app.account.ui.NameEditClickListener;
import listener.SetPwdDialogListener;
import app.account.ui.SettingsClickListener;

import logging.Logger;

import login.LoginPresenter;

import app.network.MainHandler;

import notification.NotificationParams;

import presenter.AddressPresenter;
import app.account.profile.PersonInfoPresenter;


import account.AccountApi;

import app.task.TaskRunner;

import app.ui.common.DebouncedClickListener;
import app.ui.common.LabelPopupWindow;
import app.ui.common.NicknameSaveClickListener;

import util.ActionDispatcher;
import app.util7.TypedDelegate;

import verify.BehaviorReporter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** Click handler shared by the account screens; {@code type} selects which target is handled. */
public final class ClickListener extends DebouncedClickListener {
    public final int type;
    public final Object target;

    public ClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The selection screen passes its accountId to the chosen manage screen and reuses its own
     * request code for either result.
     */
    private final void handleBindSelectionClick(View view) {
        BindEmailOrPhoneSelectionActivity bindEmailOrPhoneSelectionActivity = (BindEmailOrPhoneSelectionActivity) this.target;
        if (view.getId() == R.id.phoneL) {
            Intent intent = new Intent(bindEmailOrPhoneSelectionActivity, ManagePhoneActivity.class);
            intent.putExtra("accountId", bindEmailOrPhoneSelectionActivity.accountId);
            bindEmailOrPhoneSelectionActivity.startActivityForResult(intent, bindEmailOrPhoneSelectionActivity.requestCode);
            return;
        }
        if (view.getId() == R.id.emailL) {
            Intent intent2 = new Intent(bindEmailOrPhoneSelectionActivity, ManageEmailActivity.class);
            intent2.putExtra("accountId", bindEmailOrPhoneSelectionActivity.accountId);
            bindEmailOrPhoneSelectionActivity.startActivityForResult(intent2, bindEmailOrPhoneSelectionActivity.requestCode);
            return;
        }
        if (view.getId() == R.id.skip) {
            int i = BindEmailOrPhoneSelectionActivity.DEFAULT_CODE;
            bindEmailOrPhoneSelectionActivity.finishSelection();
        }
    }

    /**
     * Spins the refresh icon one full turn over 500 ms and shows the loading view. With no
     * callback attached, only the animation and loading view change.
     */
    private final void handleRefreshClick(View view) {
        BehaviorDialog behaviorDialog = (BehaviorDialog) this.target;
        ObjectAnimator.ofFloat(behaviorDialog.icon, "rotation", 0.0f, 360.0f).setDuration(500L).start();
        behaviorDialog.loadingView.setVisibility(0);
        BehaviorReporter behaviorReporter = behaviorDialog.callback;
        if (behaviorReporter != null) {
            ((t_2) behaviorReporter.owner).b(((BehaviorRes) behaviorReporter.kind).verificationType, ((BehaviorRes) behaviorReporter.kind).ticket);
        }
    }

    /**
     * Dispatches a debounced click by type, casting target to the class that type expects, so a
     * listener built with a mismatched target fails with a ClassCastException on its first click.
     * Types 14 and 18 to 26 go to the helper methods above. Any type outside 0 to 27 falls to the
     * default branch, which treats the target as a ManageEmailActivity. The empty str stands in
     * for missing account fields when no account data is loaded. The null arrayList is what
     * CountryData.getCode receives when no country list is loaded. The zero i3 is the gender used
     * when there is no account.
     */
    @Override
    public final void onDebouncedClick(View view) {
        int i2 = this.type;
        String str = "";
        ArrayList<CountryData.Country> arrayList = null;
        int i3 = 0;
        Object obj = this.target;
        switch (i2) {
            case 5:
                PersonInfoActivity personInfoActivity = (PersonInfoActivity) obj;
                if (view.getId() == R.id.portrait) {
                    AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_photo_cl");
                    if (personInfoActivity.photoHelper.hasPhoto()) {
                        personInfoActivity.photoHelper.openPicker();
                    }
                } else if (view.getId() == R.id.nicknameL) {
                    AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_nickname_cl");
                    com.google.firebase.messaging.t_2 nicknameEditor = new com.google.firebase.messaging.t_2(16, false);
                    nicknameEditor.c = new NotificationParams(this, 15);
                    WeakReference weakReference = new WeakReference(personInfoActivity);
                    AccountRes accountRes = personInfoActivity.presenter.accountRes;
                    String str4 = accountRes != null ? accountRes.nickname : str;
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
                        NickNameInput nickNameInput = (NickNameInput) ((AlertDialog2) nicknameEditor.b).findViewById(R.id.nickNameInput);
                        nicknameEditor.d = nickNameInput;
                        nickNameInput.editText.addTextChangedListener(new o2_2(nicknameEditor, 17));
                        ((AlertDialog2) nicknameEditor.b).setOnDismissListener(new DismissListener(nicknameEditor, 2));
                    } else if (!((AlertDialog2) nicknameEditor.b).isShowing()) {
                        ((AlertDialog2) nicknameEditor.b).show();
                    }
                    // An empty nickname leaves the input as the layout provides it.
                    if (!TextUtils.isEmpty(str4)) {
                        ((NickNameInput) nicknameEditor.d).setText(str4);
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
                        personInfoActivity.usernameEditor = new x3_2();
                        personInfoActivity.usernameEditor.e(personInfoActivity, accountRes2 != null ? accountRes2.username : str);
                        personInfoActivity.usernameEditor.c = new VersionRegistry(personInfoActivity, 14);
                    } else {
                        AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "cannot_modify_id_show");
                        personInfoActivity.showToast(personInfoActivity.getString(R.string.xn_cannot_modify));
                    }
                } else if (view.getId() == R.id.fullNameL) {
                    AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_name_cl");
                    InputViewHolder inputViewHolder = new InputViewHolder(0);
                    AccountRes accountRes3 = personInfoActivity.presenter.accountRes;
                    String str5 = accountRes3 != null ? accountRes3.fullName : str;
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
                        ((EditText) inputViewHolder.editText).addTextChangedListener(new o2_2(inputViewHolder, 6));
                        ((EditText) inputViewHolder.editText).setOnFocusChangeListener(new q2_2(inputViewHolder, 1));
                    } else if (!alertDialog22.isShowing()) {
                        ((AlertDialog2) inputViewHolder.dialog).show();
                    }
                    ((EditText) inputViewHolder.editText).setText(str5);
                    ((EditText) inputViewHolder.editText).setSelection(((EditText) inputViewHolder.editText).getText().length());
                    ((TextView) inputViewHolder.countView).setText(String.format(Locale.getDefault(), "%d / %d", Integer.valueOf(((EditText) inputViewHolder.editText).getText().toString().length()), 50));
                    inputViewHolder.textHolder = new TaggedHolder(this, 15);
                } else if (view.getId() == R.id.genderL) {
                    AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_gender_cl");
                    m_2 genderPicker = new m_2();
                    genderPicker.d = new ActionDispatcher(this, 15);
                    AccountRes accountRes4 = personInfoActivity.presenter.accountRes;
                    if (accountRes4 != null) {
                        i3 = accountRes4.getGender();
                    }
                    genderPicker.c = personInfoActivity;
                    genderPicker.a = i3;
                    // Maps the account gender to a list index: 1 selects index 0 (man), 2 selects
                    // index 1 (female). Anything else, including the 0 used when there is no
                    // account, selects index 2 (secrecy).
                    int checkedIndex = i3 - 1;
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
                        // The choice listener receives the original gender value i3, not the list
                        // index.
                        DialogChoiceListener choiceListener = new DialogChoiceListener(genderPicker, i3, 2);
                        params.items = strArr;
                        params.checkedItem = checkedIndex;
                        params.onItemClickListener = choiceListener;
                        params.isSingleChoice = true;
                        alertDialogBuilder3.setNegativeButton(((PersonInfoActivity) genderPicker.c).getString(R.string.xn_cancel), new CancelClickListener(genderPicker, 6));
                        genderPicker.b = alertDialogBuilder3.show();
                    } else if (!dialog.isShowing()) {
                        ((AlertDialog2) genderPicker.b).show();
                    }
                } else if (view.getId() == R.id.birthdayL) {
                    AnalyticsTracker.getInstance(personInfoActivity.getApplicationContext()).logEvent(null, "my_birthday_cl");
                    x_2 birthdayPicker = new x_2(11);
                    birthdayPicker.d = new TypedDelegate(this, 14);
                    WeakReference weakReference2 = new WeakReference(personInfoActivity);
                    AccountRes accountRes5 = personInfoActivity.presenter.accountRes;
                    String str6 = accountRes5 != null ? accountRes5.birthday : null;
                    // Defaults to today. Calendar.MONTH is zero-based, hence the +1, so i6 holds a
                    // 1 to 12 month here.
                    int i5 = Calendar.getInstance().get(1);
                    int i6 = Calendar.getInstance().get(2) + 1;
                    int i7 = Calendar.getInstance().get(5);
                    if (!TextUtils.isEmpty(str6)) {
                        // A birthday is read as "yyyy-MM-dd" split on hyphens. "1990-07-15" gives
                        // 1990, 7 and 15. Fewer than three parts keeps today's date. A non-numeric
                        // part makes Integer.parseInt throw NumberFormatException.
                        String[] strArrSplit = str6.split("-");
                        if (strArrSplit.length >= 3) {
                            birthdayPicker.c = str6;
                            int iParseInt = Integer.parseInt(strArrSplit[0]);
                            int iParseInt2 = Integer.parseInt(strArrSplit[1]);
                            i5 = iParseInt;
                            i6 = iParseInt2;
                            i7 = Integer.parseInt(strArrSplit[2]);
                        }
                    }
                    birthdayPicker.m(i5, i6, i7);
                    if (weakReference2.get() != null) {
                        // The date builder takes a zero-based month again, so the July from
                        // "1990-07-15" is passed as 6.
                        DateTimeDialogBuilder dateTimeDialogBuilder = new DateTimeDialogBuilder((Context) weakReference2.get(), i5, i6 - 1, i7);
                        String title = ((Context) weakReference2.get()).getString(R.string.xn_birthday);
                        AlertDialogBuilder dateDialogBuilder = dateTimeDialogBuilder.builder;
                        dateDialogBuilder.params.title = title;
                        dateDialogBuilder.setPositiveButton(((Context) weakReference2.get()).getString(R.string.xn_confirm), new ActionClickListener(0, birthdayPicker, weakReference2));
                        dateDialogBuilder.setNegativeButton(((Context) weakReference2.get()).getString(R.string.xn_cancel), new CancelTrackListener(weakReference2, 0));
                        dateTimeDialogBuilder.onDateSetListener = new MergedIntoMultiTypeHandler(birthdayPicker, 1);
                        birthdayPicker.b_3 = dateTimeDialogBuilder;
                        // The selectable years run from 99 years before the current year through
                        // the current year. For a current year Y that is Y-99 to Y, a 100-year
                        // span.
                        int i8 = Calendar.getInstance().get(1) - 99;
                        int i9 = Calendar.getInstance().get(1);
                        dateTimeDialogBuilder.yearStart = i8;
                        dateTimeDialogBuilder.yearEnd = i9;
                        ((DateTimeDialogBuilder) birthdayPicker.b_3).setFormat("yyyy-MM-dd");
                        ((DateTimeDialogBuilder) birthdayPicker.b_3).build().show();
                        // The dismiss listener is attached only after build().show(), so it is set
                        // through the builder's params once the dialog already exists.
                        DateTimeDialogBuilder dateTimeDialogBuilder3 = (DateTimeDialogBuilder) birthdayPicker.b_3;
                        DateDismissListener dateDismissListener = new DateDismissListener();
                        dateTimeDialogBuilder3.builder.params.dismissListener = new DialogDismissListener(dateTimeDialogBuilder3, dateDismissListener);
                    }
                } else if (view.getId() == R.id.signatureL) {
                    AnalyticsTracker.getInstance(personInfoActivity).logEvent(null, "my_autograph_cl");
                    InputViewHolder inputViewHolder2 = new InputViewHolder(0);
                    inputViewHolder2.textHolder = new ActionHandler(this, 14);
                    AccountRes accountRes6 = personInfoActivity.presenter.accountRes;
                    String str7 = accountRes6 != null ? accountRes6.signature : str;
                    AlertDialog2 alertDialog23 = (AlertDialog2) inputViewHolder2.dialog;
                    if (alertDialog23 == null) {
                        inputViewHolder2.context = personInfoActivity;
                        AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(personInfoActivity, R.style.dialog_soft_input);
                        alertDialogBuilder4.setView(R.layout.xn_edit_signature_view);
                        alertDialogBuilder4.params.title = personInfoActivity.getString(R.string.xn_signature);
                        alertDialogBuilder4.setPositiveButton(personInfoActivity.getString(R.string.xn_confirm), null);
                        alertDialogBuilder4.setNegativeButton(personInfoActivity.getString(R.string.xn_cancel), new CancelClickListener(personInfoActivity, 7));
                        Dialog signatureDialog = alertDialogBuilder4.create();
                        inputViewHolder2.dialog = signatureDialog;
                        signatureDialog.show();
                        // The runnable is posted 200 ms later on the shared main handler, after
                        // show() has returned.
                        TaggedHolder mainHandler = MainHandler.mainHandler;
                        DispatchRunnable dispatchRunnable = new DispatchRunnable(10, inputViewHolder2, personInfoActivity);
                        ((Handler) mainHandler.target).postDelayed(dispatchRunnable, 200L);
                        inputViewHolder2.confirmButton = ((AlertDialog2) inputViewHolder2.dialog).controller.positiveButton;
                        inputViewHolder2.editText = (EditText) ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.signatureEdit);
                        inputViewHolder2.clearButton = ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.xn_delete_all);
                        ((View) inputViewHolder2.clearButton).setOnClickListener(new ClearFieldClickListener(inputViewHolder2));
                        inputViewHolder2.countView = (TextView) ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.num);
                        inputViewHolder2.divider = ((AlertDialog2) inputViewHolder2.dialog).findViewById(R.id.line);
                        ((Button) inputViewHolder2.confirmButton).setOnClickListener(new AutographClickListener(inputViewHolder2, personInfoActivity));
                        ((EditText) inputViewHolder2.editText).addTextChangedListener(new o2_2(inputViewHolder2, 7));
                        ((EditText) inputViewHolder2.editText).setOnFocusChangeListener(new q2_2(inputViewHolder2, 2));
                    } else if (!alertDialog23.isShowing()) {
                        ((AlertDialog2) inputViewHolder2.dialog).show();
                    }
                    // An empty signature leaves the input as it is and resets the counter to "0 /
                    // 50".
                    if (!TextUtils.isEmpty(str7)) {
                        ((EditText) inputViewHolder2.editText).setText(str7);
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
                    String str8 = personInfoActivity.presenter.pendingValue;
                    if (TextUtils.isEmpty(str8)) {
                        PersonInfoPresenter personInfoPresenter = personInfoActivity.presenter;
                        String str9 = personInfoPresenter.countryCode;
                        if (personInfoPresenter.country != null) {
                            arrayList = personInfoPresenter.country.countries;
                        }
                        str8 = CountryData.getCode(personInfoActivity, str9, arrayList);
                    }
                    intent4.putExtra("countryCode", str8);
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
                break;
            case 24:
                handleRefreshClick(view);
                break;
            case 25:
                handleBindSelectionClick(view);
                break;
            default:
                break;
        }
    }
}
