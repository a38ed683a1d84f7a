package core.spot.app.bridge;

/** The way the user chose to share: 0 Facebook, 1 Twitter, 2 WhatsApp. */
public interface ShareListener {
    void onShare(int position);
}
