package app.media.drm;

/** Shared instance whose callback does nothing. */
public final class NoOpListener {
    /**
     * Single shared instance; onEvent does nothing, so any caller can use it.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();

    public final void onEvent() {
    }
}
