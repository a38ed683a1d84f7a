/*
 * Handles debounced clicks on account screens; each instance pairs a target object with an integer
 * type, and onDebouncedClick uses that type to pick a handler that casts the target to the class
 * it expects. Type 24 treats the target as a BehaviorDialog: it spins the refresh icon, shows the
 * loading view and asks the dialog's reporter for a new captcha check. Type 25 treats the target
 * as a BindEmailOrPhoneSelectionActivity and routes on the clicked view's id. Any other type does
 * nothing, so the type and target must be paired correctly at construction.
 */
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
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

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
    /**
     * Branch selector read on every click; only 24 and 25 lead to any action.
     */
    public final int type;
    /**
     * Cast lazily inside the handlers, so a target that does not match the type throws
     * ClassCastException at click time rather than in the constructor.
     */
    public final Object target;

    /**
     * Stores both values without validation; note the argument order is target first, then type.
     */
    public ClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Picks a branch by view id and returns after it, so only one id acts per click. Phone and
     * email both pass the activity's accountId and its requestCode, so the result comes back to
     * that activity. Ids other than phoneL, emailL and skip are ignored.
     */
    private final void handleBindSelectionClick(View view) {
        BindEmailOrPhoneSelectionActivity bindEmailOrPhoneSelectionActivity = (BindEmailOrPhoneSelectionActivity) this.target;
        if (view.getId() == R.id.phoneL) {
            // startActivityForResult is called on the activity, not on this listener, so the
            // activity receives the result.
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
        // Skip starts no screen and lets the activity end the selection itself through
        // finishSelection.
        if (view.getId() == R.id.skip) {
            int i = BindEmailOrPhoneSelectionActivity.DEFAULT_CODE;
            bindEmailOrPhoneSelectionActivity.finishSelection();
        }
    }

    /**
     * The animation and loading view are shown first, so the user sees feedback even when no
     * reporter is attached. A check is then requested only if the dialog has a callback. Its owner
     * is cast to SlideCaptcha and its kind to BehaviorRes, which supplies the verification type
     * and ticket.
     */
    private final void handleRefreshClick(View view) {
        BehaviorDialog behaviorDialog = (BehaviorDialog) this.target;
        // One full turn from 0 to 360 degrees over 500 ms; each click starts a new animator on the
        // same icon.
        ObjectAnimator.ofFloat(behaviorDialog.icon, "rotation", 0.0f, 360.0f).setDuration(500L).start();
        // The value 0 is View.VISIBLE.
        behaviorDialog.loadingView.setVisibility(0);
        BehaviorReporter behaviorReporter = behaviorDialog.callback;
        // With a null callback the click only animates and shows loading, and no new check is
        // requested.
        if (behaviorReporter != null) {
            ((SlideCaptcha) behaviorReporter.owner).requestCheck(((BehaviorRes) behaviorReporter.kind).verificationType, ((BehaviorRes) behaviorReporter.kind).ticket);
        }
    }

    /**
     * Called by DebouncedClickListener in place of a raw onClick, so rapid repeated taps are
     * filtered before reaching this switch.
     */
    @Override
    public final void onDebouncedClick(View view) {
        int i2 = this.type;
        String str = "";
        ArrayList<CountryData.Country> arrayList = null;
        int i3 = 0;
        Object obj = this.target;
        switch (i2) {
            // Type 24 is the captcha refresh button of a BehaviorDialog.
            case 24:
                handleRefreshClick(view);
                break;
            // Type 25 covers the phone, email and skip rows of the bind selection screen.
            case 25:
                handleBindSelectionClick(view);
                break;
            // Unmatched types fall through silently, with no error or log.
            default:
                break;
        }
    }
}
