package event;

/** Posted on the event bus when the user's like of a topic changes: status 1 on, 0 off. */
public class LikeChangedEvent {
    private final String topicId;
    private final int status;

    public LikeChangedEvent(String topicId, int status) {
        this.topicId = topicId;
        this.status = status;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getStatus() {
        return status;
    }
}
