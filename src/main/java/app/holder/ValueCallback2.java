/*
 * Callback contract that receives a single untyped value of any kind.
 */
package app.holder;

public interface ValueCallback2 {
    void accept(Object value);
}
