/*
 * Captures two object arguments and two integer flag words so that one class can re-run any of
 * fifteen screen composables with a Composer. Constructors fix kind, and invoke switches on it,
 * casts payload and extra back to the chosen target's parameter types and forwards the flags. In
 * most branches changed is ORed with 1 and passed through p_2.K while changedBits goes through
 * untouched. Branches 1 and 8 reverse these roles because there changed carries a real argument.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.z0_2;
import androidx.compose.ui.o_2;

import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model.PostDetail;
import com.transsion.tecnospot.model.SiteItem;
import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel;
import com.transsion.tecnospot.ui.others.CountryCodeData;
import com.transsion.tecnospot.ui.others.MainBottomNavBarModel;
import com.transsion.tecnospot.ui.post.ForumSearchPageModel;
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState;

import kotlinx.coroutines.b0_2;

public final class ComposableDispatchLambda implements xq.n_2 {
    /**
     * Object slot whose runtime type depends on kind, for example a SiteItem for kind 3 or a Long
     * for kind 9. invoke casts it, so a wrong type fails with ClassCastException at that point.
     */
    public final Object payload;
    /**
     * Second object slot, cast per kind like payload. In branches 10, 13 and 14 it is passed to
     * the target before payload.
     */
    public final Object extra;
    /**
     * Usually the flag word that gets ORed with 1. For kind 1 it holds the count argument, and for
     * kind 8 the leading int passed to UserCard.
     */
    public final int changed;
    /**
     * Usually forwarded unchanged as the last argument. For kinds 1 and 8 it is the word ORed with
     * 1 instead, so 4 becomes 5 before p_2.K.
     */
    public final int changedBits;
    // Selects which composable this lambda re-invokes.
    public final int kind;

    /**
     * Kind 8 setup: the leading int ends up as UserCard's first argument rather than as a flag
     * word, so the flags come in as changedBits.
     */
    public ComposableDispatchLambda(int changed, z0_2 state, ForumSearchPageModel model, int changedBits) {
        this.kind = 8;
        this.changed = changed;
        this.payload = state;
        this.extra = model;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1 setup for FilterView: count is parked in changed, so the flag word must arrive as
     * changedBits.
     */
    public ComposableDispatchLambda(o_2 modifier, int count, xq.k content, int changedBits) {
        this.kind = 1;
        this.payload = modifier;
        this.changed = count;
        this.extra = content;
        this.changedBits = changedBits;
    }

    /**
     * Generic setup where ordinal picks the branch directly, so it must match the types stored in
     * payload and extra. Any ordinal outside 0 to 13 runs the last branch.
     */
    public ComposableDispatchLambda(int changed, Object payload, Object extra, int changedBits, int ordinal) {
        this.kind = ordinal;
        this.payload = payload;
        this.extra = extra;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    /**
     * Same as the generic constructor with extra given first. payload must be an o_2 here,
     * matching the branches that cast payload to o_2, such as 10, 13 and 14.
     */
    public ComposableDispatchLambda(Object extra, o_2 payload, int changed, int changedBits, int ordinal) {
        this.kind = ordinal;
        this.extra = extra;
        this.payload = payload;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer it;
        // Every branch casts the Integer argument and unboxes or checks it without using its
        // value. A null or non-Integer argument therefore throws before the target is called.
        switch (this.kind) {
            case 0: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                o_2 modifier = (o_2) this.payload;
                xq.n_2 content = (xq.n_2) this.extra;
                int $force = changedBits;
                // Example: changed 6 becomes 7 before p_2.K, while changedBits is forwarded as it
                // is.
                UtilKt.SoftwareLayer(modifier, content, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 1: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                o_2 modifier = (o_2) this.payload;
                int count = changed;
                xq.k content = (xq.k) this.extra;
                // Roles swap here: changedBits is the word ORed with 1 because changed already
                // supplies count.
                int $force = p_2.K(changedBits | 1);
                com.transsion.tecnospot.ui.activity.ActivityHomePageKt.FilterView(modifier, count, content, it, $force);
                return jq.v_2.a;
            }
            case 2: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                CountryCodeData countryCodeData = (CountryCodeData) this.payload;
                xq.k onDismissRequest = (xq.k) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.others.CountryCodeSelectorPageKt.CountryCodeSelectorPage(countryCodeData, onDismissRequest, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 3: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                SiteItem siteItem = (SiteItem) this.payload;
                xq.k onDismissRequest = (xq.k) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.others.CountrySelectorPageKt.CountrySelectorPage(siteItem, onDismissRequest, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 4: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                xq.k onControllerReady = (xq.k) this.payload;
                xq.k onError = (xq.k) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.others.GdprDialogKt.GdprDialog(onControllerReady, onError, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 5: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                o_2 modifier = (o_2) this.payload;
                MainBottomNavBarModel selectTab = (MainBottomNavBarModel) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.others.MainBottomNavBarKt.MainBottomNavBar(modifier, selectTab, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 6: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                String text = (String) this.payload;
                xq.a_2 onClick = (xq.a_2) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.others.MinePageKt.MessageButton(text, onClick, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 7: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                RecordsAndOrdersPageModel recordsAndOrdersPageModel = (RecordsAndOrdersPageModel) this.payload;
                b0_2 coroutineScope = (b0_2) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2Kt.RecordsPage2(recordsAndOrdersPageModel, coroutineScope, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 8: {
                it = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                z0_2 userWords = (z0_2) this.payload;
                ForumSearchPageModel pageModel = (ForumSearchPageModel) this.extra;
                int $force = changedBits;
                // As in kind 1, changed is a real argument here, so changedBits carries the flag
                // word that gets ORed with 1.
                com.transsion.tecnospot.ui.post.ForumSearchPageKt.UserCard(changed, userWords, pageModel, it, p_2.K($force | 1));
                return jq.v_2.a;
            }
            case 9: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                Long postId = (Long) this.payload;
                Post post = (Post) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.post.PostDetailPageKt.PostDetailPage(postId, post, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 10: {
                it = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // extra goes first because PostBodyText takes the detail before the modifier.
                PostDetail detail = (PostDetail) this.extra;
                o_2 modifier = (o_2) this.payload;
                int $force = p_2.K(changed | 1);
                int $default = changedBits;
                com.transsion.tecnospot.ui.post.PostDetailPageKt.PostBodyText(detail, modifier, it, $force, $default);
                return jq.v_2.a;
            }
            case 11: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                UpdatableState st = (UpdatableState) this.payload;
                xq.a_2 removeThis = (xq.a_2) this.extra;
                int $force = changedBits;
                com.transsion.tecnospot.ui.post.PostListViewKt.PostDislikedOrDeletedEffect(st, removeThis, it, p_2.K(changed | 1), $force);
                return jq.v_2.a;
            }
            case 12: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Both slots must hold Long values. The second is passed in the productName
                // position.
                Long productTypeId = (Long) this.payload;
                Long productName = (Long) this.extra;
                int $changed = p_2.K(changed | 1);
                int $default = changedBits;
                com.transsion.tecnospot.ui.product_mall.ProductCategoryPage2Kt.ProductCategoryPage2(productTypeId, productName, it, $changed, $default);
                return jq.v_2.a;
            }
            case 13: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Branches 13 and 14 call AnimatedLoadingContent with different first-argument
                // types, so the static type of this cast selects the overload.
                com.lt.compose_views.refresh_layout.h scope = (com.lt.compose_views.refresh_layout.h) this.extra;
                o_2 widget = (o_2) this.payload;
                int $changed = p_2.K(changed | 1);
                int $default = changedBits;
                com.transsion.tecnospot.ui.widget.SmallWidgetKt.AnimatedLoadingContent(scope, widget, it, $changed, $default);
                return jq.v_2.a;
            }
            case 14:
            // Kind 14 and every unmatched kind share this body. An out-of-range ordinal therefore
            // runs here, and it throws ClassCastException unless extra is a PullToRefreshState and
            // payload an o_2.
            default: {
                it = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                PullToRefreshState scope = (PullToRefreshState) this.extra;
                o_2 widget = (o_2) this.payload;
                int $changed = p_2.K(changed | 1);
                int $default = changedBits;
                com.transsion.tecnospot.ui.widget.SmallWidgetKt.AnimatedLoadingContent(scope, widget, it, $changed, $default);
                return jq.v_2.a;
            }
        }
    }
}
