package listener;

/** Told that the item at a list position is gone (deleted, blocked or reported away). */
public interface OnDeleteListener {
    void onDelete(int position);
}
