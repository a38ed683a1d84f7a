package event;

/** Posted on the event bus when a post (topic) is liked or its like withdrawn. */
public class TopicRateEvent {
    private final String tid;
    private final boolean rate;

    public TopicRateEvent(String tid, boolean rate) {
        this.tid = tid;
        this.rate = rate;
    }

    public String getTid() {
        return tid;
    }

    public boolean isRate() {
        return rate;
    }
}
