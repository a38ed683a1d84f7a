/*
 * Re-invokes one of several page composables, chosen by variant, with the captured flag, the
 * composer passed in, and the captured changed and defaults values. Each branch sets the lowest
 * bit of changed and passes the result through p_2.K, passes defaults unchanged, and returns
 * jq.v_2.a. The second invoke argument is unboxed but not otherwise used.
 */
package com.transsion.tecnospot.ui.indep;

import com.transsion.tecnospot.ui.indep.user.LoginRegisterPageKt;
import com.transsion.tecnospot.ui.member.MinePageV2Kt;
import com.transsion.tecnospot.ui.others.MinePageKt;
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage2Kt;
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage3Kt;
import com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt;
import com.transsion.tecnospot.ui.post.ForumPageKt;
import com.transsion.tecnospot.ui.video.VideoDetailPageKt;

import androidx.compose.runtime.Composer;

public final class PageRouterLambda implements xq.n_2 {
    public final int variant;
    /**
     * flag is forwarded as the first argument of every target page.
     */
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Arguments arrive as changed, defaults, variant, flag, which differs from the order the
     * fields are declared in, so callers must keep this sequence.
     */
    public PageRouterLambda(int changed, int defaults, int variant, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        int changed = this.changed;
        int defaults = this.defaults;
        boolean flag = this.flag;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variants 0 and 1 both reach MallHomePageRaw, while 11 and any value outside 0 to 10 fall
        // through to VideoFeedPage.
        switch (variant) {
            case 0:
                // Example: changed 4 becomes 5 before p_2.K, while a defaults of 2 reaches the
                // page as 2.
                MallHomePageKt.MallHomePageRaw(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 1:
                MallHomePageKt.MallHomePageRaw(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 2:
                MallHomePageKt.MallHomePage(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 3:
                LoginRegisterPageKt.LoginRegisterPage(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 4:
                MinePageV2Kt.MinePageV2(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 5:
                MinePageKt.MinePage(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 6:
                PointMallHomePage2Kt.RedemptionList(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 7:
                PointMallHomePage2Kt.PointMallHomePage2(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 8:
                PointMallHomePage3Kt.PointMallHomePage3(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 9:
                PointMallHomePageKt.PointMallHomePage(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            case 10:
                ForumPageKt.ForumPage(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
            default:
                VideoDetailPageKt.VideoFeedPage(flag, composer, androidx.compose.runtime.p_2.K(changed | 1), defaults);
                break;
        }
        return jq.v_2.a;
    }
}
