/*
 * Op that writes a slice of the text as raw 8-bit bytes, preceded by the header value 31 in 5 bits
 * and a length field.
 */
package bitstream;

import bitdata.BitBuffer;

public final class ByteRangeOp extends Op {

    public final int start;
    public final int length;

    public ByteRangeOp(Op prev, int start, int length) {
        super(prev);
        this.start = start;
        this.length = length;
    }

    @Override
    public final void write(BitBuffer res, byte[] text) {
        for (int i = 0; i < length; i++) {
            // Runs of up to 62 bytes are split into two blocks with 5-bit lengths. Length 40
            // writes 31, 31, then 31 bytes, then 31, 9, then 9 bytes. Runs longer than 62 get one
            // header carrying length minus 31 in 16 bits.
            if (i == 0 || (i == 31 && length <= 62)) {
                res.append(31, 5);
                if (length > 62) {
                    res.append(length - 31, 16); // 16-bit length of block
                } else {
                    // length up to 62
                    if (i == 0) {
                        res.append(Math.min(length, 31), 5); // 5-bit length of block
                    } else {
                        res.append(length - 31, 5); // 5-bit length of block
                    }
                }
            }
            res.append(text[start + i], 8);
        }
    }

    @Override
    public final String toString() {
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
