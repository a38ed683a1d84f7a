/* Stand-in for the sign-in SDK's authorization result (see PalmID): the token and the open id. */
package com.transsion.palmsdk.data;

import java.io.Serializable;

public class PalmAuthResult implements Serializable {
  private final String accessToken;
  private final String openid;

  public PalmAuthResult(String accessToken, String openid) {
    this.accessToken = accessToken;
    this.openid = openid;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public String getOpenid() {
    return openid;
  }
}
