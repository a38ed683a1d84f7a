package com.luck.picture.lib.event

import com.luck.picture.lib.entity.LocalMedia

/** A video picked from its preview (Next), for the screen that opened the picker. */
class VideoSelectEvent(val localMedia: LocalMedia)
