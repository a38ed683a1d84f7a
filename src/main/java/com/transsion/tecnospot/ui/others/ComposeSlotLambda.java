/*
 * Replays one of three composable calls with stored arguments, chosen by kind. Kind 0 calls
 * OsLoadingDialog, kinds 1 to 3 call WebViewPage, and any other value calls FollowButton; that
 * includes the 4 fixed by the second constructor. In every case changedFlags goes through K with
 * bit 0 set, and defaultFlags is passed as stored.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.post.PostDetailPageKt;
import com.transsion.tecnospot.ui.widget.WebPageKt;

public final class ComposeSlotLambda implements xq.n_2 {
    public final int kind;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Holds a String from the first constructor or an xq.a_2 from the second. The branch taken
     * casts it to the type it expects.
     */
    public final Object content;
    /**
     * Holds primary from the first constructor or show from the second. Each target receives it as
     * its second argument, with enabled third.
     */
    public final boolean visible;
    public final boolean enabled;

    /**
     * kind must be 0 to 3 here. A larger value takes the default branch, which casts the String
     * content to xq.a_2.
     */
    public ComposeSlotLambda(String label, boolean primary, boolean enabled, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.content = label;
        this.visible = primary;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeSlotLambda(boolean show, boolean enabled, xq.a_2 onDismiss, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.visible = show;
        this.enabled = enabled;
        this.content = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0: {
                final String content = (String) this.content;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
                int changed = ((Integer) changedObject).intValue();
                OsDialogKt.OsLoadingDialog(content, visible, enabled, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), defaultFlags);
                break;
            }
            case 1:
            case 2:
            case 3: {
                final String content = (String) this.content;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
                final int i = ((Integer) changedObject).intValue();
                WebPageKt.WebViewPage(content, visible, enabled, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), defaultFlags);
                break;
            }
            default: {
                final xq.a_2 content = (xq.a_2) this.content;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
                final int i = ((Integer) changedObject).intValue();
                PostDetailPageKt.FollowButton(visible, enabled, content, composer, androidx.compose.runtime.p_2.K(this.changedFlags | 1), defaultFlags);
                break;
            }
        }
        return jq.v_2.a;
    }
}
