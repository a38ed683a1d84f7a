package listener;

/** Told which reason the user picked for a post: the post's list position and the reason's key. */
public interface OnReasonSelectListener {
    void onSelect(int index, String content);
}
