/*
 * Common view of a finite field: its degree over the prime field and its characteristic.
 */
package galois;

import java.math.BigInteger;

public interface FiniteField {
    int degree();
    BigInteger characteristic();
}
