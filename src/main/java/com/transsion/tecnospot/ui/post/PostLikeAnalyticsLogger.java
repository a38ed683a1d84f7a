/*
 * Writes key-value fields describing a like or unlike on a post's comment into the Bundle passed
 * to invoke, and returns Unit. The flags and post are fixed at construction, while the comment is
 * read from its state holder on each access, so comment fields reflect the value at call time. The
 * whole post is also serialized to a JSON string through the shared SpecialUtil.json instance and
 * stored under post_info.
 */
package com.transsion.tecnospot.ui.post;

import android.os.Bundle;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model.PostComment;
import com.transsion.tecnospot.model.SpecialUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;

public final class PostLikeAnalyticsLogger implements Function1 {

    public final boolean liked;
    public final boolean status;
    public final Post post;
    public final androidx.compose.runtime.o2_2 comment;

    public PostLikeAnalyticsLogger(boolean liked, boolean status, Post post, androidx.compose.runtime.o2_2 comment) {
        this.liked = liked;
        this.status = status;
        this.post = post;
        this.comment = comment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Bundle; anything else fails this cast.
        Bundle bundle = (Bundle) obj;
        bundle.putString("action_type", this.liked ? "like" : "unlike");
        androidx.compose.runtime.o2_2 commentState = this.comment;
        // The commenter uid and comment id are stored as strings, while status, show_cnt and
        // post_type go in as ints.
        bundle.putString("comntator_uid", String.valueOf(((PostComment) commentState.getValue()).commentator.uid));
        // Example: status true is written as 1 and false as 0.
        bundle.putInt("status", this.status ? 1 : 0);
        bundle.putString("cmnt_id", String.valueOf(((PostComment) commentState.getValue()).id));
        bundle.putInt("show_cnt", ((PostComment) commentState.getValue()).showCount);
        Post post = this.post;
        bundle.putInt("post_type", post.postType);
        bundle.putString("post_id", String.valueOf(post.id));
        Json json = SpecialUtil.json;
        bundle.putString("post_info", json.encodeToString((SerializationStrategy) Post.Companion.serializer(), this.post));
        return Unit.INSTANCE;
    }
}
