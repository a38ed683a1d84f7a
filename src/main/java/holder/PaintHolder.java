package holder;

/**
 * The account SDK's model handle that a screen's presenter keeps; type names the screen
 * (5: the security centre and its emergency contact).
 */
public final class PaintHolder {
    public final int type;

    public PaintHolder(int type) {
        this.type = type;
    }
}
