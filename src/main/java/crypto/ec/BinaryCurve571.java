/*
 * Defines a binary elliptic curve over a 571-bit field with coefficient a = 1, coefficient b from
 * a fixed hex constant, a fixed group order and cofactor 2. Its points and field elements are
 * built from BinaryField571Element values, it supports only coordinate system 6, and it packs
 * point coordinates into flat word tables for LookupTable571. The coefficient constants are static
 * and shared by every instance, while each instance owns its own point at infinity.
 */
package crypto.ec;

import app.codec.HexUtil;

import java.math.BigInteger;

import math.ec.AbstractBinaryCurve;
import math.ec.Curve;
import math.ec.FieldElement;
import math.ec.FieldOps;
import math.ec.Point2;
import math.ec.Point2Impl;

public final class BinaryCurve571 extends AbstractBinaryCurve {
    public static final BinaryField571Element doubledElement;
    public static final BinaryField571Element hexElement = new BinaryField571Element(new BigInteger(1, HexUtil.decode("02F40E7E2221F295DE297117B7F3D62F5C6A97FFCB8CEFF1CD6BA8CE4A9A18AD84FFABBD8EFA59332BE7AD6756A66E294AFD185A78FF12AA520E4DE739BACA0C7FFEFF7F2955727A")));
    public static final FieldElement[] basePoints = {new BinaryField571Element(FieldOps.ONE)};
    /**
     * The point at infinity has null coordinates and is created per instance, so getInfinity
     * returns one shared object for each curve.
     */
    public final Point2Impl infinity = new Point2Impl(this, null, null, 18);

    static {
        BinaryField571Element binaryField571Element = hexElement;
        // This static block runs after hexElement's initializer because it comes later in source
        // order. Moving it above that field would call sqrt on null.
        doubledElement = (BinaryField571Element) binaryField571Element.sqrt();
    }

    public BinaryCurve571() {
        super(571, 2, 5, 10);
        BigInteger one = BigInteger.valueOf(1L);
        this.coefficientA = new BinaryField571Element(one);
        this.coefficientB = hexElement;
        this.order = new BigInteger(1, HexUtil.decode("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE661CE18FF55987308059B186823851EC7DD9CA1161DE93D5174D66E8382E9BB2FE84E47"));
        // The group order above is combined with a cofactor of 2 and coefficient a = 1.
        // Coefficient b is hexElement.
        this.cofactor = BigInteger.valueOf(2L);
        // Must agree with supportsCoordinateSystem, which accepts only 6.
        this.coordinateSystem = 6;
    }

    @Override
    public final Curve cloneCurve() {
        // Returns a new curve rather than a copy. The constructor rebuilds the same constants, so
        // the result is equivalent.
        return new BinaryCurve571();
    }

    @Override
    public final FieldElement createLookupTable(Point2[] points, int count) {
        // Each point takes 18 longs: 9 words for x, then 9 for y, because 571 bits need 9 64-bit
        // words. E.g. count 3 gives 54 longs, with the second point's x at 18..26 and its y at
        // 27..35.
        long[] table = new long[count * 18];
        int offset = 0;
        for (int index = 0; index < count; index++) {
            Point2 point = points[index];
            System.arraycopy(((BinaryField571Element) point.x).words, 0, table, offset, 9);
            System.arraycopy(((BinaryField571Element) point.y).words, 0, table, offset + 9, 9);
            offset += 18;
        }
        return new LookupTable571(this, count, table, 1);
    }

    @Override
    public final Point2 createRawPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        // The coordinates are wrapped as given, with no check that they lie on the curve.
        return new Point2Impl(this, fieldElement, fieldElement2, 18);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new BinaryField571Element(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 571;
    }

    @Override
    public final Point2 getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }
}
