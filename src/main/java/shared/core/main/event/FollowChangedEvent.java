package shared.core.main.event;

/** A member was followed or unfollowed: whom, the follow state now (1 followed) and their fans. */
public class FollowChangedEvent {
    private final String uid;
    private final int followStatus;
    private final long fansCount;

    public FollowChangedEvent(String uid, int followStatus, long fansCount) {
        this.uid = uid;
        this.followStatus = followStatus;
        this.fansCount = fansCount;
    }

    public String getUid() {
        return uid;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public long getFansCount() {
        return fansCount;
    }
}
