package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.transsion.xuanniao.account.login.view.LoginActivity;

/**
 * action selects the behaviour; only afterTextChanged acts, and the other two hooks do nothing.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final int action;
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    private void beforeTextChangedNoOp(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onTextChangedNoOp(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void beforeTextChangedIgnored(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onTextChangedIgnored(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int i = this.action;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                // Order on each edit: the login button, then the error views, then the get-code
                // button.
                loginActivity.updateLoginEnable();
                loginActivity.updateErrorViews();
                loginActivity.updateGetCodeEnable();
                return;
            default:
                // Any action other than 0 (the code field) only clears the flag that keeps the
                // wrong-code error up, so a new code can hide it.
                loginActivity.codeErrorShown = false;
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.action;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.action;
    }
}
