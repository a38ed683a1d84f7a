package app.media.drm;

/** Mutable holder for a single session reference. */
public final class DrmSessionReference {

    /**
     * Holds one session reference with no synchronization; it may be null and can be reassigned.
     */
    public Object session;
}
