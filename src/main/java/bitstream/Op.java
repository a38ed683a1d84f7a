package bitstream;

import bitdata.BitBuffer;

/** Immutable op chain entry; each entry links to its predecessor. */
public abstract class Op {
    public final Op prev;
    public Op(Op prev) { this.prev = prev; }
    public abstract void write(BitBuffer res, byte[] text);
    public static final FixedBits EMPTY = new FixedBits(null, 0, 0);
}
