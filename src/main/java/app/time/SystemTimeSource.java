/*
 * Default TimeSource whose marks hold nanoseconds elapsed since MonotonicClock's start value, so
 * they are relative to that start and not to wall-clock time.
 */
package app.time;

/**
 * 系统时间源 - 基于System.nanoTime()的单调时间源，INSTANCE为单例实例
 */
public final class SystemTimeSource implements TimeSource {

    public static final SystemTimeSource INSTANCE = new SystemTimeSource(0);

    public final int kind;

    public SystemTimeSource(int kind) {
        this.kind = kind;
    }

    /**
     * 标记当前时间 - 返回记录自MonotonicClock加载以来经过纳秒数的DelayMillis对象
     */
    @Override
    public DelayMillis markNow() {
        long elapsed = MonotonicClock.elapsedNanos();
        return new DelayMillis(elapsed);
    }

    @Override
    public String toString() {
        // Kind 0, used by INSTANCE, prints the fixed description; any other kind falls back to
        // Object's identity string.
        switch (this.kind) {
            case 0:
                int typeInt = MonotonicClock.kind;
                return "TimeSource(System.nanoTime())";
            default:
                return super.toString();
        }
    }
}
