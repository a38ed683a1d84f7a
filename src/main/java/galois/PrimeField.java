/*
 * Represents a prime field by its modulus: its degree is always 1 and its characteristic is the
 * modulus itself. Two instances are equal when their moduli are equal under BigInteger.equals, so
 * GF(2) built twice still compares equal.
 */
package galois;

import java.math.BigInteger;

public final class PrimeField implements FiniteField {
    public final BigInteger modulus;

    public PrimeField(BigInteger p) {
        this.modulus = p;
    }

    @Override
    public final int degree() {
        return 1;
    }

    @Override
    public final BigInteger characteristic() {
        return this.modulus;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrimeField)) {
            return false;
        }
        PrimeField that = (PrimeField)o;
        return this.modulus.equals(that.modulus);
    }

    @Override
    public final int hashCode() {
        return this.modulus.hashCode();
    }
}
