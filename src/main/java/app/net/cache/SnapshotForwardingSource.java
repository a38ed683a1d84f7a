/*
 * Forwards reads to a snapshot's source; close first closes the owning body's disk-cache snapshot,
 * then the delegate.
 */
package app.net.cache;

import app.io.ByteSource;
import app.io.DelegatingSource;

public final class SnapshotForwardingSource extends DelegatingSource {

    public final CacheResponseBody body;

    public SnapshotForwardingSource(ByteSource delegate, CacheResponseBody responseBody) {
        this.body = responseBody;
        super(delegate);
    }

    @Override
    public final void close() {
        this.body.snapshot.close();
        super.close();
    }
}
