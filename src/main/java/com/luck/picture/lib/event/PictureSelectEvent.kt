package com.luck.picture.lib.event

import com.luck.picture.lib.entity.LocalMedia

/** The pictures picked (after editing), for the screen that opened the picker. */
class PictureSelectEvent(val localMediaArrayList: ArrayList<LocalMedia>)
