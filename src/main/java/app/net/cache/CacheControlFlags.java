/*
 * Mutable holder of cache-control switches; every flag starts false and maxAgeSeconds starts at
 * -1.
 */
package app.net.cache;

public final class CacheControlFlags {

    public boolean noStore;
    public boolean noCache;
    public int maxAgeSeconds;
    public boolean mustRevalidate;
    public boolean onlyIfCached;
    public boolean isPrivate;

    public CacheControlFlags() {
        this.maxAgeSeconds = -1;
    }
}
