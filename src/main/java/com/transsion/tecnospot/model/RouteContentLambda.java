/*
 * Stores the arguments of one composable call in five untyped slots plus two int fields, and
 * replays that call with a new composer when invoked. Each of the eight constructors fixes the
 * variant and decides which argument lands in which slot, and invoke casts the slots back using
 * the same mapping, so a constructor and its switch case must be changed together. In six variants
 * the first flag word gets its low bit set through p_2.K and the second is passed unchanged. The
 * other two variants apply K to realChanged1 and pass no second flag word.
 */
package com.transsion.tecnospot.model;

import androidx.compose.runtime.z0_2;

import com.transsion.tecnospot.ui.others.MinePageKt;
import com.transsion.tecnospot.ui.others.OsDialogKt;
import com.transsion.tecnospot.ui.post.PostCommonContentPageKt;
import com.transsion.tecnospot.ui.post.PostDraftEntity;
import com.transsion.tecnospot.ui.video.FollowingContentPageKt;
import com.transsion.tecnospot.ui.video.FollowingContentPageModel;
import com.transsion.tecnospot.ui.widget.MenuScope;
import com.transsion.tecnospot.ui.widget.PopupMenuKt;
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState;
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt;
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetState;

/*
 * Composable lambda that re-invokes one of several composables with its captured
 * arguments; {@code variant} selects the composable.
 */
public final class RouteContentLambda implements xq.n_2 {

    /**
     * Set only by the constructors: 0 through 6 match their cases, and 7 falls to the default
     * branch, the pullable widget.
     */
    public final int variant;

    /**
     * The meaning of each slot differs per variant, e.g. data1 holds the list state in variant 0
     * but the second key in variant 1.
     */
    public final Object data1;

    public final Object data2;

    public final Object data3;

    public final Object data4;

    public final Object data5;

    /*
     * Changed flags of the call; for the following-content and pullable-widget variants
     * realChanged is a plain int argument and realChanged1 holds the changed flags.
     */
    public final int realChanged;

    /**
     * In variants 0 to 4 and 6 this is passed unchanged as the last argument; in variants 5 and 7
     * it is the word that gets the low bit.
     */
    public final int realChanged1;

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.j_2 composer0;

        // Only p1 is used; p2 is never read, so the flags always come from the captured fields.
        composer0 = (androidx.compose.runtime.j_2) p1;

        switch (variant) {
            case 0:
                // Variant 0 passes the slots in their numeric order, data1 to data5.
                DynamiteUtilKt.DynamiteVisibleExposureDurationForLazyList(
                        (androidx.compose.foundation.lazy.d0) data1, (String) data2, (String) data3,
                        (xq.n_2) data4, (xq.n_2) data5, composer0,
                        androidx.compose.runtime.p_2.K(realChanged | 1), realChanged1);
                break;
            case 1:
                // Variant 1 passes data1 as the third String, because its constructor stores
                // secondKey there.
                DynamiteUtilKt.DynamiteExposureDurationEffect(
                        (String) data2, (String) data3, (String) data1, data4, (xq.k) data5, composer0,
                        androidx.compose.runtime.p_2.K(realChanged | 1), realChanged1);
                break;
            case 2:
                // Variant 2 passes the text in data2 before the modifier in data1.
                MinePageKt.SearchFieldAndMessageButton(
                        (String) data2, (androidx.compose.ui.o_2) data1, (String) data3,
                        (xq.a_2) data4, (xq.a_2) data5, composer0,
                        androidx.compose.runtime.p_2.K(realChanged | 1), realChanged1);
                break;
            case 3:
                // Variant 3 passes the text in data2 fourth, after the text style in data4.
                OsDialogKt.OsSearchFieldFake(
                        (androidx.compose.ui.o_2) data1, (androidx.compose.ui.o_2) data3, (o1.q_2) data4,
                        (String) data2, (xq.a_2) data5, composer0,
                        androidx.compose.runtime.p_2.K(realChanged | 1), realChanged1);
                break;
            case 4:
                // Variant 4 passes the id and topic in data4 and data5 before the two strings in
                // data2 and data3.
                PostCommonContentPageKt.PostCommonContentPage(
                        (PostDraftEntity) data1, (Long) data4, (TopicItem) data5, (String) data2, (String) data3,
                        composer0, androidx.compose.runtime.p_2.K(realChanged | 1), realChanged1);
                break;
            case 5:
                // Here realChanged is the index argument, and realChanged1 with its low bit set is
                // the only flag word.
                FollowingContentPageKt.FollowingContent(
                        (androidx.compose.ui.o_2) data1, realChanged, (z0_2) data2, (FollowingContentPageModel) data3,
                        (kotlinx.coroutines.b0_2) data4, (androidx.compose.runtime.internal.a_2) data5, composer0,
                        androidx.compose.runtime.p_2.K(realChanged1 | 1));
                break;
            case 6:
                // Variant 6 passes data5, the indication, before data4, the content, which
                // reverses the slot numbering.
                PopupMenuKt.MenuButton(
                        (MenuScope) data1, (androidx.compose.ui.o_2) data2,
                        (androidx.compose.foundation.interaction.l_2) data3,
                        (androidx.compose.foundation.s0_2) data5, (xq.n_2) data4, composer0,
                        androidx.compose.runtime.p_2.K(realChanged | 1), realChanged1);
                break;
            default:
                // The default branch puts the index held in realChanged between the two xq.o_2
                // content slots.
                PullableWidgetKt.PullableWidget(
                        (androidx.compose.ui.o_2) data1, (GetLazyWidgetState) data2, (PullableWidgetState) data3,
                        (xq.o_2) data4, realChanged, (xq.o_2) data5, composer0,
                        androidx.compose.runtime.p_2.K(realChanged1 | 1));
                break;
        }

        // Every branch falls through to this one shared return value.
        return jq.v_2.a;

    }

    /**
     * Variant 0 stores its arguments in slot order.
     */
    public RouteContentLambda(androidx.compose.foundation.lazy.d0 listState, String firstKey, String secondKey, xq.n_2 firstCallback, xq.n_2 secondCallback, int realChanged, int realChanged1) {
        this.variant = 0;
        this.data1 = listState;
        this.data2 = firstKey;
        this.data3 = secondKey;
        this.data4 = firstCallback;
        this.data5 = secondCallback;
        this.realChanged = realChanged;
        this.realChanged1 = realChanged1;
    }

    /**
     * The constructors here differ only in parameter types, so overload resolution by type decides
     * the variant.
     */
    public RouteContentLambda(String text, androidx.compose.ui.o_2 modifier, String placeholder, xq.a_2 onSearchClick, xq.a_2 onMessageClick, int realChanged, int realChanged1) {
        this.variant = 2;
        this.data2 = text;
        this.data1 = modifier;
        this.data3 = placeholder;
        this.data4 = onSearchClick;
        this.data5 = onMessageClick;
        this.realChanged = realChanged;
        this.realChanged1 = realChanged1;
    }

    /**
     * secondKey goes to data1, not data3; invoke reads it back as the third String.
     */
    public RouteContentLambda(String dynamiteExposureDuration, String firstKey, String secondKey, Object exposureRatioThreshold, xq.k exposureDurationConditionFunc, int realChanged, int realChanged1) {
        this.variant = 1;
        this.data2 = dynamiteExposureDuration;
        this.data3 = firstKey;
        this.data1 = secondKey;
        this.data4 = exposureRatioThreshold;
        this.data5 = exposureDurationConditionFunc;
        this.realChanged = realChanged;
        this.realChanged1 = realChanged1;
    }

    /**
     * The indication goes to data5 and the content to data4, matching the order in which the
     * variant 6 case reads them.
     */
    public RouteContentLambda(MenuScope scope, androidx.compose.ui.o_2 modifier, androidx.compose.foundation.interaction.l_2 interactionSource, androidx.compose.foundation.s0_2 indication, xq.n_2 content, int realChanged, int realChanged1) {
        this.variant = 6;
        this.data1 = scope;
        this.data2 = modifier;
        this.data3 = interactionSource;
        this.data5 = indication;
        this.data4 = content;
        this.realChanged = realChanged;
        this.realChanged1 = realChanged1;
    }

    /**
     * The text goes to data2 even though it is the fourth parameter.
     */
    public RouteContentLambda(androidx.compose.ui.o_2 modifier, androidx.compose.ui.o_2 fieldModifier, o1.q_2 textStyle, String text, xq.a_2 onClick, int realChanged, int realChanged1) {
        this.variant = 3;
        this.data1 = modifier;
        this.data3 = fieldModifier;
        this.data4 = textStyle;
        this.data2 = text;
        this.data5 = onClick;
        this.realChanged = realChanged;
        this.realChanged1 = realChanged1;
    }

    /**
     * realChanged holds the index rather than flags; this variant's flag word is realChanged1.
     */
    public RouteContentLambda(androidx.compose.ui.o_2 modifier, GetLazyWidgetState lazyWidgetState, PullableWidgetState pullableState, xq.o_2 content, int index, xq.o_2 extraContent, int realChanged1) {
        this.variant = 7;
        this.data1 = modifier;
        this.data2 = lazyWidgetState;
        this.data3 = pullableState;
        this.data4 = content;
        this.realChanged = index;
        this.data5 = extraContent;
        this.realChanged1 = realChanged1;
    }

    /**
     * As with the pullable widget, the index is stored in realChanged and the flags in
     * realChanged1.
     */
    public RouteContentLambda(androidx.compose.ui.o_2 modifier, int index, z0_2 state, FollowingContentPageModel model, kotlinx.coroutines.b0_2 scope, androidx.compose.runtime.internal.a_2 sourceContent, int realChanged1) {
        this.variant = 5;
        this.data1 = modifier;
        this.realChanged = index;
        this.data2 = state;
        this.data3 = model;
        this.data4 = scope;
        this.data5 = sourceContent;
        this.realChanged1 = realChanged1;
    }

    /**
     * The id and topic go to data4 and data5, and the two strings to data2 and data3.
     */
    public RouteContentLambda(PostDraftEntity draftEntity, Long id, TopicItem topicItem, String firstText, String secondText, int realChanged, int realChanged1) {
        this.variant = 4;
        this.data1 = draftEntity;
        this.data4 = id;
        this.data5 = topicItem;
        this.data2 = firstText;
        this.data3 = secondText;
        this.realChanged = realChanged;
        this.realChanged1 = realChanged1;
    }
}
