/*
 * Builds an Instant from epoch seconds plus a nanosecond adjustment, normalizing the adjustment by
 * floor division and clamping to Instant.MIN or MAX.
 */
package app.time;

import kotlin.time.Instant;

/**
 * Instant偏移计算工具
 */
public final class InstantUtilsKt {

    /**
     * 由秒数和纳秒数构造Instant，纳秒超出一秒的部分进位到秒；溢出或越界时返回Instant.MIN/MAX
     */
    public static Instant instantFromParts(int nanos, long epochSeconds) {
        long nanosLong = (long) nanos;
        long nanosWhole = nanosLong / 1000000000L;
        long remainderForCarry = nanosLong ^ 1000000000L;
        // XOR with the positive divisor is negative exactly when nanos is, so an inexact negative
        // quotient rounds down: nanos -1 gives nanosWhole -1, not 0.
        if (remainderForCarry < 0 && nanosWhole * 1000000000L != nanosLong) {
            nanosWhole--;
        }
        long epochSecondsOffset = epochSeconds + nanosWhole;
        // The addition overflowed if both addends share a sign and the sum's sign differs; the
        // sign of epochSeconds picks the end to clamp to.
        if ((epochSeconds ^ epochSecondsOffset) < 0 && (nanosWhole ^ epochSeconds) >= 0) {
            if (epochSeconds > 0) {
                Instant.Companion.getClass();
                return Instant.MAX;
            }
            Instant.Companion.getClass();
            return Instant.MIN;
        } else if (epochSecondsOffset < -31557014167219200L) {
            return Instant.MIN;
        } else {
            if (epochSecondsOffset > 31556889864403199L) {
                return Instant.MAX;
            }
            long nanoRemainder = nanosLong % 1000000000L;
            // Adds 1e9 to a negative remainder, which gives a floor modulus in 0..999999999; nanos
            // -1 with epochSeconds 10 yields 9 seconds and 999999999 nanoseconds.
            return new Instant(epochSecondsOffset, (int) (nanoRemainder + (((nanoRemainder ^ 1000000000L) & (-nanoRemainder | nanoRemainder)) >> 63 & 1000000000L)));
        }
    }
}
