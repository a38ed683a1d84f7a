/*
 * Starts work for the For You page. Kind 0 builds the maybeTopBanner suspend block, and any other
 * kind builds the ForYouPageRaw block. Each block is built over the page model and passed to d0.w
 * on the captured scope.
 */
package com.transsion.tecnospot.ui.post;

public final class ForYouLaunchAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.b0_2 scope;
    public final ForYouPageModel model;

    public ForYouLaunchAction(kotlinx.coroutines.b0_2 coroutineScope, ForYouPageModel forYouPageModel, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.model = forYouPageModel;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is matched explicitly, so kind 1 and kind 7 both take the ForYouPageRaw
        // path.
        switch (kind) {
            case 0: {
                final ForYouPageKt$maybeTopBanner$2$1$1 obj2 = new ForYouPageKt$maybeTopBanner$2$1$1(this.model, null);
                kotlinx.coroutines.d0.w(this.scope, null, null, obj2, 3);
                break;
            }
            default: {
                final ForYouPageKt$ForYouPageRaw$2$1$2$1$1$1 obj3 = new ForYouPageKt$ForYouPageRaw$2$1$2$1$1$1(this.model, null);
                kotlinx.coroutines.d0.w(this.scope, null, null, obj3, 3);
                break;
            }
        }
        return jq.v_2.a;
    }
}
