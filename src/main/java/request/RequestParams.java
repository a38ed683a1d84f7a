package request;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The one-time AES key and iv of one account request: the request body is encrypted with them
 * (CommReq.generateReq), and the response's data decrypted with the same pair. requestId, when
 * set, is the verifyId the response must echo.
 */
public final class RequestParams {

    private static final SecureRandom RANDOM = new SecureRandom();

    public final byte[] key = new byte[16];
    public final byte[] iv = new byte[16];
    public String requestId;

    public RequestParams() {
        RANDOM.nextBytes(key);
        RANDOM.nextBytes(iv);
    }

    /** AES/CBC/PKCS5 decryption with this key and iv. */
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
