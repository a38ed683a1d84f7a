/*
 * Accepts a current position, a buffered position and an enabled flag from player controls.
 */
package app.listeners;

public interface PlaybackPositionSink {
    void setPosition(long position);

    void setBufferedPosition(long position);

    void setEnabled(boolean enabled);
}
