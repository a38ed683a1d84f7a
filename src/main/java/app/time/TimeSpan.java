/*
 * Holds a long value with a flag and precomputes its quotient and remainder by 10 at construction.
 */
package app.time;

/**
 * 时长值 - 原始值按10拆分为整数部分和余数部分
 */
public final class TimeSpan {
    /**
     * Long.MAX_VALUE >> 1 is 4611686018427387903, so wholeUnits is 461168601842738790 and
     * fractionUnits is 3.
     */
    public static final TimeSpan INFINITE = new TimeSpan(Long.MAX_VALUE >> 1, true);

    /**
     * 原始数值
     */
    public final long rawValue;

    public final boolean isNanos;

    /**
     * rawValue / 10
     */
    public final long wholeUnits;

    /**
     * rawValue % 10
     */
    public final long fractionUnits;

    static {
        new TimeSpan(Long.MAX_VALUE, false);
    }

    /**
     * 构造函数
     *
     * @param rawValue 原始值
     * @param isNanos  标志位
     */
    public TimeSpan(long rawValue, boolean isNanos) {
        this.rawValue = rawValue;
        this.isNanos = isNanos;
        // Java division truncates toward zero, so a negative raw value gives negative parts: -23
        // yields wholeUnits -2 and fractionUnits -3.
        this.wholeUnits = rawValue / 10;
        this.fractionUnits = rawValue % 10;
    }
}
