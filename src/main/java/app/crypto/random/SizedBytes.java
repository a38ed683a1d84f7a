/*
 * Pairs an encoded byte array with a separate integer size; EngineFactory takes it as input.
 */
package app.crypto.random;

public interface SizedBytes {
    byte[] getEncoded();

    int getSize();
}
