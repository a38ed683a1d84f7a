package app.spot.core.callback;

/** Asked to open the options of the post at a list position (see fewer, report). */
public interface ShowDialogCallback {
    void onShowDialog(int position, String type);
}
