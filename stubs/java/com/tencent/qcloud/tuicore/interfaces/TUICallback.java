/* Stand-in for the Tencent IM UI kit's result callback (no IM service here): the app's IM login callbacks extend it. */
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
  public abstract void onSuccess();

  public abstract void onError(int code, String desc);
}
