/*
 * Keeps a reference to a LoginActivity as a Tagged; the class adds only that reference.
 */
package ui2;

import com.transsion.xuanniao.account.login.view.LoginActivity;

import account.Tagged;

public final class LoginActivityHolder implements Tagged {

    public final LoginActivity activity;

    public LoginActivityHolder(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
