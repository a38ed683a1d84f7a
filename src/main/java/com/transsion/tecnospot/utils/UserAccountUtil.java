/*
 * Reads and removes the signed-in user's records through the ContentResolver. Both tables are
 * addressed only by row _id 1: getAccount maps that row of the account URI into an AccountInfo,
 * getUserInfo maps that row of the user URI into a UserInfo, and logout deletes both rows. The
 * getters return null when the query gives no cursor, when the row is absent, or when any
 * exception occurs.
 */
package com.transsion.tecnospot.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.velsatec.misdk.utils.L;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.model.beans.AccountInfo;
import com.transsion.tecnospot.model.beans.UserInfo;

public class UserAccountUtil {
	/** 获取本地数据库中的 account **/
	public static AccountInfo getAccount() {
		try {
			ContentResolver resolver = MyApp.getGlobalContext().getContentResolver();
			// Only the row with _id 1 is queried; a null cursor falls through to the final return
			// null.
			Cursor cursor = resolver.query(Uri.parse(BrandConstants.ACCOUNT_CONTENT_URI), null, "_id=?", new String[] { "1" }, null);

			if (cursor != null) {
				// On an empty cursor moveToFirst leaves it after the last row, so the isAfterLast
				// check leaves accountInfo null.
				cursor.moveToFirst();
				AccountInfo accountInfo = null;
				if (!cursor.isAfterLast()) {
					accountInfo = new AccountInfo();
					// Each named column must exist in the provider's result; a failing read is
					// caught below and null is returned.
					accountInfo.mUserId = cursor.getString(cursor.getColumnIndex("user_id"));
					accountInfo.mName = cursor.getString(cursor.getColumnIndex("user_name"));
					accountInfo.mEmail = cursor.getString(cursor.getColumnIndex("email"));
					accountInfo.phone = cursor.getString(cursor.getColumnIndex("phone"));
					accountInfo.mToken = cursor.getString(cursor.getColumnIndex("token"));
					accountInfo.mRegisterTime = cursor.getString(cursor.getColumnIndex("register_time"));
					// activeStatus, user_type and user_status are read as ints; the rest are
					// strings.
					accountInfo.activeStatus = cursor.getInt(cursor.getColumnIndex("activeStatus"));
					accountInfo.mLastVisit = cursor.getString(cursor.getColumnIndex("last_visit"));
					accountInfo.mUserType = cursor.getInt(cursor.getColumnIndex("user_type"));
					accountInfo.mMemberId = cursor.getString(cursor.getColumnIndex("member_id"));
					accountInfo.mUserStatus = cursor.getInt(cursor.getColumnIndex("user_status"));
				}
				// All fields are copied before the cursor is closed, so the returned object does
				// not depend on it.
				cursor.close();
				return accountInfo;
			}

		} catch (Exception e) {
			L.e("Exception--" + e.toString());
		}
		return null;
	}

	/** 用户登出 **/
	public static void logout() {
		try {
			// Deletes the same _id 1 row by appending "/1" to each URI: the account row first,
			// then the user row.
			MyApp.getGlobalContext().getContentResolver().delete(Uri.parse(BrandConstants.ACCOUNT_CONTENT_URI + "/" + "1"), null, null);
			MyApp.getGlobalContext().getContentResolver().delete(Uri.parse(BrandConstants.USER_CONTENT_URI + "/" + "1"), null, null);
		} catch (Exception ignored) {
		}
	}

	/** 从本地数据库中获取登录用户的 基础信息 **/
	public static UserInfo getUserInfo() {
		try {
			ContentResolver resolver = MyApp.getGlobalContext().getContentResolver();
			// Same lookup as getAccount, against USER_CONTENT_URI.
			Cursor cursor = resolver.query(Uri.parse(BrandConstants.USER_CONTENT_URI), null, "_id=?", new String[] { "1" }, null);

			if (cursor != null) {
				cursor.moveToFirst();
				UserInfo userInfo = null;
				if (!cursor.isAfterLast()) {
					userInfo = new UserInfo();
					userInfo.address = cursor.getString(cursor.getColumnIndex("address"));
					userInfo.age = cursor.getString(cursor.getColumnIndex("age"));
					userInfo.country = cursor.getString(cursor.getColumnIndex("country"));
					// gender is read as an int and uid as a long; the other fields are strings.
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
				return userInfo;
			}
		} catch (Exception e) {
			L.e("Exception--" + e.toString());
		}
		// Reached on a null cursor or after a caught exception.
		return null;
	}
}
