/*
 * Declares starting Google sign-in, signing out, and finishing TUDC login from the sign-in result
 * intent.
 */
package com.telnovel.tudcsdk.login.model;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public interface IGoogleLoginModel
{
    void googleLogin(FragmentActivity fragmentActivity);
    void googleLogout();
    void loginTudc(Intent data);
}
