/*
 * A one-argument callback that takes a Boolean and acts on the model's auto-play setting. Kind 0
 * copies the Boolean into setAutoPlay and returns jq.v_2.a. Other kinds turn auto-play off only
 * when the Boolean is true, leave it alone on false, and return the Boolean unchanged.
 */
package com.transsion.tecnospot.ui.video;

public final class ModelFlagUpdater implements xq.k {
    public final int kind;
    public final FollowingContentPageModel model;

    public ModelFlagUpdater(FollowingContentPageModel followingContentPageModel, int kind) {
        this.kind = kind;
        this.model = followingContentPageModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Boolean bool = (Boolean) obj;
        switch (kind) {
            case 0:
                this.model.setAutoPlay(bool.booleanValue());
                return jq.v_2.a;
            default:
                if (bool.booleanValue()) {
                    this.model.setAutoPlay(false);
                }
                return bool;
        }
    }
}
