/*
 * Records System.nanoTime once at class initialization; elapsedNanos returns nanoseconds since
 * then, so readings start near zero.
 */
package app.time;

public abstract class MonotonicClock implements TimeSource {

    public static final int kind = 0;

    public static final long startNanos;

    static {
        long run = System.nanoTime();
        startNanos = run;
    }

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }
}
