/*
 * Abstract base for field elements. Subclasses supply the arithmetic and a BigInteger view, and
 * this class builds derived operations on them: fused multiply-add and multiply-subtract, repeated
 * squaring, byte encoding, and tests for parity, zero and one. A static helper picks a wNAF window
 * for a point from its curve's size and registers a precomputation on that curve. The kind code
 * set at construction affects only toString, where kind 2 prints hexadecimal.
 */
package math.ec;

import java.math.BigInteger;

import org.bouncycastle.util.BigIntegers;

import wnaf.WnafPrecompCallback;

public abstract class FieldElement implements FieldOps {
    /**
     * Bit-length bounds used by precomputeWnaf; each bound the size reaches adds one to the window
     * count.
     */
    public static final int[] thresholds = {13, 41, 121, 337, 897, 2305};
    public final int kind;

    public FieldElement(int kind) {
        this.kind = kind;
    }

    // Picks a wNAF window width from the curve's bit size and stores it on the point.
    public static void precomputeWnaf(Point2 point) {
        Curve curve = point.curve;
        if (curve == null) {
            return;
        }
        BigInteger order = curve.order;
        int windowSize = 0;
        // Uses the bit length of the group order when it is known, otherwise the curve's bit
        // length plus one.
        int baseWindow = order == null ? curve.getBitLength() + 1 : order.bitLength();
        // Counts the bounds that are not above baseWindow, giving 0 to 6. For example, a 256-bit
        // order passes 13, 41 and 121 but not 337, so windowSize is 3.
        while (windowSize < 6 && baseWindow >= thresholds[windowSize]) {
            windowSize++;
        }
        // Example: windowSize 3 gives max(2, min(16, 5)) = 5, and adding 3 gives 8. The results
        // range from 5 (windowSize 0) to 11 (windowSize 6), so the outer limit of 16 is never
        // reached.
        int window = Math.min(16, Math.max(2, Math.min(16, windowSize + 2)) + 3);
        curve.setPrecompute(point, "bc_wnaf", new WnafPrecompCallback((byte) 0, window));
    }

    public abstract FieldElement add(FieldElement value);

    public abstract FieldElement derive();

    public int bitLength2() {
        return toBigInteger().bitLength();
    }

    public byte[] toByteArray() {
        // Pads the unsigned value to the byte length of the field, e.g. a 255-bit field gives (255
        // + 7) / 8 = 32 bytes with leading zeros.
        return BigIntegers.asUnsignedByteArray((getFieldSize() + 7) / 8, toBigInteger());
    }

    public abstract int getDegree();

    public abstract FieldElement divide(FieldElement value);

    public boolean isOdd() {
        return toBigInteger().testBit(0);
    }

    public boolean isOne() {
        // For a non-negative value, a bit length of 1 means the value is exactly 1.
        return bitLength2() == 1;
    }

    public boolean isZero() {
        return toBigInteger().signum() == 0;
    }

    public abstract FieldElement invert();

    public abstract FieldElement multiply(FieldElement value);

    public FieldElement mulAdd(FieldElement value, FieldElement value2, FieldElement value3) {
        // Computes this*value + value2*value3 using the subclass's multiply and add; mulSub below
        // does the same with subtract.
        return multiply(value).add(value2.multiply(value3));
    }

    public FieldElement mulSub(FieldElement value, FieldElement value2, FieldElement value3) {
        return multiply(value).subtract(value2.multiply(value3));
    }

    public abstract FieldElement negate();

    public abstract Point2 getPoint(int index);

    public abstract FieldElement sqrt();

    public abstract FieldElement square();

    public FieldElement squareAdd(FieldElement value, FieldElement value2) {
        return square().add(value.multiply(value2));
    }

    public FieldElement squareN(int count) {
        // A count of 0 returns this unchanged; a count of 3 squares three times, giving this to
        // the 8th power.
        FieldElement result = this;
        for (int i = 0; i < count; i++) {
            result = result.square();
        }
        return result;
    }

    public abstract FieldElement subtract(FieldElement value);

    public abstract BigInteger toBigInteger();

    public abstract int getFieldSize();

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                return toBigInteger().toString(16);
            default:
                return super.toString();
        }
    }
}
