/*
 * Zero-argument callback that copies url to the clipboard under the label "url", then logs a
 * "postcmnt_more_click" click in the "postcmnt" category and returns Unit, so it fits any Kotlin
 * () -> Unit slot.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.model.AndroidUtil;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.Post;

public final class CopyPostLinkAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Context context;
    public final String url;
    public final long postId;
    public final Post post;

    public CopyPostLinkAction(Context context, String url, long postId, Post post) {
        this.context = context;
        this.url = url;
        this.postId = postId;
        this.post = post;
    }

    @Override
    public final kotlin.Unit invoke() {
        AndroidUtil.Companion.copyToClipboard(this.context, "url", this.url);
        // Runs after the copy, so a throw from tracking still leaves the link on the clipboard.
        DynamiteUtilKt.trackClick("postcmnt", "postcmnt_more_click", new PostBundleTracker(1, this.postId, this.post, "Copy"));
        return kotlin.Unit.INSTANCE;
    }
}
