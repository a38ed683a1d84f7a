package hyperion.hap;

import java.util.List;

/** The device's key store for the SDK: keys by alias, and encrypting, signing and verifying with them. */
public interface ICryptoManager {
    List<String> aliases();

    byte[] decrypt(String alias, byte[] encrypted);

    byte[] encrypt(String alias, byte[] plain);

    byte[] exportKey(String alias);

    void generateKey(String alias, int keyLength);

    byte[] getImportKeyAAD(int keyLength);

    void importKey(String alias, int keyLength, String algorithm, byte[] encryptedKey, byte[] wrappedKey,
                   byte[] wrappedKeyIv, byte[] wrappedKeyTag, byte[] aad);

    void removeKey(String alias);

    byte[] sign(String alias, byte[] data);

    void updateKey(String alias, int keyLength);

    boolean verify(String alias, byte[] data, byte[] signature);
}
