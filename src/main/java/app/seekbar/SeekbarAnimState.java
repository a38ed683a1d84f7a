/*
 * Plain holder of a start value, four start edges and a weak owner reference.
 */
package app.seekbar;

import java.lang.ref.WeakReference;

public final class SeekbarAnimState {

    public WeakReference ownerRef;
    public float startValue;
    public int startLeft;
    public int startBottom;
    public int startTop;
    public int startRight;

}
