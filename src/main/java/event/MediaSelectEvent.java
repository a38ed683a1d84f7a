package event;

import com.transsion.tecnospot.bean.home.TopicImgBean;

import java.io.File;

/** A picture picked in the media selector for a chat, posted on the event bus. */
public class MediaSelectEvent {
    private final TopicImgBean bean;

    public MediaSelectEvent(TopicImgBean bean) {
        this.bean = bean;
    }

    /** The picked file. */
    public File getFile() {
        return new File(bean.getPath());
    }
}
