package app.common.core.listener;

/** A tap on a row's follow button: the row, and whether it is followed now. */
public interface OnFollowClickListener {
    void onFollowClick(int position, boolean follow);
}
