package pickerui

import com.luck.picture.lib.PictureSelectorFragment

/**
 * The picture selector's grid page as the older media picker adds it, carrying the picker's fixed
 * media type and host activity.
 */
class PickerFragment : PictureSelectorFragment() {
    var mediaTypeHolder: Any? = null
}
