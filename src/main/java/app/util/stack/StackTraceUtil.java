/*
 * Provides one shared empty StackTraceElement array for callers to reuse.
 */
package app.util.stack;

public abstract class StackTraceUtil {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
