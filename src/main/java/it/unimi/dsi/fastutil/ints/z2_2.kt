/*
 * Provides one comparator whose ordering is fixed at construction by the selector a. Selectors 0
 * to 13 compare the values that e() or h() return on the cast objects. Selectors 14 to 21 compare
 * the keys of Map.Entry objects. Selectors 22 and 23 order nullable values with nulls first and
 * the rest descending. Selectors 24 to 26 use animator order, position, or the Segment comparison,
 * and anything else compares span lengths.
 */
package it.unimi.dsi.fastutil.ints

import animation.AnimatorEntry
import animation.PositionedEntry
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData
import it.unimi.dsi.fastutil.longs.e8_2
import it.unimi.dsi.fastutil.longs.n1_2
import it.unimi.dsi.fastutil.longs.y3_2
import it.unimi.dsi.fastutil.objects.c8_2
import it.unimi.dsi.fastutil.objects.p1_2
import it.unimi.dsi.fastutil.objects.x3_2
import layers.Layer
import records.SortableRecord
import spans.BaseSpan
import spans.Span

/**
 * Comparator whose ordering is chosen by [a]; several selectors share the same ordering.
 */
class z2_2(val a: Int) : Comparator<Any> {
    /**
     * The casts are unchecked, so a pair of the wrong type for the selector throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any, o2: Any): Int {
        when (a) {
            0, 1 -> {
                return (o1 as z3_2).e().compareTo((o2 as z3_2).e())
            }

            2, 3 -> {
                return (o1 as e6_2).e().compareTo((o2 as e6_2).e())
            }

            4, 5 -> {
                return (o1 as n8_2).e().compareTo((o2 as n8_2).e())
            }

            6, 7 -> {
                return (o1 as n1_2).h().compareTo((o2 as n1_2).h())
            }

            8, 9 -> {
                return (o1 as y3_2).h().compareTo((o2 as y3_2).h())
            }

            10, 11 -> {
                return (o1 as it.unimi.dsi.fastutil.longs.b6_2).h()
                    .compareTo((o2 as it.unimi.dsi.fastutil.longs.b6_2).h())
            }

            12, 13 -> {
                return (o1 as e8_2).h().compareTo((o2 as e8_2).h())
            }

            14, 15 -> {
                // The first key must be Comparable and is compared against the other key through
                // its own compareTo.
                val entry: Map.Entry<*, *> = o1 as p1_2<*>
                val otherEntry: Map.Entry<*, *> = o2 as p1_2<*>
                return (entry.key as Comparable<Any?>).compareTo(otherEntry.key)
            }

            16, 17 -> {
                val entry: Map.Entry<*, *> = o1 as x3_2<*>
                val otherEntry: Map.Entry<*, *> = o2 as x3_2<*>
                return (entry.key as Comparable<Any?>).compareTo(otherEntry.key)
            }

            18, 19 -> {
                val entry: Map.Entry<*, *> = o1 as it.unimi.dsi.fastutil.objects.b6_2<*>
                val otherEntry: Map.Entry<*, *> = o2 as it.unimi.dsi.fastutil.objects.b6_2<*>
                return (entry.key as Comparable<Any?>).compareTo(otherEntry.key)
            }

            20, 21 -> {
                val entry: Map.Entry<*, *> = o1 as c8_2<*>
                val otherEntry: Map.Entry<*, *> = o2 as c8_2<*>
                return (entry.key as Comparable<Any?>).compareTo(otherEntry.key)
            }

            // Items without a value sort first, the rest in descending order.
            22 -> {
                val first = o1 as Layer
                val second = o2 as Layer
                // A null first index returns 0 if the second is also null, else -1. For indexes 3
                // and 5 the result is 5.compareTo(3) = 1, so the 5 sorts first.
                val firstIndex = first.zIndex ?: return if (second.zIndex == null) 0 else -1
                val secondIndex = second.zIndex ?: return 1
                return secondIndex.compareTo(firstIndex)
            }

            23 -> {
                val first = o1 as SortableRecord
                val second = o2 as SortableRecord
                // Same null-first, descending rule as selector 22, keyed on sortKey instead.
                val firstKey = first.sortKey ?: return if (second.sortKey == null) 0 else -1
                val secondKey = second.sortKey ?: return 1
                return secondKey.compareTo(firstKey)
            }

            // Ascending by the order value of each entry's objectAnimator.
            24 -> return (o1 as AnimatorEntry).objectAnimator.order.compareTo((o2 as AnimatorEntry).objectAnimator.order)
            25 -> return (o1 as PositionedEntry).position.compareTo((o2 as PositionedEntry).position)

            // Delegates to the static comparison on SlowMotionData.Segment.
            26 -> return SlowMotionData.Segment.a(o1 as SlowMotionData.Segment, o2 as SlowMotionData.Segment)

        }
        // Any other selector orders spans by their length.
        val span: BaseSpan = o1 as Span
        val otherSpan: BaseSpan = o2 as Span
        // The result is the difference of lengths, so shorter spans sort first. For example, spans
        // 2..7 and 4..6 give 5 - 2 = 3, so the first sorts after.
        return span.end - span.start - (otherSpan.end - otherSpan.start)
    }
}
