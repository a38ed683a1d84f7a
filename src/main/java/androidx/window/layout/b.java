/*
 * Wraps a label string; the two shared instances carry the labels NONE and FULL, and toString
 * returns the label as given.
 */
package androidx.window.layout;

public final class b {
    public final String a;
    public static final b b = new b("NONE");
    public static final b c = new b("FULL");

    public b(String a) {
        this.a = a;
    }

    public String toString() {
        return this.a;
    }
}
