/*
 * Holds a comment id, an action Triple and a click handler, and when invoked with a Composer and
 * an Integer flag word hands all three to CommentInputViewKt.CommentInputViewRaw; kind picks one
 * of two ways to build the last argument of that call.
 */
package com.transsion.tecnospot.ui.post;

import kotlin.Triple;

public final class CommentInputViewContent implements xq.n_2 {
    public final int kind;
    public final Long commentId;
    public final Triple action;
    public final xq.k onClick;

    /**
     * The trailing int only selects this constructor, which fixes kind at 0; its value is never
     * stored.
     */
    public CommentInputViewContent(Long commentId, Triple action, xq.k onClick, int i) {
        this.kind = 0;
        this.commentId = commentId;
        this.action = action;
        this.onClick = onClick;
    }

    /**
     * Selects kind 1, the branch that reads the incoming flag word before calling
     * CommentInputViewRaw.
     */
    public CommentInputViewContent(Long commentId, Triple action, xq.k onClick) {
        this.kind = 1;
        this.commentId = commentId;
        this.action = action;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                changed.getClass();
                // Kind 0 only null-checks the incoming Integer and always passes K(1), whatever
                // flags arrived.
                int updatedFlags = androidx.compose.runtime.p_2.K(1);
                CommentInputViewKt.CommentInputViewRaw(this.commentId, this.action, this.onClick, composer, updatedFlags);
                return jq.v_2.a;
            default:
                int flags = changed.intValue();
                int skipBit = flags & 1;
                // shouldRun is false only when the low two bits equal binary 10: flags 2 gives
                // false, while 0, 1 and 3 give true.
                boolean shouldRun = (flags & 3) != 2;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                if (composerImpl.U(skipBit, shouldRun)) {
                    // The final argument is always 0 here, not the incoming flags.
                    CommentInputViewKt.CommentInputViewRaw(this.commentId, this.action, this.onClick, composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
        }
    }
}
