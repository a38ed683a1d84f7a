/* Stand-in for the sign-in SDK's callback of PalmID.logout (see PalmID). */
package com.transsion.palmsdk;

public interface LogoutCallback {
  void onLogout();

  void onLogoutFailed(Error error);
}
