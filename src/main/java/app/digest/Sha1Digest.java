/*
 * SHA-1 built on BlockDigest. processWord packs big-endian words into schedule, and every 16th
 * word triggers processBlock. processBlock expands the words to 80, runs four groups of 20 rounds
 * and adds the result into A1..E1. processLength puts the 64-bit message length into words 14 and
 * 15. writeDigest finishes, writes the five chaining words and resets; a() and g() clone or copy
 * complete state.
 */
package app.digest;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class Sha1Digest
extends BlockDigest {
    /**
     * Starting chaining values, loaded by reset().
     */
    private static final int A = 1732584193;
    private static final int B = -271733879;
    private static final int C = -1732584194;
    private static final int D = 271733878;
    private static final int E = -1009589776;
    /**
     * Per-group round constants: Y1 is used for rounds 0-19 through Y4 for rounds 60-79.
     */
    private static final int Y1 = 1518500249;
    private static final int Y2 = 1859775393;
    private static final int Y3 = -1894007588;
    private static final int Y4 = -899497514;
    /**
     * 80 entries: 16 message words plus 64 expanded ones. Allocated by the no-argument
     * constructor and by a(), not by the copy constructor.
     */
    public int[] schedule;
    /**
     * Number of message words stored for the current block, 0..15; reaching 16 runs processBlock,
     * which sets it back to 0.
     */
    public int wordIndex;
    public int A1;
    public int B1;
    public int C1;
    public int D1;
    public int E1;

    public Sha1Digest() {
        // The array must exist before reset(), because reset() zeroes every entry.
        this.schedule = new int[80];
        this.reset();
    }


    /**
     * Leaves A1..E1 zero and schedule unset; a() supplies both straight after.
     */
    public Sha1Digest(BlockDigest blockDigest) {
        super(blockDigest);
    }

    
    /**
     * Copies all 80 entries, so this.schedule must already be allocated with at least that length.
     */
    public final void copyState(Sha1Digest sha1Digest) {
        this.A1 = sha1Digest.A1;
        this.B1 = sha1Digest.B1;
        this.C1 = sha1Digest.C1;
        this.D1 = sha1Digest.D1;
        this.E1 = sha1Digest.E1;
        System.arraycopy(sha1Digest.schedule, 0, this.schedule, 0, sha1Digest.schedule.length);
        this.wordIndex = sha1Digest.wordIndex;
    }

    @Override
    public org.bouncycastle.util.d_2 a() {
        // The order matters: copy buffer and counters, allocate the array, then copy chaining
        // state and words.
        Sha1Digest object = new Sha1Digest(this);
        object.schedule = new int[80];
        object.copyState(this);
        return object;
    }

    @Override
    public void processWord(int offset, byte[] input) {
        int[] words = this.schedule;
        int index = this.wordIndex;
        // Masking with 255 stops sign extension; bytes 01 02 03 04 become 0x01020304.
        words[index] = (input[offset] & 255) << 24 | (input[offset + 1] & 255) << 16 | (input[offset + 2] & 255) << 8 | input[offset + 3] & 255;
        this.wordIndex = index + 1;
        if (this.wordIndex == 16) {
            this.processBlock();
        }
    }

    @Override
    public void processBlock() {
        int[] x = this.schedule;
        // expand the 16 message words to 80
        for (int t = 16; t < 80; t++) {
            // Each expanded word is the XOR of four earlier words, rotated left by 1.
            int w = x[t - 3] ^ x[t - 8] ^ x[t - 14] ^ x[t - 16];
            x[t] = w >>> 31 | w << 1;
        }
        int a = this.A1;
        int b = this.B1;
        int c = this.C1;
        int d = this.D1;
        int e = this.E1;
        // Each loop pass performs five rounds and advances idx by 5, so four passes consume 20
        // words. The roles of a..e rotate through t1..t3, so after five rounds the names line up
        // again and no shuffling is needed. The shifts >>> 2 | << 30 are the rotate-by-30 applied
        // to the second register.
        int idx = 0;
        // rounds 0-19
        for (int round = 0; round < 4; round++) {
            // The first term is the choice function (b & c | ~b & d) plus a rotated left by 5.
            int t1 = a_2.B((b & c | ~b & d) + (a << 5 | a >>> 27), x[idx], Y1, e);
            int b30 = b >>> 2 | b << 30;
            int t2 = a_2.B((a & b30 | ~a & c) + (t1 << 5 | t1 >>> 27), x[idx + 1], Y1, d);
            int a30 = a >>> 2 | a << 30;
            int t3 = a_2.B((t1 & a30 | ~t1 & b30) + (t2 << 5 | t2 >>> 27), x[idx + 2], Y1, c);
            e = t1 >>> 2 | t1 << 30;
            int next = idx + 4;
            b = a_2.B((t2 & e | ~t2 & a30) + (t3 << 5 | t3 >>> 27), x[idx + 3], Y1, b30);
            d = t2 >>> 2 | t2 << 30;
            idx += 5;
            a = a_2.B((t3 & d | ~t3 & e) + (b << 5 | b >>> 27), x[next], Y1, a30);
            c = t3 >>> 2 | t3 << 30;
        }
        // rounds 20-39
        for (int round = 0; round < 4; round++) {
            // Rounds 20-39 use parity, b ^ c ^ d, in place of choice.
            int t1 = a_2.B((a << 5 | a >>> 27) + (b ^ c ^ d), x[idx], Y2, e);
            int b30 = b >>> 2 | b << 30;
            int t2 = a_2.B((t1 << 5 | t1 >>> 27) + (a ^ b30 ^ c), x[idx + 1], Y2, d);
            int a30 = a >>> 2 | a << 30;
            int t3 = a_2.B((t2 << 5 | t2 >>> 27) + (t1 ^ a30 ^ b30), x[idx + 2], Y2, c);
            e = t1 >>> 2 | t1 << 30;
            int next = idx + 4;
            b = a_2.B((t3 << 5 | t3 >>> 27) + (t2 ^ e ^ a30), x[idx + 3], Y2, b30);
            d = t2 >>> 2 | t2 << 30;
            idx += 5;
            a = a_2.B((b << 5 | b >>> 27) + (t3 ^ d ^ e), x[next], Y2, a30);
            c = t3 >>> 2 | t3 << 30;
        }
        // rounds 40-59
        for (int round = 0; round < 4; round++) {
            // Majority function, written as ((c | d) & b | c & d).
            int t1 = a_2.B(((c | d) & b | c & d) + (a << 5 | a >>> 27), x[idx], Y3, e);
            int b30 = b >>> 2 | b << 30;
            int t2 = a_2.B(((b30 | c) & a | b30 & c) + (t1 << 5 | t1 >>> 27), x[idx + 1], Y3, d);
            int a30 = a >>> 2 | a << 30;
            int t3 = a_2.B(((a30 | b30) & t1 | a30 & b30) + (t2 << 5 | t2 >>> 27), x[idx + 2], Y3, c);
            e = t1 >>> 2 | t1 << 30;
            int next = idx + 4;
            b = a_2.B(((e | a30) & t2 | e & a30) + (t3 << 5 | t3 >>> 27), x[idx + 3], Y3, b30);
            d = t2 >>> 2 | t2 << 30;
            idx += 5;
            a = a_2.B(((d | e) & t3 | d & e) + (b << 5 | b >>> 27), x[next], Y3, a30);
            c = t3 >>> 2 | t3 << 30;
        }
        // rounds 60-79
        for (int round = 0; round <= 3; round++) {
            // Same parity form as rounds 20-39, but with constant Y4.
            int t1 = a_2.B((a << 5 | a >>> 27) + (b ^ c ^ d), x[idx], Y4, e);
            int b30 = b >>> 2 | b << 30;
            int t2 = a_2.B((t1 << 5 | t1 >>> 27) + (a ^ b30 ^ c), x[idx + 1], Y4, d);
            int a30 = a >>> 2 | a << 30;
            int t3 = a_2.B((t2 << 5 | t2 >>> 27) + (t1 ^ a30 ^ b30), x[idx + 2], Y4, c);
            e = t1 >>> 2 | t1 << 30;
            int next = idx + 4;
            b = a_2.B((t3 << 5 | t3 >>> 27) + (t2 ^ e ^ a30), x[idx + 3], Y4, b30);
            d = t2 >>> 2 | t2 << 30;
            idx += 5;
            a = a_2.B((b << 5 | b >>> 27) + (t3 ^ d ^ e), x[next], Y4, a30);
            c = t3 >>> 2 | t3 << 30;
        }
        // int addition wraps modulo 2^32, as the algorithm needs.
        this.A1 += a;
        this.B1 += b;
        this.C1 += c;
        this.D1 += d;
        this.E1 += e;
        // Only words 0-15 are cleared; the next expansion overwrites 16-79 anyway.
        this.wordIndex = 0;
        for (int i = 0; i < 16; i++) {
            x[i] = 0;
        }
    }

    @Override
    public void processLength(long bitLength) {
        // With 15 words stored, the two length words would not fit, so a zero-padded block is
        // processed first. After 56 bytes, padding makes wordIndex 15, which costs an extra block.
        // After 55 bytes, 0x80 completes word 14, and the length fits in the same block.
        if (this.wordIndex > 14) {
            this.processBlock();
        }
        // High 32 bits go in word 14 and low bits in word 15.
        this.schedule[14] = (int)(bitLength >>> 32);
        this.schedule[15] = (int)bitLength;
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-1";
    }

    @Override
    public int getDigestSize() {
        return 20;
    }
    @Override
    public int writeDigest(int outOffset, byte[] out) {
        this.finish();
        // Writes 20 bytes from outOffset onward, so out needs room up to outOffset + 19.
        org.bouncycastle.util.c_2.n(this.A1, outOffset, out);
        org.bouncycastle.util.c_2.n(this.B1, outOffset + 4, out);
        org.bouncycastle.util.c_2.n(this.C1, outOffset + 8, out);
        org.bouncycastle.util.c_2.n(this.D1, outOffset + 12, out);
        org.bouncycastle.util.c_2.n(this.E1, outOffset + 16, out);
        // Resetting afterward lets the instance hash a new message; a second call does not return
        // the same digest.
        this.reset();
        return 20;
    }

    @Override
    public void reset() {
        super.reset();
        this.A1 = A;
        this.B1 = B;
        this.C1 = C;
        this.D1 = D;
        this.E1 = E;
        this.wordIndex = 0;
        for (int i = 0; i != this.schedule.length; ++i) {
            this.schedule[i] = 0;
        }
    }

    @Override
    public void g(org.bouncycastle.util.d_2 other) {
        // other must be a Sha1Digest, or the cast throws ClassCastException.
        Sha1Digest sha1Digest = (Sha1Digest)other;
        super.copyFrom(sha1Digest);
        this.copyState(sha1Digest);
    }
}
