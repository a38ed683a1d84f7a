/*
 * Runs one disk-cache write: the constructor opens the editor's sink at index 1, the index
 * CacheResponseBody later reads, and callers write through a CacheCommitSink over it. The done
 * flag, guarded by the cache's monitor, lets only one of abort or that sink's close finish the
 * edit.
 */
package app.net.cache;

import java.io.IOException;

import okhttp3.internal._UtilCommonKt;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.DiskLruCache;

import app.io.ByteSink;

public final class CacheEditRequest implements CacheRequest {
    public boolean done;
    public final ByteSink cacheSink;
    public final DiskLruCache.Editor editor;
    public final HttpCache cache;
    public final CacheCommitSink bodySink;

    public CacheEditRequest(HttpCache cache, DiskLruCache.Editor editor) {
        this.cache = cache;
        this.editor = editor;
        ByteSink newSink = editor.newSink(1);
        this.cacheSink = newSink;
        this.bodySink = new CacheCommitSink(cache, this, newSink);
    }

    @Override
    public final void abort() {
        synchronized (this.cache) {
            if (this.done) {
                return;
            }
            this.done = true;
        }
        // Closing the raw sink rather than bodySink avoids a commit; an IOException from
        // editor.abort is ignored.
        _UtilCommonKt.closeQuietly(this.cacheSink);
        try {
            this.editor.abort();
        } catch (IOException ignored) {
        }
    }

    @Override
    public final ByteSink body() {
        return this.bodySink;
    }
}
