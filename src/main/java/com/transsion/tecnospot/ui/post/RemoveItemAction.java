/*
 * Removes one entry by position from a page-model list and republishes the list. kind 0 targets
 * uploadItemsState and then calls refreshPendingUpload; any other kind targets atUsersState
 * without that call.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.model.UpdatableState;

import java.util.List;

public final class RemoveItemAction implements xq.a_2 {

    // 0 removes an upload item, any other value removes a mentioned user.
    public final int kind;

    public final PostCommonContentPageModel model;

    public final int index;

    public RemoveItemAction(PostCommonContentPageModel postCommonContentPageModel, int i, int i2) {
        this.kind = i2;
        this.model = postCommonContentPageModel;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PostCommonContentPageModel postCommonContentPageModel = this.model;
        switch (i) {
            case 0:
                // Because index is an int, List.remove(int) removes by position, not by equal
                // element. The index is fixed at construction, so it must still be in range when
                // invoked, or remove throws IndexOutOfBoundsException; an earlier removal shifts
                // later entries down by one.
                UpdatableState updatableState = postCommonContentPageModel.uploadItemsState;
                ((List) updatableState.value).remove(this.index);
                ((androidx.compose.runtime.l2_2) updatableState.state).setValue(updatableState.value);
                postCommonContentPageModel.refreshPendingUpload();
                return jq.v_2.a;
            default:
                UpdatableState updatableState2 = postCommonContentPageModel.atUsersState;
                ((List) updatableState2.value).remove(this.index);
                ((androidx.compose.runtime.l2_2) updatableState2.state).setValue(updatableState2.value);
                return jq.v_2.a;
        }
    }
}
