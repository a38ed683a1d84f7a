/*
 * Represents a polynomial by the exponents of its nonzero terms and compares polynomials by array
 * contents.
 */
package galois;

import java.util.Arrays;

public final class Polynomial {
    public final int[] exponents;

    public Polynomial(int[] exponents) {
        // The copy keeps later edits to the caller's array out of this polynomial; a null array
        // throws here.
        this.exponents = exponents.clone();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Polynomial)) {
            return false;
        }
        Polynomial that = (Polynomial)o;
        return Arrays.equals(this.exponents, that.exponents);
    }

    @Override
    public final int hashCode() {
        // The hash is based on contents, so equal exponent arrays give equal hashes, matching
        // equals.
        return org.bouncycastle.util.Arrays.hashCode(this.exponents);
    }
}
