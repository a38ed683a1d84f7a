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

    public LoginTextWatcher(LoginActivity loginActivity, int action) {
        this.action = action;
        this.activity = loginActivity;
    }

    private void beforeTextChangedNoOp(int start, int count, int after, CharSequence charSequence) {
    }

    private void onTextChangedNoOp(int start, int before, int count, CharSequence charSequence) {
    }

    private void beforeTextChangedIgnored(int start, int count, int after, CharSequence charSequence) {
    }

    private void onTextChangedIgnored(int start, int before, int count, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        LoginActivity loginActivity = this.activity;
        switch (this.action) {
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
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
