/*
 * Packages the outcome of an authorization for the caller: an optional user profile and one
 * authorization payload, either an auth code or a token. The Bundle constructor chooses the
 * concrete types by searching the raw JSON text for key names. The String constructor builds a
 * token result from a token string plus account JSON. Getters check the held type at runtime and
 * return null, or 0, when the payload is absent or the other kind.
 */
package com.transsion.palmsdk.data;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

import app.log.PalmUtils;

import org.json.JSONObject;

/**
 * 授权结果信息，包含用户信息和授权信息
 */
public class PalmAuthResult implements Serializable {
	private PalmUserInfo userInfo; //用户基本信息
	private PalmAuthInfo authInfo; //授权信息（二选一）

	public PalmAuthResult(Bundle result) {
		//用户基本信息，可能为空
		String userJson = result.getString("user_info");
		// Reads the Bundle keys "user_info" and "token_info". An absent or empty value leaves the
		// matching field null.
		if(!TextUtils.isEmpty(userJson)){
			// This is a plain substring search over the whole text, so "phone" or "email"
			// anywhere, even inside a value, selects PalmAccountInfo. Example: {"nickName":"a"}
			// gives PalmUserInfo, while {"phone":"1"} gives PalmAccountInfo.
			if(!userJson.contains("phone") && !userJson.contains("email")){
				userInfo = new PalmUserInfo(userJson);
			} else {
				userInfo = new PalmAccountInfo(userJson);
			}
		}

		//授权信息
		String authJson = result.getString("token_info");
		if(!TextUtils.isEmpty(authJson)) {
			// Text containing "auth_code" anywhere becomes PalmAuthCodeInfo. Any other text is
			// parsed as a token.
			if (authJson.contains("auth_code")) {
				authInfo = new PalmAuthCodeInfo(authJson);
			} else {
				authInfo = new PalmTokenInfo(authJson);
			}
		}

	}

	/**
	 * 授权令牌凭证access_token
	 */
	public String getAccessToken() {
		String token = null;
		if(authInfo instanceof PalmTokenInfo){
			token = ((PalmTokenInfo) authInfo).access_token;
		}
		return token;
	}

	/**
	 * 授权码auth_code
	 */
	public String getAuthCode() {
		String authCode = null;
		if(authInfo instanceof PalmAuthCodeInfo){
			authCode = ((PalmAuthCodeInfo) authInfo).authCode;
		}
		return authCode;
	}

	/**
	 * 头像 url
	 */
	public String getAvatarUrl() {
		return userInfo != null ? userInfo.avatarUrl : null;
	}

	/**
	 * access_token 过期时间（单位：秒）
	 */
	public int getExpiresIn() {
		// Returns 0 when no token is held.
		int expires_in = 0;
		if(authInfo instanceof PalmTokenInfo){
			expires_in = ((PalmTokenInfo) authInfo).expires_in;
		}
		return expires_in;
	}

	/**
	 * 昵称
	 */
	public String getNickName(){
		return userInfo != null ? userInfo.nickName : null;
	}

	/**
	 * 授权openid
	 */
	public String getOpenid() {
		// Only getter that reads openid from either payload kind.
		String openid = null;
		if(authInfo instanceof PalmAuthCodeInfo){
			openid = ((PalmAuthCodeInfo) authInfo).openid;
		} else if(authInfo instanceof PalmTokenInfo){
			openid = ((PalmTokenInfo) authInfo).openid;
		}
		return openid;
	}

	/**
	 * 刷新令牌凭证refresh_token
	 */
	public String getRefreshToken() {
		String refreshToken = null;
		if(authInfo instanceof PalmTokenInfo){
			refreshToken = ((PalmTokenInfo) authInfo).refresh_token;
		}
		return refreshToken;
	}

	/**
	 * 用户唯一标识unique_id
	 */
	public String getUniqueId() {
		String uniqueId = null;
		if(authInfo instanceof PalmTokenInfo){
			uniqueId = ((PalmTokenInfo) authInfo).uniqueId;
		}
		return uniqueId;
	}

	/**
	 * 用户名
	 */
	public String getUserName(){
		return userInfo != null ? userInfo.userName : null;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if(userInfo != null){
			builder.append("userName=").append(PalmUtils.describeEmptiness(userInfo.userName)).append(";");
			builder.append("nickName=").append(PalmUtils.describeEmptiness(userInfo.nickName)).append(";");
		}
		if(authInfo != null){
			if(authInfo instanceof PalmAuthCodeInfo){
				builder.append("auth_code=").append(PalmUtils.describeEmptiness(((PalmAuthCodeInfo) authInfo).authCode)).append(";");
			} else {
				// The else branch casts to PalmTokenInfo. Both constructors here only ever store
				// one of the two kinds.
				builder.append("access_token=").append(PalmUtils.describeEmptiness(((PalmTokenInfo) authInfo).access_token)).append(";");
			}
		}
		return builder.toString();
	}

	/**
	 * Parses the account JSON first so its openId and uniqueId can be copied into a built token
	 * JSON. Example: token "t" with {"openId":"o","unique_id":"u"} gives
	 * {"access_token":"t","open_id":"o","unique_id":"u"}, whose expires_in then defaults to 7199.
	 * With empty userInfo, openid is null, put drops the key, and the token's openid parses as "".
	 */
	public PalmAuthResult(String token, String userInfo) {
		String openid = null;
		String uniqueId = null;
		if(!TextUtils.isEmpty(userInfo)){
			PalmAccountInfo accountInfo = new PalmAccountInfo(userInfo);
			openid = accountInfo.openId;
			uniqueId = accountInfo.uniqueId;
			this.userInfo = accountInfo;
		}
		try {
			//token参数设置
			JSONObject tokenInfo = new JSONObject()
					.put("access_token", token)
					.put("open_id", openid);
			//有unique_id时一并写入
			if(!TextUtils.isEmpty(uniqueId)){
				tokenInfo.put("unique_id", uniqueId);
			}
			authInfo = new PalmTokenInfo(tokenInfo.toString());
		} catch (Exception e) {
			PalmUtils.logException(e, "Auth", "构建授权结果失败");
		}
	}
}
