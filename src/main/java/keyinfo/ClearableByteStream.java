/*
 * A ByteArrayOutputStream whose whole internal buffer can be zeroed in place, so written bytes
 * need not linger in memory.
 */
package keyinfo;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class ClearableByteStream extends ByteArrayOutputStream {
    public final void clearBuffer() {
        // Zeroes the full capacity, not just the written count. count is left unchanged, so a
        // later toByteArray returns zeros of the old length.
        Arrays.fill(this.buf, (byte) 0);
    }
}
