package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

/** One column of a [grid.VerticalGrid]; the columns share the width by their weights. */
@Immutable
class GridColumn(val weight: Float = 1f) {
    companion object {
        /** A column of weight 1. */
        val DEFAULT = GridColumn()
    }
}

/** The receiver of a grid's cells: a cell may set where it sits in its slot. */
interface GridScope {
    fun Modifier.align(alignment: Alignment): Modifier = this.then(GridAlignModifier(alignment))
}

/** Where a cell sits in its slot of the grid. */
class GridAlignModifier(val alignment: Alignment) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@GridAlignModifier
}
