package com.transsion.tecnospot.ui.widget

import coil3.key.Keyer
import coil3.request.Options
import coil3.video.videoFrameMicros

class VideoPathKey : Keyer<VideoPath> {
    // The cache key combines the path with the requested frame time.
    override fun key(data: VideoPath, options: Options): String {
        // Without the frame time, different frames of one video would share one cache entry.
        return data.path + "\n" + options.videoFrameMicros
    }
}
