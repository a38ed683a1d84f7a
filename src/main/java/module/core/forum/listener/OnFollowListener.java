package module.core.forum.listener;

/** Hears a tap on a board's follow button: the row, and whether the board is followed already. */
public interface OnFollowListener {
    void onFollow(int position, boolean isUnFollow);
}
