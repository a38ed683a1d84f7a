/*
 * Shares a single zero-length StackTraceElement array for reuse by callers.
 */
package app.util.trace;

public abstract class StackTraceHolder
{
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
