/*
 * Supplies one shared Callback instance; the class adds no members of its own.
 */
package app.compose;

public final class DefaultCallback implements Callback {

    public static final DefaultCallback INSTANCE = new DefaultCallback();

}
