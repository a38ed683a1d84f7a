/* The callback of PalmID.refreshToken(callback), the form the app calls (see PalmID). */
package com.transsion.palmsdk;

import com.transsion.palmsdk.data.PalmAuthResult;

public interface RefreshCallback {
  void onSuccess(PalmAuthResult result);

  void onFailed(Error error);
}
