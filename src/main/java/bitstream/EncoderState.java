package bitstream;

/**
 * One candidate encoder state; immutable, {@link #advance} / {@link #closeRun} /
 * {@link #switchMode} / {@link #emitRunLength} return successor states. Carries an
 * immutable op chain.
 */
public final class EncoderState {

    public static final EncoderState INITIAL = new EncoderState(Op.EMPTY, 0, 0, 0);

    public final Op op;
    public final int mode;
    public final int length;
    public final int bits;
    public final int lengthBits;   // extra bit-cost of the current run's length header, used by costFits

    public EncoderState(Op op, int mode, int length, int bits) {
        this.op = op;
        this.mode = mode;
        this.length = length;
        this.bits = bits;
        this.lengthBits = (length > 62) ? 21 : (length > 31) ? 20 : (length > 0) ? 10 : 0;
    }

    /** Append a byte to the current run. If run hits 2078 bytes, flush automatically. */
    public final EncoderState advance(int i) {
        Op o = op;
        int m = mode;
        int b = bits;
        // leave mode 4 or 2 for mode 0 first
        if (m == 4 || m == 2) {
            int rec = ModeTables.COSTS[m][0];
            int rb = rec >> 16;
            o = new FixedBits(o, rec & 0xFFFF, rb);
            b += rb;
            m = 0;
        }
        int n = length;
        int extra = (n == 0 || n == 31) ? 18 : (n == 62 ? 9 : 8);
        EncoderState st = new EncoderState(o, m, n + 1, b + extra);
        if (st.length == 2078) st = st.closeRun(i + 1);
        return st;
    }

    /** Close the current run by emitting its byte-range op ending before {@code end}. */
    public final EncoderState closeRun(int end) {
        if (length == 0) return this;
        Op o = op;
        int start = end - length;
        o = new ByteRangeOp(o, start, length);
        return new EncoderState(o, mode, 0, bits);
    }

    /** Whether this state, moved to {@code s}'s mode and run, costs no more bits than {@code s}. */
    public final boolean costFits(EncoderState s) {
        int cost = ModeTables.COSTS[mode][s.mode] >> 16;
        int total = bits + cost;
        if (length < s.length) {
            total += (s.lengthBits - lengthBits);
        } else if (length > s.length && s.length > 0) {
            total += 10;
        }
        return total <= s.bits;
    }

    public final EncoderState switchMode(int m, int codingBits) {
        int b = bits;
        Op o = op;
        if (m != mode) {
            int cost = ModeTables.COSTS[mode][m];
            int costBits = cost >> 16;
            o = new FixedBits(o, cost & 0xFFFF, costBits);
            b += costBits;
        }
        int modeIndBits = (m == 2) ? 4 : 5;
        o = new FixedBits(o, codingBits, modeIndBits);
        b += modeIndBits;
        return new EncoderState(o, m, 0, b);
    }

    /** Returns a fresh state at the same mode with a code from {@link ModeTables#CODES} and a 5-bit value appended. */
    public final EncoderState emitRunLength(int rlBits, int rlLength) {
        int m = mode;
        int codeBits = (m == 2) ? 4 : 5;
        int cb = ModeTables.CODES[m][rlBits];
        Op o = op;
        o = new FixedBits(o, cb, codeBits);
        o = new FixedBits(o, rlLength, 5);
        return new EncoderState(o, m, 0, bits + codeBits + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.NAMES[mode], bits, length);
    }
}
