/* The callback of PalmID.authorize(callback), the form the app calls (see PalmID). */
package com.transsion.palmsdk;

import com.transsion.palmsdk.data.PalmAuthResult;

public interface AuthorizeCallback {
  void onSuccess(PalmAuthResult result);

  void onFailed(Error error);
}
