/* The callback of PalmID.logout(callback), the form the app calls (see PalmID). */
package com.transsion.palmsdk;

public interface LogoutCallback {
  void onLogout();

  void onLogoutFailed(Error error);
}
