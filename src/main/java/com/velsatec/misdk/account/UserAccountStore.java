/*
 * Wraps the account server's /userCenter/api endpoint together with a local cache that holds one
 * signed-in user. Most request methods build an HttpParam with method 2, send an mcd value both as
 * a form field and as a query parameter, and attach an anonymous HttpResponseHandler. Each method
 * queues its request on the shared HttpHelper and returns before the reply arrives. The handler
 * later parses the JSON body and rewrites the HttpResult's mErrorNo, status, message, code or
 * result object. login and thirdLogin store the returned account and profile as row _id 1 in two
 * content providers, which getAccount and getUserInfo read back. updateInfo, updatePw and
 * uploadHeadPortrait need that stored account, while logout and removeAccount delete both rows.
 */
package com.velsatec.misdk.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.velsatec.misdk.app.Constants;
import com.velsatec.misdk.http.HttpCallback;
import com.velsatec.misdk.http.HttpHelper;
import com.velsatec.misdk.http.HttpParam;
import com.velsatec.misdk.http.HttpResponseHandler;
import com.velsatec.misdk.http.HttpResult;
import com.velsatec.misdk.utils.Configuration;
import com.velsatec.misdk.utils.L;
import com.velsatec.misdk.utils.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountStore {
	private static final String TAG = "UserAccountStore";
	/**
	 * The account and user tables are each used through a single row with _id 1: queries select it
	 * with _id=? and "1", while deletes and inserts append "/1" to the URI.
	 */
	private String AUTHORITY = "com.velsatec.misdk.account.AccountProvider";
	private String ACCOUNT_CONTENT_URI = "content://"+AUTHORITY + "/accounts";
	private String USER_CONTENT_URI="content://"+"com.velsatec.misdk.account.UserProvider/user";
	/**
	 * These constants are written into HttpResult.mErrorNo. The handlers also write bare values:
	 * -5 when the server's code is rejected, -8 when no account is stored, and -9 when a captcha
	 * reply yields no bitmap.
	 */
	public static final int EN_OK = 0;
	public static final int EN_SEVER_ERROR = -2;
	public static final int EN_JSON_ERROR = -3;
	public static final int EN_NULL_CONTENT = -4;
	public static final int EN_NO_NETWORK = -7;
	
	/**
	 * Every request built in this class is passed to this helper through addRequest.
	 */
	private HttpHelper mHttpHelper;
	private ContentResolver contentResolver;
	private Context mContext;
	
	public UserAccountStore(Context context){
		mContext = context;
		
		mHttpHelper = HttpHelper.getHttpHelper();
		contentResolver = mContext.getContentResolver();
		
		//初始化目录结构
		File dir = new File(Constants.PATH+"rlk");
		// mkdir creates only the last path segment and its return value is ignored, so the rlk
		// folder appears only if Constants.PATH already exists.
		if(!dir.exists()){
			dir.mkdir();
		}
	}
	
	/**********************************
	 * @desc 根据手机号注册
	 * @param phone
	 * @param password
	 * @param channel
	 * @param phoneCountryCode
	 * @param country
	 * @param language
	 * @param messageCode
	 * @param callback
	 * @return
	 */
	public int registerByPhone(String phone, String password,
			String channel, String phoneCountryCode, String country, String language, String messageCode,
			HttpCallback callback) {
		// Queues a phone registration. The returned int is always EN_OK, because the outcome is
		// only known later, when the handler below edits the HttpResult.
		HttpParam param = new HttpParam();

		// language and channel are added only when non-null. The fields in the chain below are
		// added whatever their value.
		if(language!=null)
				param.addForm("language", language);

		if(channel != null)
				param.addForm("channel",channel);

		String path = "/userCenter/api";
		// Scheme, host and port are read from Configuration when the request is built, so a
		// configuration change only affects requests built afterwards.
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
			.addForm("phone", phone).addForm("password", password).addForm("phoneCountryCode",phoneCountryCode)//国家拔打区号
			.addForm("messageCode",messageCode).addForm("country", country).addForm("mcd", "21001").setPath(path)
			.addParam("mcd", "21001")//mcd
			.setResponseHandler(new HttpResponseHandler() {
				@Override
				public void handler(HttpResult result,
						CloseableHttpResponse response) {
					// mErrorNo arrives as EN_OK only when the transport step succeeded. Otherwise
					// it keeps the helper's value, unless the device is offline, in which case it
					// is replaced by EN_NO_NETWORK.
					if (result.mErrorNo == EN_OK) {
						String content = getChunkedContent(response);
						L.e(TAG,"registerByPhone--"+content);

						// A null body is reported as EN_NULL_CONTENT without any parsing.
						if (content != null) {
							try {
								JSONObject jb = new JSONObject(content);
								// getInt throws JSONException when code is missing or not numeric,
								// which becomes EN_JSON_ERROR. Code 1 means success and leaves
								// mErrorNo at EN_OK with no status set.
								int status = jb.getInt("code");
								if(status != 1)
								{
									result.mErrorNo = -5;
									result.setStatus(status);
									// Only code 32 carries a server message, read from data.info.
									// If data is absent, the JSONException replaces -5 with
									// EN_JSON_ERROR, while the status already set stays 32.
									if(status == 32) {
										result.setMessage(jb.getJSONObject("data").optString("info"));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.mErrorNo = EN_JSON_ERROR;
							}
						} else {
							result.mErrorNo = EN_NULL_CONTENT;
						}
					} else if(!Util.isConnected(mContext)){
						result.mErrorNo = EN_NO_NETWORK;//无网络
					}
				}
			}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;
	}
	
	/******************************************
	 * @desc 根据邮箱注册
	 * @param email
	 * @param username
	 * @param password
	 * @param channel
	 * @param language
	 * @param imageCode
	 * @param key
	 * @return
	 */
	public int registerByEmail(String email,String username,String password,String channel,String language,
			String imageCode,String key,HttpCallback callback){
		// Follows the registerByPhone flow but sends email, username, imageCode and key. A code of
		// 32 again takes its message from data.info.
		HttpParam param = new HttpParam();
		if(language!=null)
				param.addForm("language", language);
						
		if(channel != null)
				param.addForm("channel",channel);
						
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("email", email).addForm("password", password).addForm("username",username)
				.addForm("imageCode",imageCode).addForm("key", key).addForm("mcd", "21002").setPath(path)
				.addParam("mcd", "21002")
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"registerByEmail--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status != 1)
									{
										result.mErrorNo = -5;
										result.setStatus(status);
										if(status == 32){
											result.setMessage(jb.getJSONObject("data").optString("info"));
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;
	}

	/******************************************
	 * @desc 邮箱、手机一起注册
	 * @return
	 */
	public int register(String email,String username,String phone,String password,String channel,String language,
			String phoneCountryCode,String country,String imageCode,String key, String deviceInfo, String messageCode,
						HttpCallback callback){
		// Registers with email and phone together. Optional language and channel are handled as in
		// the other register methods.
		HttpParam param = new HttpParam();
		if(language!=null)
				param.addForm("language", language);
						
		if(channel != null)
				param.addForm("channel",channel);
						
		L.e(TAG,"register_email--"+email+"  register_email--"+phone);
	
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("email", email).addForm("password", password).addForm("deviceInfo",deviceInfo)
				.addForm("messageCode",messageCode).addForm("username", username).addForm("imageCode", imageCode)
				.addForm("key", key).addForm("phone",phone).addForm("phoneCountryCode", phoneCountryCode)
				.addForm("country",country).addForm("mcd", "21025").setPath(path)
				.addParam("mcd", "21025")
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"register--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status != 1)
									{
										result.mErrorNo = -5;
										result.setStatus(status);
										// Here the rejection message comes from top-level info and
										// only for code 2014, not from data.info. A missing info
										// therefore yields an empty message rather than
										// EN_JSON_ERROR.
										if(status == 2014){
											result.setMessage(jb.optString("info"));
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;
	}

	/*******************************************
	 * @desc 获取短信验证码
	 * @param imei
	 * @return
	 */
	public int getCode(String phone, String phoneCountryCode, String useType, String email,
					   String username, String channel, String imei, String imageCode, String key, String password,
					   String country, String deviceInfo, String smsFlag,
					   HttpCallback callback){

		// password and country are added only when non-null. Every other field, including the imei
		// and the captcha pair, is always added.
		HttpParam param = new HttpParam();
		if(password!=null)
			 param.addForm("password", password);
		if(country!=null)
				param.addForm("country", country);
					

		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("phone", phone).addParam("mcd", "21004").addForm("email", email).addForm("username",username)
				.addForm("deviceInfo",deviceInfo).addForm("phoneCountryCode",phoneCountryCode)
				.addForm("channel",channel).addForm("mcd", "21004").setPath(path)
				.addForm("useType", useType).addForm("imei",imei)
				.addForm("imageCode",imageCode).addForm("key",key).addForm("smsFlag", smsFlag)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"getCode--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// phoneMessageClose defaults to 0 when absent and is passed on
									// as text through setCode, so 1 becomes "1". Whichever value
									// it has, any code other than 1 gives -5 with that code as
									// status.
									int  phoneMessageClose=jb.optInt("phoneMessageClose", 0);
									result.setCode(phoneMessageClose+"");
									if( phoneMessageClose==1){
										if(status != 1){
											result.mErrorNo = -5;
											result.setStatus(status);
										}
									}else{
										if(status != 1){
											result.mErrorNo = -5;
											result.setStatus(status);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}
	
	/**********************************************
	 * @desc 验证短信验证码
	 * @param phone
	 * @param messageCode
	 * @return
	 */
	public int verifyPhoneCode(String phone, String phoneCountryCode, String messageCode, String uid,
							   HttpCallback callback){
		// Sends phone, country code, uid and the SMS code. Only the code field of the reply is
		// examined.
		HttpParam param = new HttpParam();
		
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("phone", phone).addParam("mcd", "21026").addForm("uid",uid)
					.addForm("phoneCountryCode", phoneCountryCode).addForm("mcd", "21026")
					.addForm("messageCode",messageCode).setPath(path).setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"verifyPhoneCode--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// On success the status is recorded as well, so callers can
									// read 1 from it as well as from mErrorNo staying EN_OK.
									if(status == 1)
									{
										result.setStatus(status);
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}
	
	/********************************************
	 * @desc 检测手机号格式是否符合规范
	 * @param phone
	 * @param phoneCountryCode
	 * @param callback
	 * @return
	 */
	public int validatePhone(String phone, String phoneCountryCode,
							 HttpCallback callback){
		// Asks the server to check a phone number. Only the reply's code decides the outcome.
		HttpParam param = new HttpParam();
		
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("phone", phone).addParam("mcd", "21005").addForm("phoneCountryCode", phoneCountryCode)
				.addForm("mcd", "21005").setPath(path).setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"validatePhone--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// Success here means code 6104 or 6105, not 1. Any other code,
									// including 1, is reported as -5 with that code as status.
									if(status == 6104 || status == 6105)
									{
										result.setStatus(status);
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}
	
	/**************************************
	 * @desc 验证邮箱是否被注册
	 * @param email
	 * @param language
	 * @return
	 */
	public int validateEmail(String email,String language,
							 HttpCallback callback){
		HttpParam param = new HttpParam();
			if(language!=null)
				 param.addForm("language", language);
						
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("email", email).addForm("mcd", "21006").setPath(path)
				.addParam("mcd", "21006").setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"validateEmail--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// As in validatePhone, success is a fixed pair of codes (6111
									// or 6114), and every other code, including 1, becomes -5.
									if(status == 6111 || status == 6114)
									{
										result.setStatus(status);
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}

	/************************************
	 * @desc 验证用户名是否被注册
	 * @param username
	 * @param language
	 */
	public int validateUsername(String username,String language,
								HttpCallback callback){
		HttpParam param = new HttpParam();
			if(language!=null)
				 param.addForm("language", language);
						
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("username", username).addForm("mcd", "21007").setPath(path)
				.addParam("mcd", "21007").setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"validateUsername--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// Success is code 6113 or 6115 only. Anything else, including
									// 1, becomes -5 with the code kept as status.
									if(status == 6113 || status==6115)
									{
										result.setStatus(status);
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		 mHttpHelper.addRequest(param);
		return EN_OK;		
	}

	/*************************************
	 * @desc 用户登录
	 * @param username
	 * @param phoneCountryCode
	 * @param password
	 * @param channel
	 * @param language
	 * @param deviceInfo
	 * @return
	 */
	public int login(String username, String phoneCountryCode,
					String password, String channel, String language, String deviceInfo,
					HttpCallback callback){
		// Signs in by username and password. On success the handler replaces both cached rows, and
		// those rows are what the token-based methods read afterwards.
		HttpParam param = new HttpParam();
		// phoneCountryCode, language and channel are optional and added only when non-null.
		if(phoneCountryCode != null)
			param.addForm("phoneCountryCode", phoneCountryCode);
					
		if(language!=null)
			param.addForm("language", language);
						
		if(channel != null)
			param.addForm("channel",channel);
						
		L.e(TAG,"login_username--"+username);

		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("username", username).addParam("mcd", "21008").addForm("password", password)
				.addForm("deviceInfo", deviceInfo).addForm("mcd", "21008").setPath(path)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							// the response carries the session token, so only its presence is logged
							L.e(TAG,"login--"+(content == null ? "null" : "received"));
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// Only code 1 stores anything. Any other code leaves the cache
									// as it was and reports -5.
									if(status == 1)
									{
										// The payload sits under variables here, whereas
										// thirdLogin reads data. A reply without variables throws
										// JSONException, so nothing is stored and mErrorNo becomes
										// EN_JSON_ERROR.
										JSONObject rs = jb.getJSONObject("variables");
										
										AccountInfo accountInfo = new AccountInfo();
										
										// optLong gives 0 for a missing uid, so the stored user id
										// becomes "0". registerDate is turned into text the same
										// way.
										accountInfo.mUserId = rs.optLong("uid")+"";
					    				accountInfo.mName = rs.optString("username");
					    				accountInfo.mEmail = rs.optString("email", "");
					    				accountInfo.phone = rs.optString("phone");
					    				accountInfo.mToken = rs.optString("token");
					    				accountInfo.activeStatus = rs.optInt("activeStatus");
					    				accountInfo.mRegisterTime = rs.optLong("registerDate")+"";
					    				
					    				UserInfo userInfo = new UserInfo();
					    				userInfo.name = rs.optString("username");
					    				userInfo.uid = rs.optLong("uid");
					    				userInfo.address = rs.optString("address");
					    				userInfo.age = rs.optString("birthdate");
					    				userInfo.country = rs.optString("country");
					    				userInfo.gender = rs.optInt("gender");
					    				userInfo.headPortraitUrl = rs.optString("headPortraitUrl");
					    				userInfo.phoneActivateStatus = rs.optString("phoneActivateStatus");
					    				userInfo.emailActivateStatus = rs.optString("emailActivateStatus");
					    				userInfo.lastLoginTime = rs.optString("lastLoginTime");
					    				userInfo.phoneCountryCode = rs.optString("phoneCountryCode");
					    				userInfo.region = rs.optString("region");
					    				userInfo.smsCode = rs.optString("smsCode");
					    				    				
					    				// The caller gets the UserInfo, while the AccountInfo
					    				// holding the token is only stored. The name fix-up below
					    				// edits the same instance, so it still reaches the caller.
					    				result.setResultObject(userInfo);
					    				
					    				// optString yields "null" for a JSON null and "" for a
					    				// missing key, so all three forms fall back to the phone.
					    				// For example, username null with phone "5550100" stores
					    				// the name "5550100".
					    				if(accountInfo.mName == null || "".equals(accountInfo.mName) || "null".equals(accountInfo.mName)){
					    					accountInfo.mName = accountInfo.phone;
					    				}
					    				
					    				if(userInfo.name == null || "".equals(userInfo.name) || "null".equals(userInfo.name)){
					    					userInfo.name = accountInfo.phone;
					    				}
					    						    				
					    				// email already defaults to "" when missing. This turns a
					    				// JSON null, which optString renders as "null", into "" as
					    				// well.
					    				if("null".equals(accountInfo.mEmail)){
					    					accountInfo.mEmail = "";
					    				}
					    				// Both rows are replaced here. A write failure is
					    				// swallowed inside updateAccount and updateUserInfo and
					    				// does not change mErrorNo.
					    				updateAccount(accountInfo);
						    			
						    			updateUserInfo(userInfo);
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
	return EN_OK;		
	}
	
	/********************************************
	 * @desc 更新用户信息：生日、性别、国家、地区、邮箱
	 * @param gender
	 * @param birthdate
	 * @param country
	 * @param region
	 * @param email
	 * @param language
	 * @return
	 */
	public int updateInfo(String gender,String birthdate,
							 String country,String region,String email,String language,
							 HttpCallback callback){
		// The stored account supplies uid and token. Without one, -8 is delivered straight to
		// callback on the calling thread and -1 is returned with no request sent, so callback must
		// not be null.
		AccountInfo accountInfo = getAccount();
		
		if(accountInfo==null){
			HttpResult result = new HttpResult();			
			result.mErrorNo = -8;
			callback.httpResult(result);
			Log.e("gsk", "updateInfo--"+result.mErrorNo);
			return -1;
		}
		
		HttpParam param = new HttpParam();
				
		if(language!=null)
			param.addForm("language", language);
						
		String path = "/userCenter/api";
		// mToken must be non-null, or getBytes throws before the request is queued. The server
		// receives the token only after Util.toMd5, never as stored.
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addParam("mcd", "21009").addForm("uid", accountInfo.mUserId+"").addForm("mcd", "21009").setPath(path)
				.addForm("token", Util.toMd5(accountInfo.mToken.getBytes()))
				.addForm("gender", gender).addForm("birthdate",birthdate).addForm("country", country)
				.addForm("region", region).addForm("email",email)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"updateInfo--"+content);
	
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status == 1)
									{
										// The cache is re-read at reply time rather than reusing
										// accountInfo, so a write made in between is kept. Only
										// email changes, and only when one was sent.
										AccountInfo u = getAccount();
										if(u!=null){
											if(email!=null){
												u.mEmail = email;
											}
											updateAccount(u);
										}
										
										// birthdate, country and region overwrite the stored
										// profile as sent, so a null clears the stored value.
										// gender is kept when null or empty.
										UserInfo userInfo = getUserInfo();
										if(userInfo!=null){
											userInfo.age = birthdate;
											if(gender!=null&&!"".equals(gender)){
												// gender must be numeric text such as "1". parseInt
												// throws NumberFormatException, which the
												// JSONException catch does not handle.
												userInfo.gender = Integer.parseInt(gender);
											}
											userInfo.country = country;
											userInfo.region = region;
											
											updateUserInfo(userInfo);
										}
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}
	
	/**********************************
	 * @desc 账号（手机号）换取用户ID
	 * @param phone
	 * @param phoneCountryCode
	 * @return
	 */
	public int accountToUid(String phone, String phoneCountryCode,
						 HttpCallback callback){
		// Looks up the uid for a phone number. No login state is needed.
		HttpParam param = new HttpParam();
		
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("phone", phone).addParam("mcd", "21010").addForm("phoneCountryCode", phoneCountryCode)
				.addForm("mcd", "21010").setPath(path)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"accountToUid--"+content);
							
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status == 1)
									{
										// The uid from data is returned as a Long result object, 0
										// when the field is absent. A reply without data becomes
										// EN_JSON_ERROR.
										JSONObject rs = jb.getJSONObject("data");
										result.setResultObject(rs.optLong("uid"));
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}
	
	/*********************************************
	 * @desc 找回密码
	 * @param username
	 * @param language
	 * @param channel
	 * @return
	 */
	public int findpassword(String username,String language, String channel,String redirectUrl,String imageCode,String key,
						HttpCallback callback){
		// language, redirectUrl and key are optional. username, channel and imageCode are always
		// sent.
		HttpParam param = new HttpParam();
		if(language!=null)
				param.addForm("language", language);
		
		if(redirectUrl!=null)
			param.addForm("redirectUrl", redirectUrl);
		if(key!=null)
			param.addForm("key", key);

		L.e(TAG,"findpassword_username--"+username);

		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("username", username).addParam("mcd", "21011").addForm("channel", channel)
				.addForm("imageCode",imageCode).addForm("mcd", "21011").setPath(path)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"findpassword--"+content);
							
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status == 1)
									{
										JSONObject rs = jb.getJSONObject("data");
										// getInt requires uid, so a success reply without it
										// becomes EN_JSON_ERROR. The uid reaches the caller as
										// message text, so 42 becomes "42".
										result.setMessage(rs.getInt("uid")+"");
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;			
	}
	
	/*********************************************
	 * @desc 重置密码
	 * @param phone
	 * @param phoneCountryCode
	 * @return
	 */
	public int resetpassword(String phone,String phoneCountryCode,String messageCode,String password,
						 HttpCallback callback){
		// Resets a password by phone, country code and SMS code. The stored account is neither
		// needed nor changed.
		HttpParam param = new HttpParam();
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("messageCode", messageCode).addForm("mcd", "21012").setPath(path)
				.addParam("mcd", "21012")
				.addForm("password", password).addForm("phone", phone).addForm("phoneCountryCode", phoneCountryCode)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"resetpassword--"+content);
							
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status != 1)
									{
										result.mErrorNo = -5;
										result.setStatus(status);
										// Code 6106 takes its message from data.info. A missing
										// data object turns mErrorNo into EN_JSON_ERROR, while
										// status stays 6106.
										if(status == 6106) {
											result.setMessage(jb.getJSONObject("data").optString("info"));
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}	
	/**************************
	 * @desc 修改密码
	 * @param pw
	 * @param newPw
	 * @return
	 */
	public int updatePw(String pw,String newPw,
						 HttpCallback callback){
		// The preconditions are the same as in updateInfo: a stored account with a non-null token,
		// otherwise -8 goes to callback at once and -1 is returned.
		AccountInfo accountInfo = getAccount();
		if(accountInfo==null){
			HttpResult result = new HttpResult();			
			result.mErrorNo = -8;
			callback.httpResult(result);
			Log.e("gsk", "updateInfo--"+result.mErrorNo);
			return -1;
		}
		
		HttpParam param = new HttpParam();
						
		String path = "/userCenter/api";
		// The current and new passwords go as pw and newPw, with uid and the hashed stored token
		// identifying the session.
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("pw", pw).addForm("newPw", newPw).addForm("mcd", "21013").setPath(path)
				.addParam("mcd", "21013")
				.addForm("uid", accountInfo.mUserId+"")
				.addForm("token", Util.toMd5(accountInfo.mToken.getBytes()))
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							// the response carries the new token, so only its presence is logged
							L.e(TAG,"resetpassword--"+(content == null ? "null" : "received"));
							
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if(status == 1)
									{
										//修改成功
										String token = jb.getJSONObject("data").optString("token", "");//更新Token
										if(!"".equals(token)){
											AccountInfo u = getAccount();
											if(u!=null){
												u.setmToken(token);
												updateAccount(u);
											}
										}
									}else{
										result.mErrorNo = -5;
										result.setStatus(status);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;		
	}
	
	/**
	 * Returns the cached account from row _id 1 of the account provider. It returns null when the
	 * cursor is null or empty, or when any exception occurs, for example a missing column.
	 */
	public AccountInfo getAccount(){
		AccountInfo tmpUserCredential=null;
		try{
			Cursor cursor = contentResolver.query(Uri.parse(ACCOUNT_CONTENT_URI), null, "_id=?", new String[]{"1"}, null);
			if(cursor!=null){
				L.e(TAG,"getUserCredential_count="+cursor.getCount());
				cursor.moveToFirst();
				if(!cursor.isAfterLast()){
					tmpUserCredential = new AccountInfo();
					tmpUserCredential.mUserId = cursor.getString(cursor.getColumnIndex("user_id"));
					tmpUserCredential.mName = cursor.getString(cursor.getColumnIndex("user_name"));
					tmpUserCredential.mEmail = cursor.getString(cursor.getColumnIndex("email"));
					tmpUserCredential.phone = cursor.getString(cursor.getColumnIndex("phone"));
					tmpUserCredential.mToken = cursor.getString(cursor.getColumnIndex("token"));
					tmpUserCredential.mRegisterTime = cursor.getString(cursor.getColumnIndex("register_time"));
					tmpUserCredential.activeStatus = cursor.getInt(cursor.getColumnIndex("activeStatus"));
					tmpUserCredential.mLastVisit = cursor.getString(cursor.getColumnIndex("last_visit"));
					tmpUserCredential.mUserType = cursor.getInt(cursor.getColumnIndex("user_type"));
					tmpUserCredential.mMemberId = cursor.getString(cursor.getColumnIndex("member_id"));
					tmpUserCredential.mUserStatus = cursor.getInt(cursor.getColumnIndex("user_status"));
				}
				cursor.close();
			} 
		} catch (Exception e) {
			L.e("Exception--"+e.toString());
			tmpUserCredential = null;
		}
		return tmpUserCredential;
	}
	
	/**
	 * 更新 账号信息
	 * @param u
	 */
	private void updateAccount(AccountInfo u){
		try{
			// Delete-then-insert keeps at most one row. If the insert fails after the delete, no
			// account remains, getAccount returns null, and nothing reports it.
			contentResolver.delete(Uri.parse(ACCOUNT_CONTENT_URI+"/1"), null, null);    //删除之前的账号记录
	    	//更新数据库
	    	ContentValues values = new ContentValues();
			// _id is forced to 1 so that the _id=? query in getAccount finds this row.
			values.put("_id", 1);
			values.put("user_id", u.mUserId);
			values.put("user_name", u.mName);
			values.put("email", u.mEmail);
			values.put("phone", u.phone);
			values.put("token", u.mToken);
			values.put("register_time", u.mRegisterTime);
			values.put("activeStatus", u.activeStatus);
			values.put("last_visit", u.mLastVisit);
			values.put("user_type", u.mUserType);
			values.put("member_id", u.mMemberId);
			values.put("user_status", u.mUserStatus);
			
			contentResolver.insert(Uri.parse(ACCOUNT_CONTENT_URI+"/1"), values);
		}catch (Exception e) {
		}
	}
	
	/**
	 * Reads row _id 1 of the user provider the same way getAccount does. It returns null on an
	 * empty cursor or on any exception.
	 */
	public UserInfo getUserInfo(){
		UserInfo userInfo=null;
		try{
			Cursor cursor = contentResolver.query(Uri.parse(USER_CONTENT_URI), null, "_id=?", new String[]{"1"}, null);
			if(cursor!=null){
				cursor.moveToFirst();
				
				if(!cursor.isAfterLast()){
					userInfo = new UserInfo();
					userInfo.address = cursor.getString(cursor.getColumnIndex("address"));
					userInfo.age = cursor.getString(cursor.getColumnIndex("age"));
					userInfo.country = cursor.getString(cursor.getColumnIndex("country"));
					userInfo.gender = cursor.getInt(cursor.getColumnIndex("gender"));
					userInfo.headPortraitUrl = cursor.getString(cursor.getColumnIndex("headPortraitUrl"));
					userInfo.lastLoginTime = cursor.getString(cursor.getColumnIndex("lastLoginTime"));
					userInfo.phoneCountryCode = cursor.getString(cursor.getColumnIndex("phoneCountryCode"));
					userInfo.region = cursor.getString(cursor.getColumnIndex("region"));
					userInfo.smsCode = cursor.getString(cursor.getColumnIndex("smsCode"));

					userInfo.uid = cursor.getLong(cursor.getColumnIndex("uid"));
					userInfo.region = cursor.getString(cursor.getColumnIndex("region"));
					userInfo.smsCode = cursor.getString(cursor.getColumnIndex("smsCode"));
					userInfo.uid = cursor.getLong(cursor.getColumnIndex("uid"));
					userInfo.name = cursor.getString(cursor.getColumnIndex("name"));
					userInfo.headPortraitMd5 = cursor.getString(cursor.getColumnIndex("headPortraitMd5"));
					userInfo.modifyDate = cursor.getString(cursor.getColumnIndex("modifyDate"));
				}
				cursor.close();
			} 
		} catch (Exception e) {
			L.e("Exception--"+e.toString());
			userInfo = null;
		}
		return userInfo;		
	}
		
	/**
	 * Replaces the cached profile with the same delete-then-insert steps as updateAccount. An
	 * exception is only logged.
	 */
	private void updateUserInfo(UserInfo u){
		try{
			contentResolver.delete(Uri.parse(USER_CONTENT_URI+"/1"), null, null);    //删除之前的账号记录
	    	//更新数据库
	    	ContentValues values = new ContentValues();
			values.put("_id", 1);
			// phoneActivateStatus and emailActivateStatus have no column here, so getUserInfo
			// never returns them. They exist only in the object handed to the login caller.
			values.put("phoneCountryCode", u.phoneCountryCode);
			values.put("region", u.region);
			values.put("smsCode", u.smsCode);
			values.put("uid", u.uid);
			values.put("address", u.address);
			values.put("age", u.age);
			values.put("country", u.country);
			values.put("gender", u.gender);
			values.put("headPortraitUrl", u.headPortraitUrl);
			values.put("lastLoginTime", u.lastLoginTime);
			values.put("name", u.name);
			values.put("headPortraitMd5", u.headPortraitMd5);
			values.put("modifyDate", u.modifyDate);
			
			contentResolver.insert(Uri.parse(USER_CONTENT_URI+"/1"), values);
		}catch (Exception e) {
			L.e("Exception--" + e.toString());
		}
	}
	
	
	/**
	 * 上传用户头像
	 */
	public int uploadHeadPortrait(String filePath,HttpCallback callback){
		// Needs a stored account like updateInfo does. Without one it reports -8 to callback and
		// returns -1.
		AccountInfo accountInfo = getAccount();
		
		if(accountInfo==null){
			HttpResult result = new HttpResult();			
			result.mErrorNo = -8;
			callback.httpResult(result);
			return -1;
		}
		
		HttpParam param = new HttpParam();
						
		String path = "/userCenter/api";
		// filePath is attached as a file part named headPortrait, next to uid and the hashed
		// token.
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("uid", accountInfo.mUserId+"").addForm("mcd", "21014").setPath(path)
				.addParam("mcd", "21014")
				.addForm("token", Util.toMd5(accountInfo.mToken.getBytes()))
				.addFile("headPortrait", filePath)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							L.e(TAG,"headPortrait--"+content);
							
							
							if (content != null) {
								getUserInfo();
								
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// On success nothing in the cache is updated, so the stored
									// headPortraitUrl stays as it was.
									if(status != 1)
									{
										result.setStatus(status);
										result.mErrorNo = -5; 
									}
								} catch (JSONException e) {
									result.mErrorNo = EN_JSON_ERROR; 
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);
		return EN_OK;	
	}
	
	//获取图片验证码，key从响应头中读取
	public void genCaptcha(int model,HttpCallback callback){
		// Returns nothing, so the only outcome is the HttpResult. model is sent both as a form
		// field and as a query parameter.
		HttpParam param = new HttpParam();
		
		String path = "/userCenter/api";
		param.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.setPath(path)
					.addForm("model", model+"")
					.addForm("mcd", "21017")
					.addParam("mcd", "21017")
					.addParam("model", model+"")
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							// The captcha key comes in the response header named key, not in the
							// body. With the header present, the body is decoded into a bitmap,
							// and a null bitmap gives -9. Without the header, neither key nor
							// image is set and mErrorNo stays EN_OK.
							Header header = response.getFirstHeader("key");
							if(header!=null){
								String key = header.getValue();
								if(key!=null){
									result.setMessage(key);
								}
								
								Bitmap content = getBitmapContent(response);
								if(content!=null){
									result.setResultObject(content);
								}else{
									result.mErrorNo = -9;
								}
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(param);	
	}
	
	
	/**
	 * 重置密码，验证手机号和短信
	 * @param phone
	 * @param phoneCountryCode
	 * @param messageCode
	 */
	public void resetPwValidate(String phone,String phoneCountryCode,String messageCode,HttpCallback callback){
		// Checks phone and SMS code before a password reset. Like genCaptcha, it returns nothing.
		HttpParam mParam = new HttpParam();
		
		// Appending "" turns a null phoneCountryCode or messageCode into the text "null", and that
		// text is what is sent.
		mParam.setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
			.setPath("/userCenter/api").setMethod(2).addForm("phone", phone).addForm("mcd", "21019").addParam("mcd", "21019")
			.addForm("phoneCountryCode", phoneCountryCode+"").addForm("messageCode", messageCode+"").setResponseHandler(new HttpResponseHandler() {

				@Override
				public void handler(HttpResult result,
						CloseableHttpResponse response) {
					if (result.mErrorNo == EN_OK) {
						
						String content = getChunkedContent(response);
						L.e(TAG,"resetPwValidate--"+content);
						
						if (content != null) {
							try {
							
								JSONObject jb = new JSONObject(content);
								int status = jb.getInt("code");
								if(status == 1)
								{
									// data.code is passed on through setCode, as "" when absent. A
									// reply without data becomes EN_JSON_ERROR.
									String code = jb.getJSONObject("data").optString("code");
									result.setCode(code);
								}else{
									result.setStatus(status);
									result.mErrorNo = -5; 
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.mErrorNo = EN_JSON_ERROR;
							}
						} else {
							result.mErrorNo = EN_NULL_CONTENT; 
						}

					} else if(!Util.isConnected(mContext)){
						result.mErrorNo = EN_NO_NETWORK;//无网络
					}
				}

			}).setCallback(callback);
			mHttpHelper.addRequest(mParam);
	}
	
	
	
	
	/**
	 * 验证激活码有效性
	 */
	public int checkActiveCode(String uid, String code, HttpCallback callback) {
		// Checks an activation code for a uid passed in, not the cached one, so it works without a
		// stored account.
		HttpParam mParam = new HttpParam();

		mParam.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("uid", uid).addForm("mcd", "21018").setPath("/userCenter/api")
				.addParam("mcd", "21018").addForm("code", code + "").setResponseHandler(new HttpResponseHandler() {

					@Override
					public void handler(HttpResult result, CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {

							String content = getChunkedContent(response);
							L.e(TAG, "checkCode--" + content);

							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// The status is set before the test, so a successful reply
									// also carries status 1.
									result.setStatus(status);
									if (status != 1) {
										result.mErrorNo = -5;
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}

						} else if (!Util.isConnected(mContext)) {
							result.mErrorNo = EN_NO_NETWORK;// 无网络
						}
					}

				}).setCallback(callback);
		mHttpHelper.addRequest(mParam);
		return EN_OK;
	}
	
	
	/**
	 * 根据uid和短信验证码：验证短信验证码
	 */
	public int checkCode(String uid, String code, HttpCallback callback) {
		// Checks an SMS code for the given uid. Like checkActiveCode, it does not read the cache.
		HttpParam mParam = new HttpParam();

		mParam.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("uid", uid).addForm("mcd", "21020").setPath("/userCenter/api")
				.addParam("mcd", "21020").addForm("code", code + "").setResponseHandler(new HttpResponseHandler() {

					@Override
					public void handler(HttpResult result, CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {

							String content = getChunkedContent(response);
							L.e(TAG, "checkCode--" + content);

							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									if (status == 1) {
										// The key is read from the top level of the reply, not
										// from data, and is passed on as the message, "" when
										// absent.
										String key = jb.optString("key");
										result.setMessage(key);
									} else {
										result.setStatus(status);
										result.mErrorNo = -5;

									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}

						} else if (!Util.isConnected(mContext)) {
							result.mErrorNo = EN_NO_NETWORK;// 无网络
						}
					}

				}).setCallback(callback);
		mHttpHelper.addRequest(mParam);
		return EN_OK;
	}
	
	/**
	 * 修改密码
	 * 
	 */
	public int modifyPw(String uid, String pw, String key, HttpCallback callback) {
		// Changes a password using a uid and key passed in rather than the stored token, so no
		// login is needed.
		HttpParam mParam = new HttpParam();

		// key + "" sends the text "null" when key is null.
		mParam.setMethod(2).setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
				.addForm("uid", uid).addForm("mcd", "21021").setPath("/userCenter/api")
				.addParam("mcd", "21021").addForm("pw", pw).addForm("key", key + "")
				.setResponseHandler(new HttpResponseHandler() {

					@Override
					public void handler(HttpResult result, CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {

							String content = getChunkedContent(response);
							L.e(TAG, "modifyPw--" + content);

							if (content != null) {
								try {
									JSONObject jo = new JSONObject(content);
									int status = jo.getInt("code");
									if (status != 1) {
										result.setStatus(status);
										result.mErrorNo = -5;
									}
								} catch (JSONException e) {
									e.printStackTrace();
									result.mErrorNo = EN_JSON_ERROR;
								}
							} else {
								result.mErrorNo = EN_NULL_CONTENT;
							}

						} else if (!Util.isConnected(mContext)) {
							result.mErrorNo = EN_NO_NETWORK;// 无网络
						}
					}

				}).setCallback(callback);
		mHttpHelper.addRequest(mParam);
		return EN_OK;
	}

	
	
	/**
	 * 以邮箱注册后重新发送激活邮箱
	 * @param uid
	 */
	public int reSendActiveEmail(String uid,String email,String  username,String imgCode,String key,HttpCallback httpCallback){
		HttpParam httpParam = new HttpParam();
		// Sends uid, email, username and the captcha pair. Only the code field of the reply is
		// read, and 1 means success.
		httpParam.setMethod(2)
			.setScheme(Configuration.getServerScheme())
			.setHost(Configuration.getServerAddress())
			.setPort(Configuration.getServerPort())
			.addForm("email", email)
			.addForm("uid", uid)
			.addForm("mcd", "21023")
			.setPath("/userCenter/api")
			.addForm("username",username).addForm("imageCode",imgCode).addParam("mcd", "21023")
			.addForm("key",key)
			.setResponseHandler(new HttpResponseHandler() {
				
				@Override
				public void handler(HttpResult result, CloseableHttpResponse response) {
					if (result.mErrorNo == EN_OK) {
						
						String content = getChunkedContent(response);
						L.e(TAG,"reSendActiveEmail--"+content);
						
						if (content != null) {
							try {
								JSONObject jb = new JSONObject(content);
								int status = jb.getInt("code");
								// Any code other than 1 is reported as -5 with that code as
								// status.
								if(status != 1){
									result.setStatus(status);
									result.mErrorNo = -5;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								result.mErrorNo = EN_JSON_ERROR;
							}
						} else {
							result.mErrorNo = EN_NULL_CONTENT;
						}
					} else if(!Util.isConnected(mContext)){
						result.mErrorNo = EN_NO_NETWORK;//无网络
					}
				}
			}).setCallback(httpCallback);
		mHttpHelper.addRequest(httpParam);
		return EN_OK;
	}

	
	/**
	 * 重新获取短信，key从响应头中读取
	 * @param model
	 */
	public void reSendMessage(int model,HttpCallback callback){
		// The reply body is never read. Only the key header matters.
		HttpParam httpParam = new HttpParam();
		
		httpParam.setMethod(2)
				.setScheme(Configuration.getServerScheme())
				.setHost(Configuration.getServerAddress())
				.setPort(Configuration.getServerPort())
			
			.setPath("/userCenter/api")
				.addForm("model", model+"")
				.addForm("mcd", "21022")
				.addParam("mcd", "21022")
				.addParam("model", model+"")
			.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
										CloseableHttpResponse response) {
						if (result.mErrorNo == EN_OK) {
							// Without the key header, the message stays unset and mErrorNo stays
							// EN_OK, so callers should check for an empty message.
							Header header = response.getFirstHeader("key");
							if(header!=null){
								String key = header.getValue();
								if(key!=null){
									result.setMessage(key);
								}
							}
						} else if(!Util.isConnected(mContext)){
							result.mErrorNo = EN_NO_NETWORK;//无网络
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(httpParam);
		
	}
	/**********************************************
	 * @desc 用户退出或换号，清除存储的账号数据
	 * @return
	 */
	public void logout(){
		// Clears both cached rows, ignoring any exception. The AccountManager entry is left alone;
		// removeAccount handles that.
		try{
			//更新数据库
	    	contentResolver.delete(Uri.parse(ACCOUNT_CONTENT_URI+"/1"), null, null);
	    	contentResolver.delete(Uri.parse(USER_CONTENT_URI+"/1"), null, null);
	    } catch (Exception e) {
	    }
	}
	
	/**
	 * 添加用户账号：此时账号是登陆成功状态
	 * @param accountName
	 * @param password
	 * @param accountType
	 */
	public void addAccount(String accountName,String password,String accountType){
		// The Authenticator.isLogout flag is cleared before the system account is added.
		Authenticator.isLogout = false;
		AccountManager am = AccountManager.get(mContext);
		
		Account account = new Account(accountName, accountType);
		// addAccountExplicitly stores the password with the account and attaches no user data.
		// accountName should equal the name login caches as mName, because removeAccount rebuilds
		// the Account from that name.
		am.addAccountExplicitly(account, password, null);
		
	}
	
	/**
	 * 移除用户账号：此时是逻辑上登陆成功了的，而帐号系统上没有做出相应措施
	 */
	public void removeAccount(String accountType){
		// The flag is set before anything is removed, and it stays set even when no account is
		// cached.
		Authenticator.isLogout = true;
		// The cache must be read before logout, because logout deletes the row that holds mName.
		AccountInfo info = getAccount();
		if(info != null){
			AccountManager am = AccountManager.get(mContext);
			Account account = new Account(info.mName, accountType);
			// No callback or handler is given, so the removal result is not awaited. logout below
			// runs at once either way.
			am.removeAccount(account, null, null);
		}
		logout();//逻辑移除登录数据
	}
	
	/**
	 * 获取图片转化为bitmap
	 * @param url
	 * @param callback
	 */
	public void getPicture1(String url,HttpCallback callback){
		// Fetches the URL exactly as given, with no configured server, method or mcd.
		HttpParam httpParam = new HttpParam();
		httpParam.setURL(url).setResponseHandler(new HttpResponseHandler() {

			@Override
			public void handler(HttpResult result, CloseableHttpResponse response) {
				// The bitmap is set as the result object even when it is null, so callers must
				// check it.
				if(result.mErrorNo == EN_OK){
					Bitmap bm = getBitmapContent(response);
					result.setResultObject(bm);
				} else if(!Util.isConnected(mContext)){
					result.mErrorNo = EN_NO_NETWORK;//无网络
				}
			}
		})
		.setCallback(callback);
		mHttpHelper.addRequest(httpParam);
	}
	
	/**
	 * Returns false when no account is cached. The file name is the user id plus ".jpg_temp", so
	 * uid "42" gives 42.jpg_temp.
	 */
	public boolean copyPictureToSdCard(InputStream stream){
		
		AccountInfo info = this.getAccount();
		if(info == null){
			return false;
		}
		
		OutputStream out;
		// MODE_PRIVATE truncates an existing file, so each call replaces the previous copy for
		// that user.
		try {
			//写入应用内部存储
			out = mContext.openFileOutput(info.getmUserId()+".jpg_temp", Context.MODE_PRIVATE);
			byte[] buffer = new byte[4048];
			int count = 0;
			try {
				// Copies 4048-byte chunks until read returns 0 or -1. Both streams are closed
				// after a full copy and after a read or write error, so the caller's stream is
				// consumed either way.
				while((count=stream.read(buffer, 0, 4048))>0){
					out.write(buffer, 0, count);
				}
			} catch (IOException e) {
				e.printStackTrace();
				out.close();
				stream.close();
				return false;
			}
			out.close();
			stream.close();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reached when the output file cannot be opened or a close throws.
		return false;
	}
	/**
	 * 第三方登录
	 * @param id
	 * @param name
	 * @param picture   （头像链接）
	 * @param gendar
	 * @param age
	 * @param email
	 * @param local
	 * @param timezone
	 * @param updateTime
	 * @param verified
	 * @param channel
	 * @param clientIp
	 * @param accountType
	 * @param callback
	 */
	public void thirdLogin(final String id,String name,String picture,String gendar,String age,String email,String local,
		final int timezone,String updateTime,String verified,String channel, String clientIp, String accountType,
			HttpCallback callback){
		// Signs in with an external account's id and profile. It shares the caching path of login
		// but reports its outcome differently.
		HttpParam httpParam = new HttpParam();
		
		Log.e("UserAccountStore", "thridLogin id: "+id);
		
		if(channel != null)
				httpParam.addForm("channel",channel);
		
		// The external id is sent as uid. The form names gendar and update_time are sent exactly
		// as spelled, and channel only when non-null.
		httpParam.setMethod(2)
			.setScheme(Configuration.getServerScheme())
			.setHost(Configuration.getServerAddress())
			.setPort(Configuration.getServerPort())
			.addParam("mcd", "21028")
				.setPath("/userCenter/api")
				.addForm("mcd", "21028")
				.addForm("uid", id)
				.addForm("name", name)
				.addForm("picture", picture)
				.addForm("gendar", gendar)
				.addForm("age", age)
				.addForm("email", email)
				.addForm("local", local)
				.addForm("timezone", timezone+"")
				.addForm("update_time", updateTime)
				.addForm("verified", verified)
				.addForm("clientIp", clientIp)
				.addForm("accountType", accountType)
				.setResponseHandler(new HttpResponseHandler() {
					@Override
					public void handler(HttpResult result,
							CloseableHttpResponse response) {
						Log.e("UserAccountStore", "thridLogin result: "+result.mErrorNo);
						if (result.mErrorNo == EN_OK) {
							String content = getChunkedContent(response);
							// the response carries the session token, so only its presence is logged
							Log.e("UserAccountStore", "thridLogin content: "+(content == null ? "null" : "received"));
							if (content != null) {
								try {
									JSONObject jb = new JSONObject(content);
									int status = jb.getInt("code");
									// Unlike the other handlers, this one reports through
									// setStatus only. It sets EN_OK on success, the server code
									// otherwise, or EN_JSON_ERROR, EN_NULL_CONTENT or
									// EN_NO_NETWORK, and never writes mErrorNo.
									if (status == 1) {
										JSONObject data = jb.getJSONObject("data");
										
										AccountInfo accountInfo = new AccountInfo();
										accountInfo.mUserId = data.optLong("uid")+"";
										accountInfo.mName = data.optString("username");
										accountInfo.mToken = data.optString("token");
										accountInfo.mEmail = data.optString("email", "");
										accountInfo.phone = data.optString("phone");
										accountInfo.mRegisterTime = data.optLong("registerDate")+"";
										
										UserInfo userInfo = new UserInfo();
										
										userInfo.uid = data.optLong("uid");
										userInfo.name = data.optString("username");
										userInfo.gender = data.optInt("gender");
										userInfo.headPortraitUrl = data.optString("headPortraitUrl");
										userInfo.age = data.optString("birthdate");
										userInfo.country = data.optString("country");
										userInfo.phoneActivateStatus = data.optString("phoneActivateStatus");
										userInfo.emailActivateStatus = data.optString("emailActivateStatus");
										// The last login time is read from lastLoginDate here,
										// while login reads lastLoginTime.
										userInfo.lastLoginTime = data.optString("lastLoginDate");
										userInfo.phoneCountryCode = data.optString("phoneCountryCode");
										userInfo.region = data.optString("region");
										
										// activeStatus, smsCode and the account's type, member and
										// visit fields are not filled in, so those cached values
										// drop to their defaults when the rows are replaced.
										updateAccount(accountInfo);
										updateUserInfo(userInfo);
										
				    					// The UserInfo is stored but, unlike in login, it is not
				    					// handed to the caller as a result object.
				    					result.setStatus(EN_OK);
									}else
										result.setStatus(status);
								} catch (JSONException e) {
									e.printStackTrace();
									result.setStatus(EN_JSON_ERROR);
								}
							} else {
								result.setStatus(EN_NULL_CONTENT);
							}
						} else if(!Util.isConnected(mContext)) {
							result.setStatus(EN_NO_NETWORK);
						}
					}
				}).setCallback(callback);
		mHttpHelper.addRequest(httpParam);
	}

}
