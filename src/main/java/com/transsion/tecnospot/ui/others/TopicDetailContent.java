/*
 * Composes the topic detail page as one layout node whose children are a VerticalNestedScrollView
 * and then the Top composable, both sharing scrollState and model. Before the children, it derives
 * a float topOffset and passes two blocks to p_2.f. The first is keyed by the boxed topOffset and
 * captures scrollState. The second is keyed by the boxed topicId and captures the model. The body
 * runs only when impl.U accepts bit 0 together with the low-bits check; otherwise impl.X is
 * called.
 */
package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

import java.util.WeakHashMap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TopicDetailContent implements Function2 {
    public final NestedScrollViewState scrollState;
    public final long topicId;
    public final CoroutineScope scope;
    public final TopicDetailPageModel model;

    public TopicDetailContent(NestedScrollViewState nestedScrollViewState, long topicId, TopicDetailPageModel topicDetailPageModel, CoroutineScope coroutineScope) {
        this.scrollState = nestedScrollViewState;
        this.topicId = topicId;
        this.model = topicDetailPageModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object function, Object obj) {
        Composer composer = (Composer) function;
        int flags = (Integer) obj;

        boolean z = false;
        // Low two flag bits equal to 2 make z false; any other combination keeps it true.
        if ((flags & 3) != 2) {
            z = true;
        }
        int skipBit = flags & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.U(skipBit, z)) {
            androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
            int hashCode = Long.hashCode(impl.T);
            androidx.compose.runtime.j1_2 localMap = impl.l();
            androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
            Modifier materialized = androidx.compose.ui.a_2.c(composer, modifierCompanion);
            androidx.compose.ui.node.g_2.s.getClass();
            Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
            impl.h0();
            // impl.S selects between impl.k with nodeFactory and impl.r0, so exactly one of them
            // runs before the p_2.H calls.
            if (impl.S) {
                impl.k(nodeFactory);
            } else {
                impl.r0();
            }
            // measurePolicy, the local map, the hash of impl.T and the materialized modifier each
            // go to p_2.H with their own f_2 key. p_2.D with key h sits between the hash and the
            // modifier.
            androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
            // The group opened with 8744989 is closed by impl.p(false) right after topOffset is
            // computed, so it wraps only the reads used for that value.
            impl.d0(8744989);
            h3.c_2 density = (h3.c_2) impl.j(androidx.compose.ui.platform.y0_2.h);
            WeakHashMap weakHashMap = androidx.compose.foundation.layout.y2_2.v;
            // The value b read through c_2.e(composer) goes through density.Z, 54 is added, and
            // the sum goes through density.l0. For example, if Z returned 24, l0 would receive 78.
            float topOffset = density.l0(density.Z(androidx.compose.foundation.layout.c_2.e(composer).f.e().b) + 54);
            impl.p(false);
            Float boxedOffset = topOffset;
            NestedScrollViewState nestedScrollViewState = this.scrollState;
            // The first block is rebuilt when impl.f reports a new scrollState or impl.c reports a
            // new topOffset.
            boolean offsetChanged = impl.f(nestedScrollViewState) | impl.c(topOffset);
            Object remembered = impl.R();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            if (offsetChanged || remembered == empty) {
                remembered = new TopicDetailPageKt$TopicDetailPage$1$1$1$1$1(nestedScrollViewState, topOffset, null);
                impl.o0(remembered);
            }
            androidx.compose.runtime.p_2.f(composer, boxedOffset, (Function2) remembered);
            Long boxedTopicId = this.topicId;
            TopicDetailPageModel topicDetailPageModel = this.model;
            // The second block is rebuilt only when the model instance changes. Its key is the
            // boxed topicId, so a new topicId with the same model passes the existing block under
            // a new key.
            boolean modelChanged = impl.h(topicDetailPageModel);
            Object remembered2 = impl.R();
            if (modelChanged || remembered2 == empty) {
                remembered2 = new TopicDetailPageKt$TopicDetailPage$1$1$1$2$1(topicDetailPageModel, null);
                impl.o0(remembered2);
            }
            androidx.compose.runtime.p_2.f(composer, boxedTopicId, (Function2) remembered2);
            // The literal is never used as the colour directly. It goes through autoDarkModeColor2
            // with flags 196614 and 15, and the result becomes the background of the scroll view.
            long lightBackground = androidx.compose.ui.graphics.e0.e(4294112245L);
            Modifier background = androidx.compose.foundation.j_2.e(modifierCompanion,
                    OsColorScheme.companion.autoDarkModeColor2_G_lzOSY(lightBackground, null, false, false, null, composer, 196614, 15),
                    androidx.compose.ui.graphics.e0.b_3);
            NestedScrollViewState nestedScrollViewState2 = this.scrollState;
            // The scroll view receives the same scrollState as Top. The model goes to
            // TopicDetailLambda, and together with the scope to ComposableContentLambda with code
            // 0.
            NestedScrollKt.VerticalNestedScrollView(background, nestedScrollViewState2,
                    e2.b.d(-1259161092, true, new TopicDetailLambda(topicDetailPageModel), composer),
                    e2.b.d(1171589373, true, new ComposableContentLambda(0, this.scope, topicDetailPageModel), composer),
                    composer, 3456, 0);
            // Top is composed after the scroll view, so it is the later child of this node.
            TopicDetailPageKt.Top(this.scrollState, this.model, composer, 0);
            // Pairs with the impl.h0 call earlier in this body; the impl.X path calls neither.
            impl.p(true);
            return Unit.INSTANCE;
        } else {
            impl.X();
            return Unit.INSTANCE;
        }
    }
}
