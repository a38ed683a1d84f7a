package app.media.drm;

/**
 * Abstract base class for {@link DrmSessionManager} implementations.
 */
public abstract class AbstractDrmSessionManager implements DrmSessionManager {

}
