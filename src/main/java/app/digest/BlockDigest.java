/*
 * Base for digests that take input as 4-byte words. It buffers bytes until a word is complete,
 * hands each whole word to processWord and counts the total bytes. finish() appends 0x80 and zero
 * bytes up to the next word boundary, then gives the bit length to processLength and calls
 * processBlock. Block and chaining state belong to the subclass.
 */
package app.digest;

import crypto.DigestFunction;

public abstract class BlockDigest
implements DigestFunction,
org.bouncycastle.util.d_2 {
    /**
     * Holds a partial word; bufferOffset stays in 0..3 between calls.
     */
    public final byte[] buffer = new byte[4];
    public int bufferOffset = 0;
    public long totalLength;

    public BlockDigest() {
    }

    public BlockDigest(BlockDigest blockDigest) {
        this.copyFrom(blockDigest);
    }

    /**
     * Copies only the buffered bytes and counters; a subclass must copy its own state as well.
     */
    public final void copyFrom(BlockDigest blockDigest) {
        System.arraycopy(blockDigest.buffer, 0, this.buffer, 0, blockDigest.buffer.length);
        this.bufferOffset = blockDigest.bufferOffset;
        this.totalLength = blockDigest.totalLength;
    }

    public abstract void processBlock();

    public abstract void processLength(long bitLength);

    public abstract void processWord(int offset, byte[] input);

    public void reset() {
        this.totalLength = 0L;
        this.bufferOffset = 0;
        for (int i = 0; i != this.buffer.length; ++i) {
            this.buffer[i] = 0;
        }
    }

    @Override
    public final void update(byte input) {
        byte[] words = this.buffer;
        int position = this.bufferOffset;
        this.bufferOffset = position + 1;
        words[position] = input;
        if (this.bufferOffset == this.buffer.length) {
            this.processWord(0, this.buffer);
            this.bufferOffset = 0;
        }
        ++this.totalLength;
    }

    @Override
    public final void updateRange(int offset, int length, byte[] input) {
        // A negative length is treated as zero, so nothing is hashed.
        int count = Math.max(0, length);
        int position = 0;
        byte[] words = this.buffer;
        // complete a partially filled word first
        if (this.bufferOffset != 0) {
            // If the input runs out before the word fills, the bytes stay buffered with
            // bufferOffset still below 4.
            while (position < count) {
                words[this.bufferOffset++] = input[position++ + offset];
                if (this.bufferOffset == 4) {
                    this.processWord(0, words);
                    this.bufferOffset = 0;
                    break;
                }
            }
        }
        // whole words straight from the input
        int limit = (count - position & ~3) + position;
        for (; position < limit; position += 4) {
            this.processWord(offset + position, input);
        }
        // keep the remaining bytes for the next call
        for (; position < count; position++) {
            words[this.bufferOffset++] = input[position + offset];
        }
        this.totalLength += (long) count;
    }

    public final void finish() {
        // Computed before padding, because update() below also increments totalLength.
        long bitLength = this.totalLength << 3;
        // pad with 0x80, then zeros until the word is complete
        boolean padded = false;
        // The first byte is 0x80, followed by zeros until the word closes. With 5 bytes hashed,
        // bufferOffset is 1, so 0x80 goes to slot 1 and zeros to slots 2 and 3. With bufferOffset
        // 3, the 0x80 alone completes the word.
        do {
            byte by = (byte) (padded ? 0 : -128);
            this.update(by);
            if (this.bufferOffset == 0) break;
            padded = true;
        } while (true);
        this.processLength(bitLength);
        this.processBlock();
    }
}
