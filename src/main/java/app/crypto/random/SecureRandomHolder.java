/*
 * Keeps one SecureRandom, stored as given in a final field that never changes.
 */
package app.crypto.random;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public final SecureRandom random;

    public SecureRandomHolder(SecureRandom secureRandom) {
        this.random = secureRandom;
    }
}
