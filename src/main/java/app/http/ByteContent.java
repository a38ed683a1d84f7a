package app.http;

/**
 * HTTP content fully prepared in memory.
 */
public abstract class ByteContent extends ContentMeta {
    /**
     * Whole body as one array; nothing is streamed.
     */
    public abstract byte[] asBytes();
}
