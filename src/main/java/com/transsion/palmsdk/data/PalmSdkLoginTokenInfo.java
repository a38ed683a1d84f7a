/*
 * Gson model of a login reply: a ticket plus a nested token object holding access and refresh
 * tokens, an expiry value and an event type. Each field is bound by its @SerializedName key.
 */
package com.transsion.palmsdk.data;

import com.google.gson.annotations.SerializedName;

import app.log.PalmUtils;

public class PalmSdkLoginTokenInfo {
	@SerializedName("ticket") //会话凭证
	public String ticket;
	@SerializedName("token") //token信息
	public Token token;

	public static class Token {
		@SerializedName("accessToken")
		public String accessToken;
		@SerializedName("refreshToken")
		public String refreshToken;
		@SerializedName("accessTokenExpired")
		public int accessTokenExpired; //accessToken过期时间
		@SerializedName("eventType")
		public String eventType;
	}

	/**
	 * Only the ticket, passed through describeEmptiness, appears. The token object is left out.
	 */
	@Override
	public String toString() {
		return "PalmSdkLoginTokenInfo{" +
				"ticket=" + PalmUtils.describeEmptiness(ticket) +
				'}';
	}
}
