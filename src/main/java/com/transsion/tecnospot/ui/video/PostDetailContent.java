/*
 * A two-argument callable with two uses chosen by kind. Kind 0 treats its arguments as a Composer
 * and a flag word and shows PostDetailPage for the Post currently in state. Other kinds take two
 * Floats and store the first in state.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.post.PostDetailPageKt;

public final class PostDetailContent implements xq.n_2 {
    public final int kind;
    public final MutableState state;

    public PostDetailContent(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // For flags 6, the low bits equal 2, so changed is false and skipBit is 0. When U
                // returns false, X runs and the page is not shown.
                boolean changed = (flags & 3) != 2;
                int skipBit = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipBit, changed)) {
                    // state is read here on every pass, so the page follows the latest Post.
                    PostDetailPageKt.PostDetailPage(null, (Post) this.state.getValue(), composer, 0, 1);
                } else {
                    composerImpl.X();
                }
                break;
            default:
                Float value = (Float) obj;
                value.floatValue();
                ((Float) obj2).floatValue();
                // The second Float is only unboxed, so a null there still throws before setValue.
                this.state.setValue(value);
                break;
        }
        return jq.v_2.a;
    }
}
