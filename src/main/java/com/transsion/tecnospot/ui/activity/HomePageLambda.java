/*
 * Provides the composable bodies that nest the activity home page. Kind 0 wraps a kind 1 instance
 * in AskTheme, kind 1 renders ActivityHomePageContent for the shared model, and any other kind
 * emits a layout node holding the top banner. Each branch first derives shouldRun and skipFlag
 * from the changed Integer and calls composerImpl.U, and calls X when it returns false. The outer
 * lambda hands its own ActivityHomePageModel to the inner one, so both read one model.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.foundation.layout.b0_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.model.ActivityHomePageModel;
import com.transsion.tecnospot.model.CachedLoadableValue;
import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import java.util.List;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class HomePageLambda implements Function2 {
    /**
     * Chooses the body: 0 and 1 have their own cases, and any other value runs the banner layout.
     */
    public final int kind;
    public final ActivityHomePageModel model;

    public HomePageLambda(ActivityHomePageModel activityHomePageModel, int kind) {
        this.kind = kind;
        this.model = activityHomePageModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    // Low bits 10 (changed 2, 6, ...) make shouldRun false; any other pattern,
                    // such as 0 or 3, makes it true.
                    boolean shouldRun = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(skipFlag, shouldRun)) {
                        // A new kind 1 HomePageLambda is created on each run and passed to
                        // rememberComposableLambda with key 883351864; AskTheme receives the
                        // lambda that call returns.
                        ThemeKt.AskTheme(false, false, null, ComposableLambdaKt.rememberComposableLambda(883351864, true, new HomePageLambda(this.model, 1), composer, 0), composer,
                                3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    boolean shouldRun = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(skipFlag, shouldRun)) {
                        // The model is passed with a fixed 8, not with flags derived from changed.
                        ActivityHomePageKt.ActivityHomePageContent(this.model, composer, 8);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ActivityHomePageModel model = this.model;
                    // topBanners is read before the skip check, so it is fetched even when the
                    // branch ends in X.
                    CachedLoadableValue topBanners = model.topBanners;
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    boolean shouldRun = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(skipFlag, shouldRun)) {
                        // Column layout node holding the top banner
                        b0_2 measurePolicy = z_2.a(androidx.compose.foundation.layout.k.c, androidx.compose.ui.b.n, composer, 0);
                        // The node's key is the composer's T field, a long folded to an int by
                        // Long.hashCode.
                        int keyHash = Long.hashCode(composerImpl.T);
                        j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.l_2 emptyModifier = androidx.compose.ui.l_2.a;
                        Modifier materialized = androidx.compose.ui.a_2.c(composer, emptyModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        Function0 constructor = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(constructor);
                        } else {
                            composerImpl.r0();
                        }
                        p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                        p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
                        p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // Nothing is shown once loading succeeded with an empty banner list
                        if (topBanners.getLoadingState() instanceof LoadingState.Ok && ((List) topBanners.updatable.data).isEmpty()) {
                            // Each branch pairs its d0 call, which has its own key, with p(false)
                            // before the shared p(true).
                            composerImpl.d0(921875776);
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(921747963);
                            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(emptyModifier, 8));
                            // The banner reads model.topBanners again and also receives the model
                            // itself, with weight 0.0F and the flag values 72 and 4 fixed.
                            ActivityHomePageKt.TopBanner_6a0pyJM(model.topBanners, model, 0.0F, composer, 72, 4);
                            composerImpl.p(false);
                        }
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
