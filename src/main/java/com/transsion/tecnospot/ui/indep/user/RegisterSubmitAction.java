/*
 * Register-button action. It reads username, password, phone and country code from their text
 * states, checks them in a fixed order and stops at the first failure. Only when every check
 * passes does it put the values into a LoginRegisterPageKt$RegisterTab$1$6$1$1 block, which goes
 * to kotlinx.coroutines.d0.w with scope. A short username or password puts an error on its
 * validator. An error already held by a validator stops the action without a message. An
 * unaccepted protocol shows a toast. onRegistered is handed to the block unchanged.
 */
package com.transsion.tecnospot.ui.indep.user;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.others.OsTextFieldValidator;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import textfield.SelectionStateHolder;

public final class RegisterSubmitAction implements Function0 {

    public final SelectionStateHolder usernameState;
    public final SelectionStateHolder passwordState;
    public final SelectionStateHolder phoneState;
    public final SelectionStateHolder countryCodeState;
    public final z0_2 protocolAccepted;
    public final OsTextFieldValidator usernameValidator;
    public final OsTextFieldValidator passwordValidator;
    public final Context context;
    public final kotlinx.coroutines.b0_2 scope;
    public final NavigatorController navigator;
    public final IndependentSiteModel siteModel;
    public final Function1 onRegistered;

    public RegisterSubmitAction(
            SelectionStateHolder usernameState,
            SelectionStateHolder passwordState,
            SelectionStateHolder phoneState,
            OsTextFieldValidator usernameValidator,
            Context context,
            OsTextFieldValidator passwordValidator,
            kotlinx.coroutines.b0_2 scope,
            SelectionStateHolder countryCodeState,
            z0_2 protocolAccepted,
            NavigatorController navigator,
            IndependentSiteModel siteModel,
            Function1 onRegistered
    ) {
        this.usernameState = usernameState;
        this.passwordState = passwordState;
        this.phoneState = phoneState;
        this.usernameValidator = usernameValidator;
        this.context = context;
        this.passwordValidator = passwordValidator;
        this.scope = scope;
        this.countryCodeState = countryCodeState;
        this.protocolAccepted = protocolAccepted;
        this.navigator = navigator;
        this.siteModel = siteModel;
        this.onRegistered = onRegistered;
    }

    @Override
    public final Object invoke() {
        String uname = usernameState.getValue().text.toString();
        String passwd = passwordState.getValue().text.toString();
        // Nothing is trimmed, so a phone made only of spaces counts as non-empty. With code "+1"
        // and phone "555", fullPhone is "+1 555"; with an empty code it is just "555".
        String phone = phoneState.getValue().text.toString();
        // The country code is prefixed only when one has been chosen; an empty phone is sent as null.
        String fullPhone = phone.length() == 0 ? null : (countryCodeState.getValue().text.length() == 0 ? phone : countryCodeState.getValue().text + " " + phone);
        // Any name under 3 characters fails, including an empty one: "ab" fails and "abc" passes.
        // The method returns before looking at the password, so at most one new error is set per
        // click.
        if (uname.length() == 0 || uname.length() < 3) {
            usernameValidator.setError(context.getString(R.string.tip_username_input_format));
            return Unit.INSTANCE;
        }
        // Passwords need at least 6 characters. This check runs only after the username has
        // passed.
        if (passwd.length() == 0 || passwd.length() < 6) {
            passwordValidator.setError(context.getString(R.string.tip_password_input_format));
            return Unit.INSTANCE;
        }
        
        // An error still held by either validator ends the action here, and nothing new is shown.
        if (usernameValidator.getError() != null || passwordValidator.getError() != null) {
            return Unit.INSTANCE;
        }
        
        // protocolAccepted must hold a non-null Boolean, or the unboxing cast throws. Toast length
        // 0 is Toast.LENGTH_SHORT.
        if (!(Boolean) protocolAccepted.getValue()) {
            Toast.makeText(context, context.getString(R.string.tip_check_protocol), 0).show();
            return Unit.INSTANCE;
        }
        
        // fullPhone may be null here, and the username and password are sent exactly as typed.
        kotlinx.coroutines.d0.w(scope, null, null, new LoginRegisterPageKt$RegisterTab$1$6$1$1(context, navigator, siteModel, uname, passwd, fullPhone, onRegistered, null), 3);
        return Unit.INSTANCE;
    }
}
