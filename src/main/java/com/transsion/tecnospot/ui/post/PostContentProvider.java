/*
 * Gathers several unrelated no-argument lookups behind one Function0, choosing the computation by
 * type and casting the single stored target to the class that branch expects. Each branch reads
 * its values when invoke runs, so results track the current state. Results cover a search query
 * field, one upload's progress, the average progress of all uploads, setting a flag to true, a
 * recommended item count, a new draft DAO, and an extent between two bounds. The caller must pair
 * each type with a target of the matching class, because a mismatch fails with ClassCastException
 * at invoke, not at construction.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostCommonContentPageModel;
import com.transsion.tecnospot.model.PostRecommendedItems;
import com.transsion.tecnospot.model.UploadFileItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostContentProvider implements Function0 {

    public final int type;
    public final Object target;

    /**
     * Fixes type 2, so invoke averages the upload progress of the given model.
     */
    public PostContentProvider(PostCommonContentPageModel postCommonContentPageModel, kotlinx.coroutines.b0_2 coroutineScope) {
        this.type = 2;
        this.target = postCommonContentPageModel;
    }

    /**
     * Fixes type 3 and keeps the first mutable state as target, so invoke sets that state to true.
     */
    public PostContentProvider(ArrayList arrayList, androidx.compose.runtime.z0_2 mutableState, androidx.compose.runtime.z0_2 mutableState2, androidx.compose.runtime.z0_2 mutableState3) {
        this.type = 3;
        this.target = mutableState;
    }

    @Override
    public final Object invoke() {
        float floatValue;
        switch (this.type) {
            case 0:
                return ((ForumSearchPageModel) this.target).queryState.d().c;
            case 1:
                // Reads the progress state's value as a Number and narrows it to float, which
                // requires the progress field to hold an l2_2.
                return Float.valueOf(((Number) ((androidx.compose.runtime.l2_2) ((UploadFileItem) this.target).progress).getValue()).floatValue());
            case 2:
                PostCommonContentPageModel postCommonContentPageModel = (PostCommonContentPageModel) this.target;
                double d2 = 0.0d;
                // Sums in double, so adding many float progress values does not round at each
                // step.
                Iterator it = ((List) ((androidx.compose.runtime.l2_2) postCommonContentPageModel.uploads.itemsState).getValue()).iterator();
                while (it.hasNext()) {
                    d2 += ((Number) ((androidx.compose.runtime.l2_2) ((UploadFileItem) it.next()).progress).getValue()).floatValue();
                }
                // Average progress of all uploads; 0.99 if it cannot be computed
                try {
                    // Example: progress values 0.5 and 1.0 give 0.75. An empty list divides 0.0 by
                    // 0 in double arithmetic, which gives NaN without throwing, so NaN also
                    // takes the 0.99 fallback.
                    floatValue = (float) (d2 / ((List) ((androidx.compose.runtime.l2_2) postCommonContentPageModel.uploads.itemsState).getValue()).size());
                    if (Float.isNaN(floatValue)) {
                        floatValue = 0.99f;
                    }
                } catch (Throwable th) {
                    floatValue = 0.99f;
                }
                return Float.valueOf(floatValue);
            case 3:
                ((androidx.compose.runtime.z0_2) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                return Integer.valueOf(((PostRecommendedItems) this.target).items.size());
            case 5:
                // A new PostDraftDao_Impl is built on every call; nothing is cached here.
                return new PostDraftDao_Impl((PostDraftDatabase_Impl) this.target);
            default:
                androidx.compose.ui.layout.s_2 source = (androidx.compose.ui.layout.s_2) this.target;
                androidx.compose.ui.spatial.c_2 bounds = (androidx.compose.ui.spatial.c_2) ((androidx.compose.runtime.l2_2) source.a).getValue();
                // Extent between the two bounds, or null while they are not known yet
                Integer extent;
                if (bounds != null) {
                    // Example: bounds 10.7 and 50.2 truncate to 10 and 50, giving an extent of 40.
                    int start = (int) bounds.a;
                    extent = (int) bounds.b - start;
                } else {
                    extent = null;
                }
                return extent;
        }
    }

    /**
     * Used for the remaining types; type and target are stored as given, with no check that they
     * match.
     */
    public PostContentProvider(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
}
