/** The width rule of a column of a [widgets.TableLayout]. */
sealed interface TableColumn

/** A column as wide as its widest cell. */
data object AutoColumn : TableColumn

/** A column that shares the width left by the others, by its weight. */
class FillColumn(val weight: Float = 1f) : TableColumn
