/*
 * Serves a cached response body from a disk-cache snapshot. The constructor wraps the snapshot's
 * source at index 1 in a SnapshotForwardingSource and buffers it, so closing the body's source
 * also closes the snapshot. Length and type come from header strings captured when the body is
 * built.
 */
package app.net.cache;

import kotlin.text.Regex;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.cache.DiskLruCache;

import app.drawable.DrawableUtils;
import app.io.BufferedByteSource;
import app.io.BufferedByteSourceImpl;
import app.io.ByteSource;
import app.io.Streams;

public final class CacheResponseBody extends HttpResponseBody {

    public final DiskLruCache.Snapshot snapshot;
    public final String contentTypeHeader;
    public final String contentLengthHeader;
    public final BufferedByteSourceImpl bufferedSource;

    public CacheResponseBody(DiskLruCache.Snapshot snapshot, String contentTypeHeader, String contentLengthHeader) {
        this.snapshot = snapshot;
        this.contentTypeHeader = contentTypeHeader;
        this.contentLengthHeader = contentLengthHeader;
        ByteSource source = snapshot.getSource(1);
        this.bufferedSource = Streams.buffer(new SnapshotForwardingSource(source, this));
    }

    @Override
    public final long contentLength() {
        String str = this.contentLengthHeader;
        if (str != null) {
            // Unparseable text falls back to -1, the same as a missing header; for example "512"
            // gives 512 and "abc" gives -1.
            return _UtilCommonKt.toLongOrDefault(str, -1L);
        }
        return -1L;
    }

    @Override
    public final ContentType contentType() {
        String str = this.contentTypeHeader;
        if (str != null) {
            Regex regex = ContentType.TYPE_PATTERN;
            return DrawableUtils.parseContentType(str);
        }
        return null;
    }

    @Override
    public final BufferedByteSource source() {
        // Every call returns the same buffered source, so a later read continues where an earlier
        // one stopped.
        return this.bufferedSource;
    }
}
