/*
 * Op that writes a constant value of a given width and ignores the text.
 */
package bitstream;

import bitdata.BitBuffer;

public final class FixedBits extends Op {

    public final short value;
    public final short bitCount;

    public FixedBits(Op prev, int value, int bitCount) {
        super(prev);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void write(BitBuffer res, byte[] text) {
        res.append(value, bitCount);
    }

    @Override
    public final String toString() {
        // Setting the bit above bitCount keeps the leading zeros until substring(1) drops it. For
        // example, value 5 in 4 bits prints <0101>.
        int val = (1 << bitCount) | (((1 << bitCount) - 1) & value);
        return '<' + Integer.toBinaryString(val).substring(1) + '>';
    }
}
