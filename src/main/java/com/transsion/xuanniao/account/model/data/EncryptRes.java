package com.transsion.xuanniao.account.model.data;

import android.text.TextUtils;
import android.util.Base64;

import com.facebook.appevents.cloudbridge.d_2;
import com.google.gson.Gson;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import request.RequestParams;

/**
 * Encrypted response: Base64 responseData plus its signature responseSign.
 */
public class EncryptRes implements Serializable {


    public String responseSign;
    public String responseData;

    /**
     * Decrypts with the same RequestParams used for the request. Returns "" when requestParams is
     * null or decoding or decryption fails. new String uses the default charset.
     */
    public String dataJson(RequestParams requestParams) {
        String result = "";
        if (requestParams != null) {
            try {
                byte[] decrypt = requestParams.decrypt(Base64.decode(responseData.getBytes(), Base64.DEFAULT));
                result = new String(decrypt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * The SHA-256 digest is taken over the decoded bytes, not the Base64 text. Returns false when
     * either field is empty or any step throws.
     */
    public boolean checkSign() {
        boolean ok = false;
        if (!TextUtils.isEmpty(responseData) && !TextUtils.isEmpty(responseSign)) {
            try {
                byte[] dataBytes = Base64.decode(responseData.getBytes(), Base64.DEFAULT);

                byte[] digest = null;
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    messageDigest.update(dataBytes);
                    digest =  messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                ok = d_2.c(responseSign, digest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ok;
    }


    /**
     * Returns false only when the payload carries a non-empty verifyId that differs from
     * xuanniaoId. Empty dataJson or a missing verifyId returns true.
     */
    public boolean isSafe(String dataJson, String xuanniaoId) {
        if (!TextUtils.isEmpty(dataJson)) {
            Gson gson = new Gson();
            BaseEncryptRes res = gson.fromJson(dataJson, BaseEncryptRes.class);
            if (!TextUtils.isEmpty(res.verifyId)) {
                boolean equals = TextUtils.equals(res.verifyId, xuanniaoId);
                return equals;
            }
        }

        return true;
    }
}
