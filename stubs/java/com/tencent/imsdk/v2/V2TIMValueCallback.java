/* Stand-in for the Tencent IM SDK's value callback (no IM service here): the app's IM calls that answer a value implement it. */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
  void onSuccess(T result);

  void onError(int code, String desc);
}
