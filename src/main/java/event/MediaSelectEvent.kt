package event

import com.transsion.tecnospot.bean.home.TopicImgBean

/** The picture or video picked for a private message. */
class MediaSelectEvent(val bean: TopicImgBean)
