/*
 * A callback bound to one ProductSelectorPageModel, where kind picks what to draw: 0 draws the
 * Toolbar, 2 the ProductSelectorList, 1 a themed block, and any other value
 * ProductSelectorContent. Kinds other than 1 ignore the caller's change bits and pass p_2.K(1).
 * Kind 1 reads those bits itself to decide whether to draw. The three-argument constructor drops
 * its changed parameter, and the one-argument constructor fixes kind 1.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import base.UnitValue;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ProductSelectorPageLambda implements functions.BinaryFunction {
    public final int kind;
    public final ProductSelectorPageModel model;

    public ProductSelectorPageLambda(ProductSelectorPageModel productSelectorPageModel, int changed, int kind) {
        this.kind = kind;
        this.model = productSelectorPageModel;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                ProductSelectorPageModel productSelectorPageModel = this.model;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ProductSelectorPageKt.Toolbar(productSelectorPageModel, composer, androidx.compose.runtime.p_2.K(1));
                break;
            case 1:
                Composer contentComposer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // With changed of 2 the low two bits equal 2, so notSkippable is false and
                // forceFlag is 0; with 3, notSkippable is true and forceFlag is 1; both values go
                // to impl.U.
                boolean notSkippable = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl impl = (ComposerImpl) contentComposer;
                // runs the content unless the composer allows skipping it
                if (impl.U(forceFlag, notSkippable)) {
                    OsColorScheme osColorScheme = (OsColorScheme) impl.j(ThemeKt.LocalOsColorScheme);
                    Object remembered = impl.R();
                    // A new scope is built by p_2.l from EmptyCoroutineContext and passed to
                    // impl.o0 only when the value from impl.R equals i_2.a; otherwise the value
                    // already returned is cast and used as the scope.
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, contentComposer);
                        impl.o0(remembered);
                    }
                    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) remembered;
                    NavigatorController navigatorController = (NavigatorController) impl.j(FlutterNavKt.LocalNavigatorController);
                    // The color scheme and model are captured in a HomeSectionContentLambda of
                    // kind 6, wrapped by rememberComposableLambda under key 1047019008, and passed
                    // to ScriptMapping with a ByMinLength rule.
                    UtilKt.ScriptMapping(new ScriptMappingType.ByMinLength(), false, null, null, ComposableLambdaKt.rememberComposableLambda(1047019008, true, new HomeSectionContentLambda(6, osColorScheme, this.model), impl, 0), contentComposer, 24576, 14);
                } else {
                    // When impl.U returns false, nothing is drawn and only impl.X is called.
                    impl.X();
                }
                break;
            case 2:
                ProductSelectorPageModel listModel = this.model;
                Composer listComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ProductSelectorPageKt.ProductSelectorList(listModel, listComposer, androidx.compose.runtime.p_2.K(1));
                break;
            default:
                ProductSelectorPageModel contentModel = this.model;
                Composer defaultComposer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                ProductSelectorPageKt.ProductSelectorContent(contentModel, defaultComposer, androidx.compose.runtime.p_2.K(1));
                break;
        }
        return UnitValue.INSTANCE;
    }

    public ProductSelectorPageLambda(ProductSelectorPageModel productSelectorPageModel) {
        this.kind = 1;
        this.model = productSelectorPageModel;
    }
}
