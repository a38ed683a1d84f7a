/*
 * Places a row of already-measured items around one fixed end element inside a Compose placement
 * block. The first n1 items go from x = 0, each l pixels after the previous one. The end element
 * then goes at its given coordinates, and the rest of the first n items continue after it. Every
 * item's y is its alignment within crossAxisSize, pushed down by maxCrossAxisSize. Both loops
 * index measures, so it needs at least n entries.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import java.util.ArrayList

class ItemsLayoutPlacer: Function1<Placeable.PlacementScope?, Unit> {
    val n1: Int
    val measures: ArrayList<Placeable>
    val crossAxisAlignment: Alignment.Vertical
    val crossAxisSize: Int
    val maxCrossAxisSize: Int
    val l: Int
    val end: Placeable
    val endPostX: Int
    val endPosY: Int
    val endExtraSpace: Int
    val endButtonOffset: Int
    val n: Int
    constructor(
        n1: Int,
        measures: ArrayList<Placeable>,
        crossAxisAlignment: Alignment.Vertical,
        crossAxisSize: Int,
        maxCrossAxisSize: Int,
        l: Int,
        end: Placeable,
        endPostX: Int,
        endPosY: Int,
        endExtraSpace: Int,
        endButtonOffset: Int,
        n: Int
    ) {
        this.n1 = n1
        this.measures = measures
        this.crossAxisAlignment = crossAxisAlignment
        this.crossAxisSize = crossAxisSize
        this.maxCrossAxisSize = maxCrossAxisSize
        this.l = l
        this.end = end
        this.endPostX = endPostX
        this.endPosY = endPosY
        this.endExtraSpace = endExtraSpace
        this.endButtonOffset = endButtonOffset
        this.n = n
    }
    /**
     * The scope parameter is nullable but asserted non-null, so a null call throws.
     */
    override fun invoke(p1: Placeable.PlacementScope?) {
        with(p1!!) {
            var offset = 0
            // Place the first n1 measures at the start of the container
            repeat(n1) {
                val preview = measures[it]
                preview.placeRelative(
                    offset,
                    crossAxisAlignment.align(preview.height, crossAxisSize) + maxCrossAxisSize
                )
                // The step is the fixed l, not each item's width: with l = 40, items land at x =
                // 0, 40, 80.
                offset += l
            }
            end.placeRelative(endPostX, endPosY)
            // For example, endPostX = 200, endButtonOffset = 48 and endExtraSpace = 8 start the
            // trailing items at x = 256.
            offset = endPostX + endButtonOffset + endExtraSpace
            // Place the remaining measures after the end placeable
            repeat(n - n1) {
                // Shifting by n1 continues the list where the first loop stopped; if n1 exceeds n,
                // repeat gets a negative count and places nothing.
                val preview = measures[it + n1]
                preview.placeRelative(
                    offset,
                    crossAxisAlignment.align(preview.height, crossAxisSize) + maxCrossAxisSize
                )
                offset += l
            }
        }
    }
}
