/*
 * Plain mutable holder whose count, enabled and title start as 0, false and null.
 */
package app.drawing.model;

public final class ItemState {
    public int count;
    public boolean enabled;
    public String title;
}
