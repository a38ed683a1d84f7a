/*
 * Replays ShareViewKt.MenuOfPost with a stored post, a Triple of menu arguments and an action
 * callback when invoked as a composable body. Mode 0 and every other mode make the identical call
 * with identical arguments, so the mode does not change what is drawn.
 */
package com.transsion.tecnospot.ui.others;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.Post;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Triple;
import kotlin.Unit;

public final class MenuOfPostContent implements Function2 {
    public final int mode;
    public final Post post;
    /**
     * The Triple is passed through whole; this class never reads its parts.
     */
    public final Triple menuArgs;
    public final Function0 onAction;
    public final int changed;
    public final int changed2;

    public MenuOfPostContent(Post post, Triple triple, Function0 noArgFunction, int changed, int changed2, int mode) {
        this.mode = mode;
        this.post = post;
        this.menuArgs = triple;
        this.onAction = noArgFunction;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    // Only changed is OR'd with 1 before K; for example, 4 becomes 5. changed2 is
                    // passed raw as the last argument.
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    ShareViewKt.MenuOfPost(post, menuArgs, onAction, composer, flags, this.changed2);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    ((Integer) changedObj).intValue();
                    int flags = androidx.compose.runtime.p_2.K(this.changed | 1);
                    // Same call as mode 0, including the same flag derivation.
                    ShareViewKt.MenuOfPost(post, menuArgs, onAction, composer, flags, this.changed2);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
