/*
 * Two-argument callback that re-invokes one of eight composables with stored arguments and the
 * received composer. Kind 0 calls StorePagerItem, 1 PointMallHeader, 2 PostItemViewMin, 3
 * ProductSeriesViewV2, 4 TemplateItemView, 5 TemplateList, 6 PopupMenuKt.Menu, and any other kind
 * LoadMoreKt.AutoLoadMore. Two typed constructors fix kinds 0 and 1, while the seven-argument
 * constructor takes the kind as its last value. Stored objects sit in four untyped slots that
 * invoke casts back per kind, and the two ints swap roles between kinds 0–1 and the rest.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o2_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2;
import com.transsion.tecnospot.model.ICategory;
import com.transsion.tecnospot.model.PendingValueState;
import com.transsion.tecnospot.model.ProductCategoryMin;
import com.transsion.tecnospot.model.ProductSeries;
import com.transsion.tecnospot.model.indep.Store;
import com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt;
import com.transsion.tecnospot.ui.post.PostListViewKt;
import com.transsion.tecnospot.ui.product_mall.ProductCategoryPage2Kt;
import com.transsion.tecnospot.ui.product_mall.TemplateKt;
import com.transsion.tecnospot.ui.widget.MenuState;
import com.transsion.tecnospot.ui.widget.PopupMenuKt;
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState;
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt;

public final class MultiSectionLambda implements xq.n_2 {
    public final int kind;
    /**
     * Untyped slots cast back in invoke. The type each must hold depends on kind, and a mismatch
     * only shows as a ClassCastException when the callback runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For kinds 0 and 1, a plain int argument to the target. For every other kind, the flags that
     * invoke passes through p_2.K after setting bit 0.
     */
    public final int firstInt;
    public final Object fourth;
    /**
     * For kinds 0 and 1, the value passed through p_2.K with bit 0 set. For other kinds, it is
     * passed to the target unchanged as its last argument.
     */
    public final int secondInt;

    /**
     * Fixes kind 1: str2 goes into third and onClick into fourth, matching the casts in case 1.
     */
    public MultiSectionLambda(Modifier modifier, String str, String str2, int i, xq.a_2 onClick, int i2) {
        this.kind = 1;
        this.first = modifier;
        this.second = str;
        this.third = str2;
        this.firstInt = i;
        this.fourth = onClick;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Every case touches obj2 only to cast it, and its number is never used; the flags sent on
        // come from firstInt or secondInt.
        switch (this.kind) {
            case 0:
                Store store = (Store) this.first;
                androidx.compose.foundation.pager.h0_2 pagerState = (androidx.compose.foundation.pager.h0_2) this.second;
                xq.a_2 action = (xq.a_2) this.fourth;
                xq.a_2 action2 = (xq.a_2) this.third;
                ((Integer) obj2).intValue();
                // action (slot fourth) is passed before action2 (slot third), the order the kind-0
                // constructor received them. Stored secondInt 0 becomes K(1).
                MallHomePageKt.StorePagerItem(store, this.firstInt, pagerState, action, action2, composer, androidx.compose.runtime.p_2.K(this.secondInt | 1));
                return jq.v_2.a;
            case 1:
                Modifier modifier = (Modifier) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                xq.a_2 onClick = (xq.a_2) this.fourth;
                ((Integer) obj2).getClass();
                PointMallHomePageKt.PointMallHeader(modifier, str, str2, this.firstInt, onClick, composer, androidx.compose.runtime.p_2.K(this.secondInt | 1));
                return jq.v_2.a;
            case 2:
                Modifier modifier2 = (Modifier) this.first;
                o2_2 postState = (o2_2) this.second;
                xq.a_2 action3 = (xq.a_2) this.fourth;
                xq.a_2 action4 = (xq.a_2) this.third;
                ((Integer) obj2).intValue();
                // From kind 2 on, the roles of the two ints flip: firstInt gets bit 0 and goes
                // through K, and secondInt is passed as-is last.
                PostListViewKt.PostItemViewMin(modifier2, postState, action3, action4, composer, androidx.compose.runtime.p_2.K(this.firstInt | 1), this.secondInt);
                return jq.v_2.a;
            case 3:
                ProductSeries productSeries = (ProductSeries) this.first;
                androidx.compose.ui.graphics.w0_2 graphicsValue = (androidx.compose.ui.graphics.w0_2) this.second;
                ProductCategoryMin productCategoryMin = (ProductCategoryMin) this.fourth;
                DynamiteExposureFilteredStateV2 dynamiteExposureFilteredStateV2 = (DynamiteExposureFilteredStateV2) this.third;
                ((Integer) obj2).intValue();
                ProductCategoryPage2Kt.ProductSeriesViewV2(productSeries, graphicsValue, productCategoryMin, dynamiteExposureFilteredStateV2, composer, androidx.compose.runtime.p_2.K(this.firstInt | 1), this.secondInt);
                return jq.v_2.a;
            case 4:
                Modifier modifier3 = (Modifier) this.first;
                ICategory iCategory = (ICategory) this.second;
                xq.q_2 itemContent = (xq.q_2) this.third;
                ((Integer) obj2).intValue();
                int updateChangedFlags = androidx.compose.runtime.p_2.K(this.firstInt | 1);
                // Slot fourth is passed uncast as a plain Object between the category and the item
                // content.
                TemplateKt.TemplateItemView(modifier3, iCategory, this.fourth, itemContent, composer, updateChangedFlags, this.secondInt);
                return jq.v_2.a;
            case 5:
                PendingValueState pendingValueState = (PendingValueState) this.first;
                androidx.compose.foundation.lazy.grid.v_2 gridState = (androidx.compose.foundation.lazy.grid.v_2) this.second;
                xq.q_2 itemContent2 = (xq.q_2) this.fourth;
                xq.k itemAction = (xq.k) this.third;
                ((Integer) obj2).intValue();
                TemplateKt.TemplateList(pendingValueState, gridState, itemContent2, itemAction, composer, androidx.compose.runtime.p_2.K(this.firstInt | 1), this.secondInt);
                return jq.v_2.a;
            case 6:
                Modifier modifier4 = (Modifier) this.first;
                MenuState menuState = (MenuState) this.second;
                // Slot fourth is cast to jq.v_2, so a kind-6 instance must receive that value as
                // the third constructor argument.
                jq.v_2 unitValue = (jq.v_2) this.fourth;
                xq.o_2 menuContent = (xq.o_2) this.third;
                ((Integer) obj2).intValue();
                PopupMenuKt.Menu(modifier4, menuState, unitValue, menuContent, composer, androidx.compose.runtime.p_2.K(this.firstInt | 1), this.secondInt);
                return jq.v_2.a;
            // Any kind outside 0 to 6 lands here, so its slots must hold the AutoLoadMore argument
            // types or the casts throw.
            default:
                Modifier modifier5 = (Modifier) this.first;
                AutoLoadMoreState autoLoadMoreState = (AutoLoadMoreState) this.second;
                xq.o_2 loadMoreContent = (xq.o_2) this.fourth;
                xq.n_2 content = (xq.n_2) this.third;
                ((Integer) obj2).intValue();
                LoadMoreKt.AutoLoadMore(modifier5, autoLoadMoreState, loadMoreContent, content, composer, androidx.compose.runtime.p_2.K(this.firstInt | 1), this.secondInt);
                return jq.v_2.a;
        }
    }

    /**
     * Fixes kind 0. action is stored in fourth and action2 in third, and case 0 reads them back
     * from those same slots, so StorePagerItem receives them in the order given here.
     */
    public MultiSectionLambda(Store store, int i, androidx.compose.foundation.pager.h0_2 pagerState, xq.a_2 action, xq.a_2 action2, int i2) {
        this.kind = 0;
        this.first = store;
        this.firstInt = i;
        this.second = pagerState;
        this.fourth = action;
        this.third = action2;
        this.secondInt = i2;
    }

    /**
     * Generic constructor whose last argument is the kind. obj3 fills fourth and obj4 fills third,
     * so callers must order them by each case's casts. For kind 5, obj3 is the xq.q_2 item content
     * and obj4 the xq.k action.
     */
    public MultiSectionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.third = obj4;
        this.firstInt = i;
        this.secondInt = i2;
    }
}
