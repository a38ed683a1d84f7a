/*
 * Models a field extension as a base field plus a defining polynomial, given as a sorted list of
 * exponents. Its degree is the polynomial's degree times the base field's degree, and its
 * characteristic is that of the base field. Equality and hashing use both parts.
 */
package galois;

import java.math.BigInteger;

public final class ExtensionField implements FiniteField {
    public final FiniteField baseField;
    public final Polynomial polynomial;

    public ExtensionField(FiniteField baseField, Polynomial irreducible) {
        this.baseField = baseField;
        this.polynomial = irreducible;
    }

    @Override
    public final int degree() {
        int baseDegree = this.baseField.degree();
        int[] exponents = this.polynomial.exponents;
        // The last exponent is the largest only because GaloisFields checks that the list is
        // strictly increasing. For example, exponents {0, 1, 4} over GF(2) give 4 × 1 = 4, and an
        // empty array would throw here.
        return exponents[exponents.length - 1] * baseDegree;
    }

    @Override
    public final BigInteger characteristic() {
        return this.baseField.characteristic();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtensionField)) {
            return false;
        }
        ExtensionField that = (ExtensionField)o;
        return this.baseField.equals(that.baseField) && this.polynomial.equals(that.polynomial);
    }

    @Override
    public final int hashCode() {
        // Rotating the polynomial hash by 16 bits keeps two equal halves from cancelling in the
        // XOR.
        return this.baseField.hashCode() ^ Integer.rotateLeft(this.polynomial.hashCode(), 16);
    }
}
