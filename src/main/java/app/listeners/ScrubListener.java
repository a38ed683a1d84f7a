package app.listeners;

// Receives scrubbing events from a time bar.
public interface ScrubListener {
    void onScrubStart(long position);

    void onScrubMove(long position);

    void onScrubStop(boolean canceled);
}
