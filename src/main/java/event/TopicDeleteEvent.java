package event;

/** Posted on the event bus when a post (topic) is deleted, so that lists drop it. */
public class TopicDeleteEvent {
    private final int type;
    private final String tid;

    public TopicDeleteEvent(int type, String tid) {
        this.type = type;
        this.tid = tid;
    }

    public int getType() {
        return type;
    }

    public String getTid() {
        return tid;
    }
}
