package sj;

/** Told when the list item at a position comes into sight (true) or leaves it (false). */
public interface ExposureListener {
    void onExposureChanged(boolean isVisibleToUser, int position);
}
