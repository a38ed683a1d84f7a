package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark before a store's details (telephone, opening hours). */
val infoIcon: ImageVector get() = Icons.Filled.Info

/** The arrow at the end of a header that opens more. */
fun trailingArrowIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

/** The mark after "More stores". */
val moreIcon: ImageVector get() = Icons.Filled.MoreVert
