/*
 * Gson maps the JSON key "code" onto the single field. An absent key leaves it null.
 */
package com.transsion.palmsdk.data;

import com.google.gson.annotations.SerializedName;

public class PalmSdkAuthCodeInfo {
	@SerializedName("code")
	public String code;
}
