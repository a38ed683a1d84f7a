/* Stand-in for the sign-in SDK's callback of PalmID.authorize (see PalmID). */
package com.transsion.palmsdk;

import com.transsion.palmsdk.data.PalmAuthResult;

public interface AuthorizeCallback {
  void onSuccess(PalmAuthResult result);

  void onFailed(Error error);
}
