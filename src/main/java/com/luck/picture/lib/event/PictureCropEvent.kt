package com.luck.picture.lib.event

/** Asks the screen that opened the picker to crop the picture at path. */
class PictureCropEvent(val path: String)
