package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The mark before a store's details (telephone, opening hours). */
val infoIcon: ImageVector get() = Icons.Filled.Info

/** The mark after "More stores". */
val moreIcon: ImageVector get() = Icons.Filled.MoreVert
