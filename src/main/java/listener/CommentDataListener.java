package listener;

import kotlin.Unit;

/** Told a post's reply and comment counts when its comments are bound. */
public interface CommentDataListener {
    Unit invoke(Integer replyCount, Integer commentCount);
}
