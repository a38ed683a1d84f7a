/*
 * Wraps a cache edit's body sink so that closing it finishes the edit; the entry's done flag,
 * checked under the cache's monitor, lets only the first of close or abort act.
 */
package app.net.cache;

import app.io.ByteSink;
import app.io.DelegatingSink;

public final class CacheCommitSink extends DelegatingSink {

    public final HttpCache cache;
    public final CacheEditRequest entry;

    public CacheCommitSink(HttpCache cache, CacheEditRequest entry, ByteSink delegate) {
        this.cache = cache;
        this.entry = entry;
        super(delegate);
    }

    @Override
    public final void close() {
        try {
            HttpCache cache = this.cache;
            CacheEditRequest cacheEditRequest = this.entry;
            synchronized (cache) {
                // A repeat close, or a close after abort, returns without closing the delegate or
                // committing.
                if (!cacheEditRequest.done) {
                    cacheEditRequest.done = true;
                } else {
                    return;
                }
            }
            // The delegate is closed first, so the body is flushed before the editor commits.
            super.close();
            this.entry.editor.commit();
        } catch (Throwable thrown) {
            rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
