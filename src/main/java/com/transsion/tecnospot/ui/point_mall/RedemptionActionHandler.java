/*
 * Bundles two untyped objects with a kind code into a no-argument action, and each kind casts the
 * objects to different types. Kind 0 logs an exchange click and pops a screen. Kinds 1 and 2 push
 * the store list and the confirm-redeem page. Kind 3 pops and then runs an optional follow-up. The
 * default kind takes a redemption order and a Context, may copy a code to the clipboard, then
 * opens the order's store URL, its deep link or a fixed store fallback.
 */
package com.transsion.tecnospot.ui.point_mall;

import android.content.Context;

import com.transsion.tecnospot.model.AndroidUtil;
import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.RedemptionItemDetail;
import com.transsion.tecnospot.model.RedemptionOrder;
import com.transsion.tecnospot.model.RedemptionWay;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

public final class RedemptionActionHandler implements xq.a_2 {
    public final int kind;
    /**
     * The meaning of $first and $second depends on kind; a wrong pairing fails with
     * ClassCastException inside invoke.
     */
    public final Object $first;
    public final Object $second;

    public RedemptionActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.$first = obj;
        this.$second = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        jq.v_2 unit = jq.v_2.a;
        Object obj2 = this.$second;
        Object obj = this.$first;
        switch (i) {
            case 0: {
                // For kind 0, $first is a Screen and $second the item detail; the click is tracked
                // before the pop.
                Screen screen = (Screen) obj;
                RedemptionItemDetail detail = (RedemptionItemDetail) obj2;
                DynamiteUtilKt.trackClick("pointsdetail", "exchange_click", new RedemptionTrackParams(detail, 0));
                screen.pop(null);
                return unit;
            }
            case 1: {
                NavigatorController controller = (NavigatorController) obj;
                StoreListPage2Model storeListPage2Model = (StoreListPage2Model) obj2;
                // StoreListContent kind 1 draws StoreListPage2 with 48 and 0 as its trailing ints.
                StoreListContent content = new StoreListContent(storeListPage2Model, 1);
                NavigatorController.push$default(controller, null, null,
                        new androidx.compose.runtime.internal.a_2(-125282870, content, true), 63);
                return unit;
            }
            case 2: {
                NavigatorController controller = (NavigatorController) obj;
                RedemptionItemDetail detail = (RedemptionItemDetail) obj2;
                // The one-argument constructor gives kind 1, which opens ConfirmRedeemPage for the
                // detail's productId.
                ConfirmRedeemPageContent2 content = new ConfirmRedeemPageContent2(detail);
                NavigatorController.push$default(controller, null, null,
                        new androidx.compose.runtime.internal.a_2(1052636105, content, true), 63);
                return unit;
            }
            case 3: {
                NavigatorController controller = (NavigatorController) obj;
                xq.a_2 onPopped = (xq.a_2) obj2;
                // The pop runs first and the optional follow-up after; with no follow-up, this
                // branch returns null instead of jq.v_2.a.
                NavigatorController.popSync$default(controller, null, null, 7);
                if (onPopped != null) {
                    onPopped.invoke();
                } else {
                    unit = null;
                }
                return unit;
            }
            default: {
                RedemptionOrder order = (RedemptionOrder) obj;
                Context context = (Context) obj2;
                RedemptionWay redemptionWay = order.redemptionWay;
                // A code is copied, under the label code, only for a redirect-with-code
                // redemption, and this happens before any link opens.
                if (redemptionWay instanceof RedemptionWay.RedirectToThirdPartyWithCode) {
                    AndroidUtil.Companion.copyToClipboard(context, "code", ((RedemptionWay.RedirectToThirdPartyWithCode) redemptionWay).code);
                }
                String storeUrl = order.storeUrl;
                boolean useStoreApp = order.useStoreApp;
                String packageName;
                // packageName is kept only when the store URL is non-null, passes the g0 check
                // against the market prefix, and J0's result differs from the whole URL; otherwise
                // it is null and the installed-app check is skipped.
                if (storeUrl == null || !kotlin.text.u_2.g0(storeUrl, "market://details?id=", false)
                        || (packageName = kotlin.text.n_2.J0(storeUrl, "market://details?id=")).equals(storeUrl)) {
                    packageName = null;
                }
                // App not installed yet: send the user to its store page.
                if (packageName != null) {
                    // When a known package is not installed, the store URL opens and the order's
                    // deep link is never tried.
                    if (!AndroidUtil.Companion.isAppInstalled(context, packageName)) {
                        SpecialUtil.Companion.openExternalLink(context, storeUrl, null);
                        return unit;
                    }
                }
                // The order's own deep link wins; only when it is null and useStoreApp is set is
                // one built from the link target, query and code.
                String deepLink = order.deepLink;
                if (deepLink == null) {
                    if (useStoreApp) {
                        deepLink = SpecialUtil.Companion.buildDeepLink(context, order.linkTarget, order.linkQuery, order.linkCode);
                    } else {
                        deepLink = null;
                    }
                    // With no deep link, nothing opens, though a code may already be on the
                    // clipboard.
                    if (deepLink == null) {
                        return unit;
                    }
                }
                // Fall back to the store page when the link can't be opened.
                if (!SpecialUtil.Companion.openExternalLink(context, deepLink, null)) {
                    // If opening the deep link fails and there is no store URL, the fixed store
                    // address is used only when useStoreApp is true; otherwise the branch ends
                    // without opening anything.
                    if (storeUrl == null) {
                        if (useStoreApp) {
                            storeUrl = "market://details?id=org.example.appshop";
                        } else {
                            storeUrl = null;
                        }
                        if (storeUrl == null) {
                            return unit;
                        }
                    }
                    // The result of this last open is ignored.
                    SpecialUtil.Companion.openExternalLink(context, storeUrl, null);
                }
                return unit;
            }
        }
    }
}
