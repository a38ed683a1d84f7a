/*
 * Interface whose only member is the constant t, bound to j_2.a.
 */
package androidx.window.layout;

public interface k {
    j_2 t = j_2.a;
}
