/*
 * Wraps an encrypted server response made of a Base64 payload and a Base64 signature. checkSign
 * hashes the decoded payload with SHA-256 and verifies the signature over that digest with the
 * server's RSA key. dataJson decrypts the payload with the session's RequestParams, and isSafe
 * compares the verifyId in the decrypted JSON with an expected account id. Apart from checkSign
 * calling verifySignature, none of the methods calls another.
 */
package com.transsion.xuanniao.account.model.data;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import request.RequestParams;

public class EncryptRes implements Serializable {


    public String responseSign;
    public String responseData;

    /**
     * Returns the decrypted payload as text in the platform charset, or an empty string when
     * requestParams is null. A missing payload or a failed decryption also gives an empty string,
     * because the exception is caught.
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
     * The signature is checked against the 32-byte SHA-256 digest of the decoded payload, not the
     * payload itself, so MD5withRSA hashes that digest again. Returns false when either field is
     * empty or anything throws.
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

                ok = verifySignature(responseSign, digest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ok;
    }


    /**
     * Returns false only when the JSON carries a non-empty verifyId that differs from xuanniaoId;
     * empty input or no verifyId gives true. Example: verifyId abc against xuanniaoId abd gives
     * false.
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

    /** Verifies the server's MD5withRSA signature (Base64) over content with its public key. */
    public static boolean verifySignature(String strSign, byte[] content) {
        try {
            // Given the same built-in key string that CommReq encrypts with, so request wrapping
            // and response checks use the same public key for a given server.
            String publicKey = app.util2.AndroidUtils.accountServerKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB");

            //  Public key needs to be base-64 decoded, and save it as a byte array
            byte[] keyBytes = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);

            // Generate public key format
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

            // Verify
            // "MD5withRSA" As the introduction of RSA algorithm + MD5 digest algorithm, it is necessary to select the corresponding algorithm during signature verification
            Signature signature = Signature.getInstance("MD5withRSA");
            signature.initVerify(pubKey);
            signature.update(content);

            // Start signature verification
            boolean result = signature.verify(Base64.decode(strSign.getBytes(), Base64.DEFAULT));
            // Logs every verification result at error level.
            android.util.Log.e("PalmSDK", "检查签名结果:" + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
