/*
 * Key-value storage for byte arrays, strings and files, with separate persist variants of the
 * string calls. Keys are listed and removed by type. The default methods fix type 2 as the persist
 * set and type 1 as the secure set, so callers need not pass the numbers.
 */
package hyperion.hap;

import java.util.List;

public interface IStoreManager {
    byte[] loadByteArray(String key);

    List<String> getKeys(int type);

    String loadString(String key);

    String loadStringPersist(String key);

    void loadFile(String key, String path);

    void remove(String key, int type);

    void saveByteArray(String key, byte[] data);

    void saveString(String key, String value);

    void saveStringPersist(String key, String value);

    void saveFile(String key, String path);

    default List<String> getPersistKeys() {
        return getKeys(2);
    }

    default List<String> getSecureKeys() {
        return getKeys(1);
    }

    default void removePersistKey(String key) {
        remove(key, 2);
    }

    default void removeSecureKey(String key) {
        remove(key, 1);
    }
}
