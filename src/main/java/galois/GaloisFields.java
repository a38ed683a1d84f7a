/*
 * Holds shared prime fields and builds extensions of GF(2) from a list of polynomial exponents
 * after checking the list's shape.
 */
package galois;

import java.math.BigInteger;

public abstract class GaloisFields {
    public static final PrimeField gf2Field = new PrimeField(BigInteger.valueOf(2));
    public static final PrimeField gf3Field = new PrimeField(BigInteger.valueOf(3));

    public static ExtensionField createExtensionField(int[] polynomialExponents) {
        // Exponent 0 must come first, so the polynomial has a constant term; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        if (polynomialExponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }
        for (int i = 1; i < polynomialExponents.length; ++i) {
            // Exponents must be strictly increasing: {0, 1, 3} passes as x^3 + x + 1, while {0, 2,
            // 2} or {0, 3, 1} throw.
            if (polynomialExponents[i] <= polynomialExponents[i - 1]) {
                throw new IllegalArgumentException("Polynomial exponents must be montonically increasing");
            }
        }
        Polynomial irreducible = new Polynomial(polynomialExponents);
        PrimeField baseField = GaloisFields.gf2Field;
        return new ExtensionField(baseField, irreducible);
    }
}
