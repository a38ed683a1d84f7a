/*
 * Singleton SharedHolder, shared by all callers through INSTANCE.
 */
package app.util5;

public final class SharedInstance implements SharedHolder {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
