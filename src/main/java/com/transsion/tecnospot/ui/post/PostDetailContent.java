package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.LoadingState;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.member.MemberUnaryAction;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.Screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 0 builds the post detail column. Any other kind wraps a kind-0 copy of this object in
 * ThemeV2, so the column reads its color scheme from that theme.
 */
public final class PostDetailContent implements xq.n_2 {
    public final int kind;
    public final PostDetailPageModel model;
    public final Post post;
    public final Long postId;
    public final NavigatorController controller;
    public final Screen screen;
    public final CoroutineScope scope;

    public PostDetailContent(PostDetailPageModel postDetailPageModel, Post post, Long postId, NavigatorController navigatorController, Screen screen, CoroutineScope coroutineScope, int kind) {
        this.kind = kind;
        this.model = postDetailPageModel;
        this.post = post;
        this.postId = postId;
        this.controller = navigatorController;
        this.screen = screen;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composerArg = (Composer) composer;
                int changedFlags = (Integer) changed;
                ComposerImpl impl = (ComposerImpl) composerArg;
                boolean shouldExecute = impl.U(changedFlags & 1, (changedFlags & 3) != 2);
                jq.v_2 unit = jq.v_2.a;
                if (shouldExecute) {
                    OsColorScheme scheme = (OsColorScheme) impl.j(ThemeKt.LocalOSColorSchemeNew);
                    CoroutineScope scope = this.scope;
                    PostDetailPageModel model = this.model;
                    // Built before the column and handed to ReloadableContent below. It is what
                    // gets drawn once the post detail has loaded.
                    androidx.compose.runtime.internal.a_2 loadedContent = e2.b.d(-1954040997, true,
                            new ScopedPageContent(5, scope, model), composerArg);
                    boolean modelChanged = impl.h(model);
                    Object loadEffect = com.transsion.tecnospot.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    // A new load effect is built only when the model changes or nothing is stored
                    // yet. Otherwise the stored one is reused.
                    if (modelChanged || loadEffect == empty) {
                        loadEffect = new PostDetailPageKt$PostDetailPage$1$1$1$1(model, null);
                        impl.o0(loadEffect);
                    }
                    // Keyed on the constant unit value, so the key itself never changes. Only the
                    // effect object varies, and it varies only with the model.
                    androidx.compose.runtime.p_2.f(composerArg, unit, (xq.n_2) loadEffect);
                    Post post = this.post;
                    Long postId = this.postId;
                    NavigatorController controller = this.controller;
                    Screen screen = this.screen;
                    // Every value the event handler captures is in this check. A new captured
                    // value must be added here too, or the stored handler keeps the old one.
                    boolean eventChanged = impl.h(post) | impl.f(postId) | impl.h(controller) | impl.h(screen) | impl.h(scope) | impl.h(model);
                    Object eventHandler = com.transsion.tecnospot.R();
                    if (eventChanged || eventHandler == empty) {
                        eventHandler = new PostDetailEventLambda(post, postId, controller, screen, scope, model, 0);
                        impl.o0(eventHandler);
                    }
                    PostListViewKt.PostEventEffect((xq.k) eventHandler, composerArg, 0);
                    // Column holding the author header and the reloadable post body
                    androidx.compose.foundation.layout.b0_2 measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                            androidx.compose.ui.b.n, composerArg, 0);
                    int keyHash = Long.hashCode(impl.T);
                    androidx.compose.runtime.j1_2 localMap = impl.l();
                    androidx.compose.ui.l_2 emptyModifier = androidx.compose.ui.l_2.a;
                    Modifier materialized = androidx.compose.ui.a_2.c(composerArg, emptyModifier);
                    xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                    // Everything emitted between this call and impl.p(true) at the end, meaning
                    // AuthorHeader and ReloadableContent, is placed in this column. Keep the two
                    // calls paired.
                    impl.h0();
                    if (impl.S) {
                        impl.k(nodeFactory);
                    } else {
                        impl.r0();
                    }
                    // These setters run after the node is created or reused and before any child
                    // is emitted.
                    androidx.compose.runtime.p_2.H(composerArg, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composerArg, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composerArg, keyHash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composerArg, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composerArg, materialized, androidx.compose.ui.node.f_2.d);
                    PostDetailPageKt.AuthorHeader(model, composerArg, 0);
                    Modifier background = androidx.compose.foundation.j_2.e(emptyModifier, scheme.bgPrimary,
                            androidx.compose.ui.graphics.e0.b_3);
                    // Read on every pass, so the reloadable body follows the current post-detail
                    // loading state.
                    LoadingState state = model.postDetail.loadingState();
                    Object stateAction = com.transsion.tecnospot.R();
                    // Stored once with no change check, because MemberUnaryAction(21) captures
                    // nothing from this composition.
                    if (stateAction == empty) {
                        stateAction = new MemberUnaryAction(21);
                        impl.o0(stateAction);
                    }
                    xq.k onState = (xq.k) stateAction;
                    // The reload action captures scope and model, so it is rebuilt whenever either
                    // one changes.
                    boolean reloadChanged = impl.h(scope) | impl.h(model);
                    Object reload = com.transsion.tecnospot.R();
                    if (reloadChanged || reload == empty) {
                        reload = new ForYouActionLambda(3, scope, model);
                        impl.o0(reload);
                    }
                    UtilKt.ReloadableContent_zYA1wlE(background, state, onState, (xq.a_2) reload, null, null, false, null,
                            e2.b.d(-1997439597, true, new PostComposeLambda(4, loadedContent, model), composerArg), composerArg, 100663680, 240);
                    impl.p(true);
                } else {
                    impl.X();
                }
                return unit;
            }
            default: {
                Composer composerArg = (Composer) composer;
                int changedFlags = (Integer) changed;
                ComposerImpl impl = (ComposerImpl) composerArg;
                if (impl.U(changedFlags & 1, (changedFlags & 3) != 2)) {
                    ThemeKt.ThemeV2(false, false, null, null, false, null, e2.b.d(-2129712435, true, new PostDetailContent(this.model, this.post, this.postId, this.controller, this.screen, this.scope, 0), composerArg), composerArg, 1572864, 63);
                } else {
                    impl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
