package event

import com.transsion.tecnospot.bean.home.TopicImgBean
import java.io.File

/** The picture or video picked for a private message. */
class MediaSelectEvent(val bean: TopicImgBean) {
    /** The picked file. */
    val file: File
        get() = File(bean.path)
}
