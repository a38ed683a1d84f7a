/*
 * Supplies composable content for the forum search screen, chosen by kind. Kind 0 renders the
 * whole screen body inside UtilKt.ScriptMapping. Kinds 1, 2 and 3, and anything above, render the
 * toolbar, topic results, post results and user results for the shared ForumSearchPageModel. The
 * one-argument constructor always yields kind 0, while the three-argument one lets the caller pick
 * a section.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ForumSearchContent implements xq.n_2 {
    public final int kind;
    public final ForumSearchPageModel model;

    public ForumSearchContent(ForumSearchPageModel forumSearchPageModel) {
        this.kind = 0;
        this.model = forumSearchPageModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags;
        switch (this.kind) {
            case 0: {
                Composer composerArg = (Composer) composer;
                int changedFlags = (Integer) changed;
                ComposerImpl impl = (ComposerImpl) composerArg;
                // When U reports false for the incoming flags, this branch only calls X and emits
                // nothing. Otherwise it reads the colour scheme from LocalOSColorSchemeNew before
                // building the body.
                if (impl.U(changedFlags & 1, (changedFlags & 3) != 2)) {
                    OsColorScheme colorScheme = (OsColorScheme) impl.j(ThemeKt.LocalOSColorSchemeNew);
                    Object rememberedValue = impl.R();
                    // A new scope is built from EmptyCoroutineContext and passed to o0 only when R
                    // returns i_2.a; otherwise whatever R returns is cast to CoroutineScope and
                    // used as is.
                    if (rememberedValue == androidx.compose.runtime.i_2.a) {
                        rememberedValue = androidx.compose.runtime.p_2.l(EmptyCoroutineContext.INSTANCE, composerArg);
                        impl.o0(rememberedValue);
                    }
                    CoroutineScope scope = (CoroutineScope) rememberedValue;
                    NavigatorController controller = (NavigatorController) impl.j(FlutterNavKt.LocalNavigatorController);
                    // The body is a ForumSearchBody given the colour scheme, 0, the model and the
                    // scope, wrapped by e2.b.d and laid out with the ByMinLength script mapping.
                    UtilKt.ScriptMapping(new ScriptMappingType.ByMinLength(), false, null, null, e2.b.d(-1525396221, true, new ForumSearchBody(colorScheme, 0, model, scope), composerArg), composerArg, 24576, 14);
                } else {
                    impl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                Composer composerArg = (Composer) composer;
                ((Integer) changed).intValue();
                // Kinds 1 to 3 and the default branch ignore the incoming flags and always pass
                // p_2.K(1) to their section composable.
                flags = androidx.compose.runtime.p_2.K(1);
                ForumSearchPageKt.Toolbar(model, composerArg, flags);
                return jq.v_2.a;
            }
            case 2: {
                Composer composerArg = (Composer) composer;
                ((Integer) changed).intValue();
                flags = androidx.compose.runtime.p_2.K(1);
                ForumSearchPageKt.SearchTopicPage(model, composerArg, flags);
                return jq.v_2.a;
            }
            case 3: {
                Composer composerArg = (Composer) composer;
                ((Integer) changed).intValue();
                flags = androidx.compose.runtime.p_2.K(1);
                ForumSearchPageKt.SearchPostPage(model, composerArg, flags);
                return jq.v_2.a;
            }
            // Any kind other than 0 to 3 lands here and shows the user results.
            default: {
                Composer composerArg = (Composer) composer;
                ((Integer) changed).intValue();
                flags = androidx.compose.runtime.p_2.K(1);
                ForumSearchPageKt.SearchUserPage(model, composerArg, flags);
                return jq.v_2.a;
            }
        }
    }

    /**
     * Kind selects the section; for example, kind 2 renders SearchTopicPage for the model.
     */
    public ForumSearchContent(ForumSearchPageModel forumSearchPageModel, int i, int kind) {
        this.kind = kind;
        this.model = forumSearchPageModel;
    }
}
