/*
 * Builds the encrypted envelope for an account request. generateReq serializes the request to JSON
 * with an added signTime and encrypts it with AES-CBC under the session key and IV from
 * RequestParams. It then wraps that key and IV with the server's RSA public key and signs the
 * ciphertext when a secure store exists. The returned CommReq carries the Base64 ciphertext, the
 * wrapped key, the key id, the time and the signature.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.transsion.security.api.hap.CryptoManagerLite;

import hyperion.hap.ICryptoManager;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import account.AccountApi;
import app.util2.AndroidUtils;
import request.RequestParams;

public class CommReq implements Serializable {

    public String keyId;

    public String data;
    /**
     * Device time in milliseconds plus the offset saved under key_time_diff.
     */
    public long signTime;

    public String requestKey;
    public String requestSign;

    /**
     * req must serialize to a JSON object, because getAsJsonObject throws IllegalStateException
     * for arrays and primitives. RSA and key-factory failures propagate to the caller. AES
     * failures are rethrown as RuntimeException that carries only the message.
     */
    public static Object generateReq(Context context, RequestParams requestParams, Object req) throws Exception {
        Gson gson = new Gson();

        CommReq req1 = new CommReq();

        long currentTimeMillis = System.currentTimeMillis();
        // With no offset stored, the default of 0 leaves the local time unchanged.
        req1.signTime = currentTimeMillis + context.getApplicationContext().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).getLong("key_time_diff", 0);

        // The request object is turned into a JSON tree so signTime can be added as a
        // string field inside the encrypted body.
        JsonObject map = gson.toJsonTree(req).getAsJsonObject();
        map.addProperty("signTime", String.valueOf(req1.signTime));

        String reqJson = gson.toJson(map);

        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] bdata = reqJson.getBytes();

        byte[] key = requestParams.key;
        byte[] iv = requestParams.iv;

        // AES/CBC encryption of the request body with the session key and iv
        byte[] encrypt;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesCipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encrypt = aesCipher.doFinal(bdata);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
        // DEFAULT flags break the text into lines, unlike the NO_WRAP used for requestKey and
        // requestSign.
        req1.data = encrypt != null ? Base64.encodeToString(encrypt, Base64.DEFAULT) : null;

        // The RSA-wrapped block is the key followed by the iv, so its first key.length bytes are
        // the key. For example, a 16-byte key and a 16-byte iv give 32 bytes.
        byte[] message = new byte[key.length + iv.length];
        System.arraycopy(key, 0, message, 0, key.length);
        System.arraycopy(iv, 0, message, key.length, iv.length);


        String requestKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC591VlH9xM+TZYuWM4WZnxKYryc6xrGWco+jDFRfMNyLmET3bcEPnaCkZNcuVxjFvofiXfN4yNXFFY7iSysLzZ5GdnvAwYne8ONRxJuX2ixvMYduBhaPj2AAfEHZ6H3yo2kV6q8CX3CGzmLkz8pDPia9wmafjXSxObaPFgOEF0GwIDAQAB";
        // The server named by the app's settings may have its own key.
        byte[] publicKeyBytes = Base64.decode(AndroidUtils.accountServerKey(requestKeyStr).getBytes(), Base64.DEFAULT);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

        // PKCS1 padding limits the input to the modulus size minus 11 bytes, so key and iv
        // together must fit within that.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] requestKey = cipher.doFinal(message);

        req1.requestKey = Base64.encodeToString(requestKey, Base64.NO_WRAP);

        // Passed to sign as the alias of the signing key.
        String userId = "signatureAlias";
        req1.keyId = AccountApi.instance.getKeyId(context);

        String requestSign = "";
        // Without a secure store, or when sign returns null, requestSign stays empty. The
        // signature covers the raw AES ciphertext, not its Base64 text.
        if (AccountApi.instance.secureStore != null) {
            ICryptoManager cryptoManager = CryptoManagerLite.Companion.getInstance(context.getApplicationContext(), false);
            byte[] sign = cryptoManager.sign(userId, encrypt);
            if (sign != null) {
                requestSign = Base64.encodeToString(sign, Base64.NO_WRAP);
            }
        }
        req1.requestSign = requestSign;

        return req1;
    }
}
