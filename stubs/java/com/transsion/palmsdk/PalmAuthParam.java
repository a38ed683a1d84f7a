/* Stand-in for the sign-in SDK's authorization parameters (see PalmID), built with its Builder. */
package com.transsion.palmsdk;

public class PalmAuthParam {
  private final String appid;
  private final String redirectUri;
  private final String[] scopes;
  private final int serverMode;
  private final boolean reqToken;

  private PalmAuthParam(Builder builder) {
    appid = builder.appid;
    redirectUri = builder.redirectUri;
    scopes = builder.scopes;
    serverMode = builder.serverMode;
    reqToken = builder.reqToken;
  }

  public String getAppid() {
    return appid;
  }

  public String getRedirectUri() {
    return redirectUri;
  }

  public String getScopes() {
    return scopes == null ? "" : String.join(",", scopes);
  }

  public int getServerMode() {
    return serverMode;
  }

  public boolean isReqToken() {
    return reqToken;
  }

  public static class Builder {
    private String appid;
    private String redirectUri;
    private String[] scopes;
    private int serverMode = PalmConstants.SERVER_ONLINE;
    private boolean reqToken;

    public Builder setAppid(String appid) {
      this.appid = appid;
      return this;
    }

    public Builder setRedirectUri(String redirectUri) {
      this.redirectUri = redirectUri;
      return this;
    }

    public Builder setScopes(String[] scopes) {
      this.scopes = scopes;
      return this;
    }

    public Builder setServerMode(int serverMode) {
      this.serverMode = serverMode;
      return this;
    }

    public Builder requestToken() {
      this.reqToken = true;
      return this;
    }

    public PalmAuthParam build() {
      return new PalmAuthParam(this);
    }
  }
}
