/*
 * Carries a post's tid and its new comment count, both fixed at construction and exposed only
 * through getters.
 */
package mj;

/** A post's comment count changed. */
public class CommentCountEvent {
    private final String tid;
    private final long count;

    public CommentCountEvent(String tid, long count) {
        this.tid = tid;
        this.count = count;
    }

    public String getTid() {
        return tid;
    }

    public long getCount() {
        return count;
    }
}
