/*
 * Keeps a reference to a LoginActivity as an EditFocusListener; the class adds only that
 * reference.
 */
package ui2;

import com.transsion.xuanniao.account.login.view.LoginActivity;

public final class LoginActivityCallback implements account.EditFocusListener {

    public final LoginActivity activity;

    public LoginActivityCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
