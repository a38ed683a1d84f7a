/*
 * Handles two kinds of result for a post page model, chosen by kind. It either stores recommended
 * items from a Triple into recommendedState, or writes post_type and result entries into a Bundle.
 */
package com.transsion.tecnospot.ui.post;

import android.os.Bundle;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.model.PostRecommendedItems;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo;

import java.util.Collection;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PostResultCallback implements Function1<Object, Unit> {

    // 0 stores recommended items, any other value fills the analytics bundle.
    public final int kind;

    public final PostCommonContentPageModel model;

    public PostResultCallback(PostCommonContentPageModel postCommonContentPageModel, int i) {
        this.kind = i;
        this.model = postCommonContentPageModel;
    }

    @Override
    public final Unit invoke(Object obj) {
        PostCommonContentPageModel postCommonContentPageModel = this.model;
        switch (this.kind) {
            case 0:
                Triple triple = (Triple) obj;
                // A null triple or an empty third collection leaves recommendedState as it was, so
                // an empty reply never replaces items already stored.
                if (triple != null && (true ^ ((Collection) triple.getThird()).isEmpty())) {
                    UpdatableState updatableState = postCommonContentPageModel.recommendedState;
                    // The collection is copied into a new mutable list, so later changes to the
                    // caller's collection do not reach the stored items.
                    PostRecommendedItems items = new PostRecommendedItems((String) triple.getFirst(), (StoreCurrencyInfo) triple.getSecond(), CollectionsKt.toMutableList((Collection) triple.getThird()));
                    updatableState.value = items;
                    updatableState.observableState.setValue(items);
                    break;
                }
                break;
            // post_type is 1 only when getHasPendingUpload is exactly TRUE, so null counts as 0.
            // result is "success" only for LoadingState.Ok and "failure" for every other state,
            // Loading included.
            default:
                ((Bundle) obj).putInt("post_type", Boolean.TRUE.equals(postCommonContentPageModel.getHasPendingUpload()) ? 1 : 0);
                ((Bundle) obj).putString("result", postCommonContentPageModel.getPostState().getState() instanceof LoadingState.Ok ? "success" : "failure");
                break;
        }
        return Unit.INSTANCE;
    }
}
