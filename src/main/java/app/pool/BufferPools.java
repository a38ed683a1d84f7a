/*
 * Shared static pool of 4096-byte arrays: type 0, constructed with 128.
 */
package app.pool;

public abstract class BufferPools {
    public static final SharedBufferPool bufferPool = new SharedBufferPool(128, 0);
}
