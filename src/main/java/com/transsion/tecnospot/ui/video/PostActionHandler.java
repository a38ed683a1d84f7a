/*
 * A no-argument navigation action. At call time it reads the current Post from postState and opens
 * a page through SpecialUtil.Companion with the stored NavigatorController. Kind 0, and any kind
 * other than 1 or 2, opens the author's user page by the post's uid. Kinds 1 and 2 open the post
 * detail page with null as the third argument. Every branch returns jq.v_2.a.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class PostActionHandler implements xq.a_2 {
    public final int kind;
    public final NavigatorController navigator;
    public final MutableState postState;

    public PostActionHandler(NavigatorController controller, MutableState postState, int kind) {
        this.kind = kind;
        this.navigator = controller;
        this.postState = postState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        // The state is read per call, so the action uses the Post present when it runs, not the
        // one present when it was built.
        State state = this.postState;
        NavigatorController navigator = this.navigator;
        switch (kind) {
            case 0:
                SpecialUtil.Companion companion = SpecialUtil.Companion;
                SpecialUtil.Companion.showUserPage(navigator, ((Post) state.getValue()).uid);
                return unit;
            case 1:
                SpecialUtil.Companion companion2 = SpecialUtil.Companion;
                SpecialUtil.Companion.showPostDetail(navigator, (Post) state.getValue(), null);
                return unit;
            case 2:
                SpecialUtil.Companion companion3 = SpecialUtil.Companion;
                SpecialUtil.Companion.showPostDetail(navigator, (Post) state.getValue(), null);
                return unit;
            default:
                SpecialUtil.Companion companion4 = SpecialUtil.Companion;
                SpecialUtil.Companion.showUserPage(navigator, ((Post) state.getValue()).uid);
                return unit;
        }
    }
}
