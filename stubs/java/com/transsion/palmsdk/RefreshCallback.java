/* Stand-in for the sign-in SDK's callback of PalmID.refreshToken (see PalmID). */
package com.transsion.palmsdk;

import com.transsion.palmsdk.data.PalmAuthResult;

public interface RefreshCallback {
  void onSuccess(PalmAuthResult result);

  void onFailed(Error error);
}
