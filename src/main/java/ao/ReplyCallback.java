package ao;

/**
 * Told of a reply on the article page (pid, tid, message, author id; counts null) or of its new
 * counts (reply fields null, then the reply and comment counts).
 */
public interface ReplyCallback {
    void invoke(String pid, String tid, String message, String authorId, Integer replyCount, Integer commentCount);
}
