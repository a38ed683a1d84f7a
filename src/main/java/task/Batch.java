/*
 * Mutable holder for a named batch with a count, label and untyped item list.
 */
package task;

import java.util.ArrayList;

public final class Batch {
    public int count;
    public ArrayList items;
    public String label;
    public String name;

    public Batch(String str) {
        this.name = str;
    }

    public Batch() {
    }
}
