package imaging

import coil3.size.Dimension
import coil3.size.Size

/** The size to load a picture at: [width] pixels wide, its height following the picture's. */
fun sizeOfWidth(width: Int): Size = Size(Dimension(width), Dimension.Undefined)
