/*
 * Stores an interval in one Long whose low bit marks the unit, nanoseconds or milliseconds. The
 * companion's helpers work on these raw values: compare, negate, convert to a unit, and add, with
 * each sum kept in nanoseconds while it fits and switched to clamped milliseconds beyond that. The
 * ±INFINITE marks are millisecond values at the top of the range, and getValueIn maps them to the
 * Long extremes. toString splits a value into days, hours, minutes and seconds, or shows ms/us/ns
 * for sub-second values, for example "1d 0h 0m 5s" or "-(1h 30m)".
 */
package app.time

import kotlin.time.DurationUnit

/**
 * A time interval kept in a single raw `Long`: the value is shifted left by one bit,
 * and the lowest bit tells whether it counts nanoseconds (0) or milliseconds (1).
 */
@JvmInline
public value class Duration(val rawValue: Long) : Comparable<Duration> {
    override operator fun compareTo(other: Duration): Int = compareRaw(this.rawValue, other.rawValue)

    companion object {
        val INFINITE: Long = durationOfMillis(4611686018427387903L)
        val NEG_INFINITE: Long = durationOfMillis(-4611686018427387903L)

        // Sum value that marks an undefined result
        val INVALID: Long = 9223372036854759646L

        // Splits nanos into whole milliseconds and a remainder, then adds the milliseconds. Within
        // ±4611686018426 ms the result goes back to nanoseconds with the remainder restored:
        // millis 5 and nanos 2_500_000 give sum 7, then 7_000_000 + 500_000 = 7_500_000 ns.
        // Outside that range the remainder is dropped and milliseconds are clamped to the infinite
        // bound.
        fun addRaw(millis: Long, nanos: Long): Long {
            val nanosInMillis = nanos / 1_000_000
            val sum = addExact(millis, nanosInMillis)
            return when (sum) {
                in -4611686018426L..4611686018426L -> durationOfNanos(sum * 1_000_000 + (nanos - nanosInMillis * 1_000_000))
                else -> durationOfMillis(sum.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        // Pads fraction to fractionDigits, cuts trailing zeros and, if isoZeroes is set or three
        // or more digits remain, rounds the length up to a multiple of three. With 6 digits,
        // 500_000 gives "1.5ms", 120_000 gives "12" and 123_400 keeps all six digits "123400".
        fun StringBuilder.appendFraction(whole: Int, fraction: Int, fractionDigits: Int, unit: String, isoZeroes: Boolean) {
            append(whole)
            if (fraction != 0) {
                append('.')
                val dig = fraction.toString().padStart(fractionDigits, '0')
                // digits up to and including the last non-zero one
                val fracLen = dig.indexOfLast { it != '0' } + 1
                if (isoZeroes || fracLen >= 3) {
                    append(dig, 0, (fracLen + 2) / 3 * 3)
                } else {
                    append(dig, 0, fracLen)
                }
            }
            append(unit)
        }

        // If the xor is negative the signs differ, and if its low bit is 0 the units match; in
        // both cases plain Long comparison orders correctly. Otherwise the signs match and the
        // units differ; a millisecond value is only produced outside the nanosecond range, so it
        // has the larger magnitude. It therefore ranks higher when both values are positive and
        // lower when both are negative.
        fun compareRaw(left: Long, right: Long): Int = (left xor right).let {
            when {
                it < 0 || (it.toInt() and 1) == 0 -> left.compareTo(right)
                left < 0 -> -((left.toInt() and 1) - (right.toInt() and 1))
                else -> (left.toInt() and 1) - (right.toInt() and 1)
            }
        }

        // Negates the shifted magnitude and puts the unit bit back: 3 ns (raw 6) becomes raw -6,
        // and 2 ms (raw 5) becomes raw -3, which shr 1 reads back as -2.
        fun negateRaw(raw: Long): Long = (-(raw shr 1) shl 1) + (raw.toInt() and 1)

        fun getValueIn(raw: Long, unit: DurationUnit): Long =
            if (raw == INFINITE) Long.MAX_VALUE
            else if (raw == NEG_INFINITE) Long.MIN_VALUE
            else convertDurationUnit(raw shr 1, (raw.toInt() and 1).let { if (it == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS }, unit)

        // A finite millisecond value already holds whole milliseconds, so it is returned by a
        // shift alone without a unit conversion.
        fun inWholeMilliseconds(raw: Long): Long =
            if ((raw.toInt() and 1) == 1 && !raw.isInfinite()) raw shr 1
            else getValueIn(raw, DurationUnit.MILLISECONDS)

        // Gives the sub-second part in nanoseconds: 1234 ms gives 234_000_000. Kotlin's % keeps
        // the sign, so a negative input gives a negative part; toString negates first.
        fun getNanosecondsPart(raw: Long): Int =
            if (raw.isInfinite()) 0
            else if ((raw.toInt() and 1) == 1) ((raw shr 1) % 1000 * 1_000_000).toInt()
            else ((raw shr 1) % 1_000_000_000).toInt()

        fun Long.isInfinite(): Boolean = this == INFINITE || this == NEG_INFINITE

        // Same-unit nanosecond magnitudes are at most about 2^62 each, so their sum fits in a
        // Long; above ±4611686018426999999 it becomes milliseconds, for example 6e18 ns becomes
        // 6_000_000_000_000 ms. Same-unit milliseconds handle infinities first: opposite
        // infinities throw and a single infinity wins. Mixed units go to addRaw with the
        // millisecond operand first.
        fun sumRaw(raw: Long, other: Long): Long {
            return when {
                (raw.toInt() and 1) == (other.toInt() and 1) -> {
                    when (raw.toInt() and 1) {
                        0 -> {
                            ((raw shr 1) + (other shr 1))
                                .let {
                                    if (it in -4611686018426999999L..4611686018426999999L) durationOfNanos(it)
                                    else durationOfMillis(it / 1_000_000)
                                }
                        }

                        else -> {
                            addExact(raw shr 1, other shr 1).let { sum ->
                                when {
                                    raw.isInfinite() && other.isInfinite() && raw != other -> throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                                    raw.isInfinite() || other.isInfinite() -> if (raw.isInfinite()) raw else other
                                    sum == 4611686018427387903L || sum == -4611686018427387903L -> durationOfMillis(sum)
                                    sum in -4611686018426L..4611686018426L -> durationOfNanos(sum * 1_000_000)
                                    else -> durationOfMillis(sum.coerceIn(-4611686018427387903L, 4611686018427387903L))
                                }
                            }
                        }
                    }

                }

                (raw.toInt() and 1) == 1 -> addRaw(raw shr 1, other shr 1)
                else -> addRaw(other shr 1, raw shr 1)
            }
        }
    }

    /**
     * Zero and the two infinities get fixed text. Otherwise a negative value is printed as '-'
     * followed by its negation. Inner units are filled in with zeros, so hours appear whenever
     * days are shown together with minutes or seconds.
     */
    override fun toString(): String {
        var value: Long = rawValue
        when (value) {
            0L -> return "0s"
            INFINITE -> return "Infinity"
            NEG_INFINITE -> return "-Infinity"
        }
        var linesCount = 0

        val isNegative = value < 0

        val result = buildString {
            if (isNegative) append('-')

            if (isNegative) value = negateRaw(value)

            val days = getValueIn(value, DurationUnit.DAYS)
            val hours = if (value.isInfinite()) 0 else (getValueIn(value, DurationUnit.HOURS) % 24).toInt()
            val minutes = if (value.isInfinite()) 0 else (getValueIn(value, DurationUnit.MINUTES) % 60).toInt()
            val seconds = if (value.isInfinite()) 0 else (getValueIn(value, DurationUnit.SECONDS) % 60).toInt()
            val nanoseconds = getNanosecondsPart(value)

            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0

            // linesCount counts the parts already written, so every part but the first is preceded
            // by a space.
            fun onEnter() {
                if (linesCount++ > 0) {
                    append(' ')
                }
            }

            if (hasDays) {
                onEnter()
                append(days)
                append('d')
            }

            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                onEnter()
                append(hours)
                append('h')
            }

            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                onEnter()
                append(minutes)
                append('m')
            }

            if (hasSeconds) {
                onEnter()
                when {
                    // Only a value below one second and with no larger unit uses ms, us or ns:
                    // 1_500_000 ns prints as "1.5ms".
                    seconds == 0 && !hasDays && !hasHours && !hasMinutes -> {
                        if (nanoseconds >= 1_000_000)
                            appendFraction(nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms", false)
                        else if (nanoseconds >= 1000)
                            appendFraction(nanoseconds / 1_000, nanoseconds % 1_000, 3, "us", false)
                        else {
                            append(nanoseconds)
                            append("ns")
                        }

                    }
                    else -> appendFraction(seconds, nanoseconds, 9, "s", false)
                }
            }

            // A negative value with two or more parts is wrapped after its sign, giving "-(1h
            // 30m)"; a single part stays as "-5s".
            if (isNegative && linesCount > 1) {
                insert(1, '(').append(')')
            }
        }

        return result
    }
}
