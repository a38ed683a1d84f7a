/*
 * Holds many unrelated orderings in one comparator, with the integer given at construction
 * choosing the branch. Each branch casts both arguments to the type it expects, so passing the
 * wrong type raises ClassCastException. Some modes order ascending and others descending, and
 * several treat nulls, special values or list contents in their own way. Mode 9 builds fresh
 * instances in modes 12 and 13 to find the best element of each list, so those modes must stay
 * consistent with it. No state is held besides the mode.
 */
package app.sort

import androidx.compose.foundation.lazy.layout.r0_2
import androidx.compose.foundation.lazy.layout.s1
import androidx.compose.runtime.l0_2
import androidx.compose.ui.node.d0
import androidx.media3.common.n_2
import app.crash2.CrashReporter
import app.ranking.RankedItem
import app.records.SessionRecord
import app.scoring.ScoredEntry
import app.sessions.SessionStore
import app.tracks.ComparableTrack
import app.tracks.PrioritizedTrack
import app.tracks.RankedTrack
import app.tracks.ScoredTrack
import app.tracks.TrackSelector
import com.google.common.collect.m1_2
import com.google.common.collect.o1_2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import it.unimi.dsi.fastutil.doubles.b2_2
import it.unimi.dsi.fastutil.doubles.h7_2
import it.unimi.dsi.fastutil.doubles.r4_2
import it.unimi.dsi.fastutil.doubles.w9_2
import java.util.Collections
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [comparator].
 */
class SortComparator(
    val comparator: Int
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (comparator) {
            0 -> {
                // Newest first
                val media1 = o1 as LocalMedia
                val media2 = o2 as LocalMedia
                val dateAddedTime = media1.getDateAddedTime()
                // o2's time is compared with o1's, so with times 100 and 200, (100, 200) returns a
                // positive value and 200 sorts first.
                return media2.getDateAddedTime().compareTo(dateAddedTime)
            }
            1 -> {
                val folder1 = o1 as LocalMediaFolder
                val folder2 = o2 as LocalMediaFolder
                // If either folder's getData is null the pair compares equal; otherwise the folder
                // with the larger getFolderTotalNum comes first.
                return if (folder1.getData() == null || folder2.getData() == null) {
                    0
                } else {
                    folder2.getFolderTotalNum().compareTo(folder1.getFolderTotalNum())
                }
            }
            2 -> {
                val first = o1 as s1
                // Descending by a, because o2's value is compared with o1's.
                return (o2 as s1).a.compareTo(first.a)
            }
            3 -> {
                val item1 = o1 as r0_2
                val item2 = o2 as r0_2
                // Ascending by index.
                return item1.index.compareTo(item2.index)
            }
            4 -> {
                val interval1 = o1 as l0_2
                val interval2 = o2 as l0_2
                // Ascending by b.
                return interval1.b.compareTo(interval2.b)
            }
            5 -> {
                val nodeInfo1 = o1 as d0
                val nodeInfo2 = o2 as d0
                val depth1 = nodeInfo1.V.p.T
                val depth2 = nodeInfo2.V.p.T
                // Ascending by V.p.T, with ties broken by w() ascending.
                return if (depth1 == depth2) nodeInfo1.w().compareTo(nodeInfo2.w()) else depth1.compareTo(depth2)
            }
            6 -> {
                val sample1 = o1 as n_2
                val sample2 = o2 as n_2
                // Descending by j, computed as o2's j minus o1's j.
                return (sample2.j) - (sample1.j)
            }
            7 -> {
                // -1 sorts before every other value
                val size1 = o1 as Int
                val size2 = o2 as Int
                // With -1 and 5 the result is -1; with 3 and 5 it is 3 - 5 = -2; two -1 values are
                // equal.
                return if (size1 == -1) {
                    if (size2 == -1) 0 else -1
                } else {
                    if (size2 == -1) 1 else size1 - size2
                }
            }
            8 -> {
                val list1 = o1 as List<*>
                val list2 = o2 as List<*>
                // Only each list's first element counts; lists must be non-empty, or get(0)
                // throws.
                val first1 = list1.get(0) as PrioritizedTrack
                val first2 = list2.get(0) as PrioritizedTrack
                return first1.priority.compareTo(first2.priority)
            }
            9 -> {
                val list1 = o1 as List<*>
                val list2 = o2 as List<*>
                // The m1_2 chain receives three criteria in order: compareByQuality of each list's
                // maximum under mode 12, then the two list sizes, then each list's maximum under
                // mode 13 compared with mode 13.
                return m1_2.h(
                    ScoredTrack.compareByQuality(
                        Collections.max(list1, SortComparator(12)) as ScoredTrack,
                        Collections.max(list2, SortComparator(12)) as ScoredTrack
                    )
                ).a(
                    list1.size,
                    list2.size
                ).d(
                    Collections.max(list1, SortComparator(13)) as ScoredTrack,
                    Collections.max(list2, SortComparator(13)) as ScoredTrack,
                    SortComparator(13)
                ).g()
            }
            10 -> {
                val list1 = o1 as List<ComparableTrack>
                val list2 = o2 as List<ComparableTrack>
                // Each list's natural-order maximum is compared with compareWith; an empty list
                // makes Collections.max throw NoSuchElementException.
                return Collections.max(list1).compareWith(Collections.max(list2))
            }
            11 -> {
                val list1 = o1 as List<*>
                val list2 = o2 as List<*>
                // Only the first element of each list is compared, so both lists must be
                // non-empty.
                return (list1.get(0) as RankedTrack).compareWith(list2.get(0) as RankedTrack)
            }
            12 -> {
                return ScoredTrack.compareByQuality(o1 as ScoredTrack, o2 as ScoredTrack)
            }
            13 -> {
                val track1 = o1 as ScoredTrack
                val track2 = o2 as ScoredTrack
                val value = track1.secondaryValue
                // The ordering depends on track1's flags alone: VALUE_ORDERING when it meets both
                // constraints and renderer support, reversed otherwise. primaryValue is compared
                // first, then secondaryValue, with the same ordering.
                val ordering = if (track1.meetsConstraints && track1.meetsRendererSupport) {
                    TrackSelector.VALUE_ORDERING
                } else {
                    TrackSelector.VALUE_ORDERING.reverse()
                }
                return o1_2.a.d(track1.primaryValue, track2.primaryValue, ordering).d(value, track2.secondaryValue, ordering).g()
            }
            14 -> {
                val item1 = o1 as RankedItem
                val item2 = o2 as RankedItem
                // Ascending by order, computed as a difference.
                return item1.order - item2.order
            }
            15 -> {
                val item1 = o1 as RankedItem
                val item2 = o2 as RankedItem
                // Ascending by weight.
                return item1.weight.compareTo(item2.weight)
            }
            16 -> {
                val entry1 = o1 as ScoredEntry
                // Descending by score, because o2's score is compared with o1's.
                return (o2 as ScoredEntry).score.compareTo(entry1.score)
            }
            17 -> {
                val bytes1 = (o1 as ByteArray)
                val bytes2 = (o2 as ByteArray)
                // A shorter array sorts first, so sizes 3 and 5 give -2; for equal sizes the first
                // differing signed byte decides, so [1, 2, 3] against [1, 5, 0] gives 2 - 5 = -3.
                return if (bytes1.size == bytes2.size) {
                    for (i in 0..bytes1.size - 1) {
                        if (bytes1[i] != bytes2[i]) {
                            return bytes1[i] - bytes2[i]
                        }
                    }
                    0
                } else {
                    bytes1.size - bytes2.size
                }
            }
            19 -> {
                val record1 = o1 as SessionRecord
                val record2 = o2 as SessionRecord
                // When reporting is disabled for SessionStore, or anything throws, the records
                // compare equal. A null lastTime sorts first, two null lastTimes compare equal,
                // and non-null times sort newest first.
                if (!CrashReporter.isDisabled(SessionStore::class.java)) {
                    try {
                        val lastTime1 = record1.lastTime
                        if (lastTime1 == null) {
                            return if (record2.lastTime == null) 0 else -1
                        }
                        val lastTime2 = record2.lastTime
                        if (lastTime2 == null) {
                            return 1
                        }
                        return lastTime2.compareTo(lastTime1)
                    } catch (e: Throwable) {
                        // The throwable goes to handleThrowable together with the SessionStore
                        // class, and control falls through to return 0.
                        CrashReporter.handleThrowable(e, SessionStore::class.java)
                    }
                }
                return 0
            }
            20 -> {
                val first = o1 as b2_2
                // Modes 20 and 21 both order b2_2 values ascending by n(); modes 22 to 27 do the
                // same for r4_2, h7_2 and w9_2.
                return first.n().compareTo((o2 as b2_2).n())
            }
            21 -> {
                val first = o1 as b2_2
                val second = o2 as b2_2
                return first.n().compareTo(second.n())
            }
            22 -> {
                val first = o1 as r4_2
                return first.n().compareTo((o2 as r4_2).n())
            }
            23 -> {
                val first = o1 as r4_2
                val second = o2 as r4_2
                return first.n().compareTo(second.n())
            }
            24 -> {
                val first = o1 as h7_2
                val second = o2 as h7_2
                return first.n().compareTo(second.n())
            }
            25 -> {
                val first = o1 as h7_2
                val second = o2 as h7_2
                return first.n().compareTo(second.n())
            }
            26 -> {
                val first = o1 as w9_2
                val second = o2 as w9_2
                return first.n().compareTo(second.n())
            }
            27 -> {
                val first = o1 as w9_2
                val second = o2 as w9_2
                return first.n().compareTo(second.n())
            }
            28 -> {
                val first = o1 as it.unimi.dsi.fastutil.ints.o1_2
                val second = o2 as it.unimi.dsi.fastutil.ints.o1_2
                // Mode 28 and the else branch, which also catches 18, any mode above 28 and
                // negatives, order ascending by e().
                return first.e().compareTo(second.e())
            }
            else -> {
                val first = o1 as it.unimi.dsi.fastutil.ints.o1_2
                val second = o2 as it.unimi.dsi.fastutil.ints.o1_2
                return first.e().compareTo(second.e())
            }
        }
    }
}
