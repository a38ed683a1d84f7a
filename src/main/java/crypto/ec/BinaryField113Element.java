/*
 * Represents an element of a 113-bit binary field, stored as two longs with words[0] holding the
 * low 64 bits and words[1] the rest, and implements field arithmetic on them. Addition is
 * word-wise XOR, and negation and subtraction reduce to their additive counterparts. Products and
 * squares are formed in four-word buffers through BinaryArithmetic and reduced back to two words.
 * Inversion follows a fixed chain of squarings and multiplications, and square root uses bit
 * interleaving and shifts. Results are new elements, except where the value is unchanged: negate,
 * and squareN with a count below 1.
 */
package crypto.ec;

import app.cloud.CloudDataQuery;
import app.util2.AndroidUtils;

import java.math.BigInteger;

import math.ec.AbstractBinaryFieldElement;
import math.ec.FieldElement;

import org.bouncycastle.util.c_2;

public final class BinaryField113Element extends AbstractBinaryFieldElement {
    /**
     * The array-taking constructor doesn't copy this, so every result array below is freshly
     * allocated and never shared.
     */
    public final long[] words;

    public BinaryField113Element(BigInteger bigInteger) {
        super(2);
        // Rejects null, negatives and values wider than 113 bits. 2^113 − 1 fits, while 2^113
        // (bitLength 114) throws.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 113) {
            throw new IllegalArgumentException("x value invalid for SecT113FieldElement");
        }
        this.words = CloudDataQuery.bigIntegerToWords(113, bigInteger);
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        long[] other = ((BinaryField113Element) fieldElement).words;
        long[] own = this.words;
        // Addition in characteristic 2 is bitwise XOR with no carries, and the sum of two 113-bit
        // values stays within 113 bits, so no reduction is needed.
        return new BinaryField113Element(new long[]{own[0] ^ other[0], other[1] ^ own[1]});
    }

    @Override
    public final FieldElement negate() {
        // Every element is its own additive inverse, since x + x = 0.
        return this;
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        // Dividing by zero throws IllegalStateException from invert.
        return multiply(fieldElement.invert());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BinaryField113Element)) {
            return false;
        }
        long[] other = ((BinaryField113Element) obj).words;
        // Compares only the two words, so two elements are equal exactly when their bit patterns
        // match. hashCode is also derived from the words alone.
        for (int i = 1; i >= 0; i--) {
            if (this.words[i] != other[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getFieldSize() {
        return 113;
    }

    @Override
    public final int hashCode() {
        return c_2.i(2, this.words) ^ 113009;
    }

    @Override
    public final FieldElement invert() {
        long[] own = this.words;
        int i = 0;
        // Zero has no inverse: when both words are 0, the loop reaches 2 and the call throws.
        while (i < 2 && own[i] == 0) {
            i++;
        }
        if (i >= 2) {
            throw new IllegalStateException();
        }
        long[] result = new long[2];
        long[] first = new long[2];
        long[] second = new long[2];
        long[] wide = new long[4];
        // Computes x^(2^113 − 2), which equals x^−1 because x^(2^113 − 1) = 1 for any nonzero x.
        // The steps build x^(2^k − 1) for k = 2, 3, 6, 7, 14, 28, 56 and 112 by squaring earlier
        // powers and multiplying them together; e.g. x^7 squared 3 times is x^56, and times x^7
        // gives x^63. A final squaring gives the exponent 2^113 − 2.
        BinaryArithmetic.squareWide(own, wide);
        BinaryArithmetic.reduce(wide, first);
        BinaryArithmetic.multiply(first, own, first);
        long[] wide2 = new long[4];
        BinaryArithmetic.squareWide(first, wide2);
        BinaryArithmetic.reduce(wide2, first);
        BinaryArithmetic.multiply(first, own, first);
        BinaryArithmetic.squareN(first, second, 3);
        BinaryArithmetic.multiply(second, first, second);
        long[] wide3 = new long[4];
        BinaryArithmetic.squareWide(second, wide3);
        BinaryArithmetic.reduce(wide3, second);
        BinaryArithmetic.multiply(second, own, second);
        BinaryArithmetic.squareN(second, first, 7);
        BinaryArithmetic.multiply(first, second, first);
        BinaryArithmetic.squareN(first, second, 14);
        BinaryArithmetic.multiply(second, first, second);
        BinaryArithmetic.squareN(second, first, 28);
        BinaryArithmetic.multiply(first, second, first);
        BinaryArithmetic.squareN(first, second, 56);
        BinaryArithmetic.multiply(second, first, second);
        long[] wide4 = new long[4];
        BinaryArithmetic.squareWide(second, wide4);
        BinaryArithmetic.reduce(wide4, result);
        return new BinaryField113Element(result);
    }

    @Override
    public final boolean isOne() {
        long[] own = this.words;
        // The value 1 has only its lowest bit set, and that bit is in words[0].
        return own[0] == 1 && own[1] == 0;
    }

    @Override
    public final boolean isZero() {
        for (int i = 0; i < 2; i++) {
            if (this.words[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        long[] result = new long[2];
        BinaryArithmetic.multiply(this.words, ((BinaryField113Element) fieldElement).words, result);
        return new BinaryField113Element(result);
    }

    @Override
    public final FieldElement mulSub(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        // Subtraction equals addition in characteristic 2, so this also returns this·a + b·c.
        return mulAdd(fieldElement, fieldElement2, fieldElement3);
    }

    @Override
    public final FieldElement mulAdd(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        long[] firstWords = ((BinaryField113Element) fieldElement).words;
        long[] secondWords = ((BinaryField113Element) fieldElement2).words;
        long[] thirdWords = ((BinaryField113Element) fieldElement3).words;
        long[] sum = new long[4];
        long[] product = new long[4];
        // Both products stay unreduced in four-word buffers and are XORed before a single reduce,
        // giving this·a + b·c. sum starts at zero, so the first xorInto only copies the product.
        BinaryArithmetic.multiplyWide(this.words, firstWords, product);
        BinaryArithmetic.xorInto(sum, product, sum);
        long[] product2 = new long[4];
        BinaryArithmetic.multiplyWide(secondWords, thirdWords, product2);
        BinaryArithmetic.xorInto(sum, product2, sum);
        long[] result = new long[2];
        BinaryArithmetic.reduce(sum, result);
        return new BinaryField113Element(result);
    }

    @Override
    public final FieldElement twice() {
        // Doubling in characteristic 2 always yields zero.
        return new BinaryField113Element(new long[2]);
    }

    @Override
    public final FieldElement sqrt() {
        long[] own = this.words;
        long interleaved0 = AndroidUtils.interleaveLongBits(own[0]);
        long interleaved1 = AndroidUtils.interleaveLongBits(own[1]);
        // The masks 0xFFFFFFFF and its complement split each interleaved word into low and high
        // 32-bit halves. The low halves form the lower result word directly, and the high halves
        // enter the result through fixed shifts.
        long high = (interleaved0 >>> 32) | (interleaved1 & (-4294967296L));
        return new BinaryField113Element(new long[]{(high << 57) ^ ((interleaved0 & 4294967295L) | (interleaved1 << 32)) ^ (high << 5), (high >>> 59) ^ (high >>> 7)});
    }

    @Override
    public final FieldElement square() {
        long[] result = new long[2];
        long[] wide = new long[4];
        BinaryArithmetic.squareWide(this.words, wide);
        BinaryArithmetic.reduce(wide, result);
        return new BinaryField113Element(result);
    }

    @Override
    public final FieldElement squareAdd(FieldElement fieldElement, FieldElement fieldElement2) {
        long[] firstWords = ((BinaryField113Element) fieldElement).words;
        long[] secondWords = ((BinaryField113Element) fieldElement2).words;
        long[] sum = new long[4];
        long[] squared = new long[4];
        // Computes this² + a·b the same way as mulAdd: unreduced four-word terms are XORed, then
        // reduced once.
        BinaryArithmetic.squareWide(this.words, squared);
        BinaryArithmetic.xorInto(sum, squared, sum);
        long[] product = new long[4];
        BinaryArithmetic.multiplyWide(firstWords, secondWords, product);
        BinaryArithmetic.xorInto(sum, product, sum);
        long[] result = new long[2];
        BinaryArithmetic.reduce(sum, result);
        return new BinaryField113Element(result);
    }

    @Override
    public final FieldElement squareN(int i) {
        // A count below 1 returns this unchanged, so 0 and negative counts do nothing.
        if (i < 1) {
            return this;
        }
        long[] result = new long[2];
        BinaryArithmetic.squareN(this.words, result, i);
        return new BinaryField113Element(result);
    }

    @Override
    public final boolean isOdd() {
        return (this.words[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        // Sixteen bytes cover both words. Zero words are skipped because the buffer starts zeroed,
        // and the sign argument 1 keeps the result nonnegative.
        byte[] bytes = new byte[16];
        int i = 0;
        while (i < 2) {
            long word = this.words[i];
            if (word != 0) {
                c_2.r((1 - i) << 3, word, bytes);
            }
            i++;
        }
        return new BigInteger(1, bytes);
    }

    @Override
    public final FieldElement halfTrace() {
        long[] result = new long[2];
        long[] own = this.words;
        long[] wide = new long[4];
        result[0] = own[0];
        result[1] = own[1];
        // The loop runs for i = 1, 3, ..., 111, which is 56 times. Each pass squares twice and
        // adds x, so the result is x + x^4 + x^16 + ... + x^(4^56), a sum of 57 terms.
        for (int i = 1; i < 113; i += 2) {
            BinaryArithmetic.squareWide(result, wide);
            BinaryArithmetic.reduce(wide, result);
            BinaryArithmetic.squareWide(result, wide);
            BinaryArithmetic.reduce(wide, result);
            result[0] = result[0] ^ own[0];
            result[1] = result[1] ^ own[1];
        }
        return new BinaryField113Element(result);
    }

    @Override
    public final int getLowBit() {
        // Tests the same bit as isOdd, returned as 0 or 1.
        return ((int) this.words[0]) & 1;
    }

    /**
     * Keeps the given array as is, with no copy and no check of its length or bit range.
     */
    public BinaryField113Element(long[] words) {
        super(2);
        this.words = words;
    }
}
