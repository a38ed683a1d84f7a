/*
 * Composable body of a video post header that emits a box holding the author's avatar, an optional
 * avatar frame and, when allowed, a follow button. The avatar opens the post through a
 * PostActionHandler on the shared navigator. The follow button fires a kind-2
 * VideoCoverClickAction on the given scope, model and index. A single remembered float state is
 * created once and passed to both VideoStateCallback objects, so the avatar's kind-4 callback and
 * the button's kind-5 callback work on the same value. Every object built inside is cached via
 * composerImpl.R()/o0 and rebuilt only when the inputs checked before it differ.
 */
package com.transsion.tecnospot.ui.video;

import android.content.Context;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.j1_2;

import com.transsion.tecnospot.model.MemberInfo;
import com.transsion.tecnospot.model.Post;
import com.transsion.tecnospot.model._LazyResetImpl;
import com.transsion.tecnospot.model.user.TecnoIdLoginModel;
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class VideoHeaderContent implements xq.n_2 {
    public final NavigatorController navigator;
    public final androidx.compose.runtime.z0_2 postState;
    public final float buttonSize;
    public final kotlinx.coroutines.b0_2 scope;
    public final VideoDetailPageModel model;
    public final int index;

    public VideoHeaderContent(NavigatorController navigator, androidx.compose.runtime.z0_2 postState, float buttonSize, kotlinx.coroutines.b0_2 scope, VideoDetailPageModel model, int index) {
        this.navigator = navigator;
        this.postState = postState;
        this.buttonSize = buttonSize;
        this.scope = scope;
        this.model = model;
        this.index = index;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) objComposer;
        int intValue = (Integer) objChanged;
        // The changed flags are reduced to two inputs for U. For example, 2 gives hasChanges false
        // and forceBit 0, while 3 gives true and 1. When U returns false, the else branch calls
        // only X and nothing else is emitted.
        boolean hasChanges = (intValue & 3) != 2;
        int forceBit = intValue & 1;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        androidx.compose.runtime.a_2 localMap = composerImpl.a;
        if (composerImpl.U(forceBit, hasChanges)) {
            androidx.compose.ui.i_2 alignment = androidx.compose.ui.b.e;
            androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(alignment, false);
            // composerImpl.T is folded to an int here and later passed through setCompositeKeyHash
            // for this box.
            int hashCode = Long.hashCode(composerImpl.T);
            j1_2 localMapCallback = composerImpl.l();
            androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer, modifierCompanion);
            xq.a_2 constructor = androidx.compose.ui.node.f_2.b;
            // h0 opens the outer box, and p(true) just before the else branch closes it. The S
            // flag picks k(constructor) or r0() before the five setter callbacks are applied.
            composerImpl.h0();
            if (composerImpl.S) {
                composerImpl.k(constructor);
            } else {
                composerImpl.r0();
            }
            xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
            androidx.compose.runtime.p_2.H(composer, measurePolicy, setMeasurePolicy);
            xq.n_2 setLocalMap = androidx.compose.ui.node.f_2.e;
            androidx.compose.runtime.p_2.H(composer, localMapCallback, setLocalMap);
            Integer integer = hashCode;
            xq.n_2 setCompositeKeyHash = androidx.compose.ui.node.f_2.g;
            androidx.compose.runtime.p_2.H(composer, integer, setCompositeKeyHash);
            xq.k setBlock = androidx.compose.ui.node.f_2.h;
            androidx.compose.runtime.p_2.D(composer, setBlock);
            xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
            androidx.compose.runtime.p_2.H(composer, modifier, setModifier);
            Object offsetStateValue = composerImpl.R();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            // The first pass finds the empty marker i_2.a, builds p_2.z(0.0F) and stores it with
            // o0. Later passes reuse that stored object, so offsetState stays the same instance
            // across recompositions.
            if (offsetStateValue == empty) {
                offsetStateValue = androidx.compose.runtime.p_2.z(0.0F);
                composerImpl.o0(offsetStateValue);
            }
            androidx.compose.runtime.z0_2 offsetState = (androidx.compose.runtime.z0_2) offsetStateValue;
            androidx.compose.runtime.z0_2 postStateLocal = this.postState;
            String avatar = ((Post) postStateLocal.getValue()).avatar;
            // A post without an avatar shows the bundled default user image.
            if (avatar == null) {
                avatar = "file:///android_asset/vector/ic_user_default.png";
            }
            // The avatar uses size 48 and the frame uses 70.5, so the frame extends past the
            // avatar on every side.
            androidx.compose.ui.o_2 sizedModifier = n2_2.j(modifierCompanion, 48);
            k1.e_2 shape = k1.f_2.a;
            androidx.compose.ui.o_2 clippedModifier = androidx.compose.ui.draw.g_2.b(sizedModifier, shape);
            Object positionValue = composerImpl.R();
            if (positionValue == empty) {
                positionValue = new VideoStateCallback(offsetState, 4);
                composerImpl.o0(positionValue);
            }
            androidx.compose.ui.o_2 positionedModifier = androidx.compose.ui.layout.x_2.p(clippedModifier, (xq.k) positionValue);
            NavigatorController navigatorLocal = navigator;
            // The bitwise | runs both the h and f checks on every pass instead of stopping at the
            // first true one. The handler is rebuilt when either check reports a change or on the
            // first pass.
            boolean navigatorChanged = composerImpl.h(navigatorLocal) | composerImpl.f(postStateLocal);
            Object clickValue = composerImpl.R();
            if (navigatorChanged || clickValue == empty) {
                clickValue = new PostActionHandler(navigatorLocal, postStateLocal, 3);
                composerImpl.o0(clickValue);
            }
            androidx.compose.ui.o_2 clickableModifier = androidx.compose.foundation.j_2.i(positionedModifier, null, false, (xq.a_2) clickValue, 15);
            Object lambdaValue = composerImpl.R();
            // No inputs are checked here, so this kind-0 VideoLambdaDispatch is built once and
            // reused for the life of this composition.
            if (lambdaValue == empty) {
                lambdaValue = new VideoLambdaDispatch(0);
                composerImpl.o0(lambdaValue);
            }
            xq.k onState = (xq.k) lambdaValue;
            CoilImageGaplessKt.AsyncImageEx(avatar, null, clickableModifier, null, androidx.compose.ui.layout.g_2.a, 0.0F, null, false, false, false, null, onState, false, composer, 24624, 48, 6120);
            String avatarFrame = ((Post) postStateLocal.getValue()).avatarFrame;
            // Each branch of this check, like each path of the follow-button block, makes one d0
            // call with its own constant and closes with one p(false).
            if (avatarFrame == null) {
                composerImpl.d0(-1787330960);
                composerImpl.p(false);
            } else {
                composerImpl.d0(-1787330959);
                // The Context is read through composerImpl.j. The frame URL is set on field c,
                // g_2.a is applied with true, and the built request goes to coil3.compose.k.a.
                h9.c_2 requestBuilder = new h9.c_2((Context) composerImpl.j(androidx.compose.ui.platform.a0_2.b));
                requestBuilder.c = avatarFrame;
                h9.g_2.a(requestBuilder, true);
                coil3.compose.k.a(requestBuilder.a(), null, n2_2.j(modifierCompanion, (float) 70.5), null, null, composer, 432, 2040);
                composerImpl.p(false);
            }
            // The follow button is hidden for followed posts and for the user's own posts.
            followButton: {
                // The button shows for a post that is not followed when nobody is logged in (info
                // is null) or when the author uid differs from the logged-in member's uid. A
                // followed post and the user's own post both take the -1785687959 path and emit
                // nothing.
                if (!((Post) postStateLocal.getValue()).followed) {
                    TecnoIdLoginModel lazyInstance = TecnoIdLoginModel.Companion.instance();
                    TecnoIdLoginModel.LoggedInInfo info = TecnoIdLoginModel.Companion.getInstance().getUserInfo();
                    if (info != null) {
                        MemberInfo memberInfo = info.getUserInfo();
                        if (((Post) postStateLocal.getValue()).authorUid == memberInfo.uid) {
                            composerImpl.d0(-1785687959);
                            composerImpl.p(false);
                            break followButton;
                        }
                    }
                    composerImpl.d0(-1786737371);
                    androidx.compose.ui.i_2 bottomAlignment = androidx.compose.ui.b.b;
                    androidx.compose.ui.o_2 boxModifier = androidx.compose.foundation.layout.w_2.a.a(modifierCompanion, bottomAlignment);
                    Object graphicsValue = composerImpl.R();
                    if (graphicsValue == empty) {
                        graphicsValue = new VideoStateCallback(offsetState, 5);
                        composerImpl.o0(graphicsValue);
                    }
                    // boxModifier is wrapped by four calls. In order, they receive the kind-5
                    // callback on the shared offsetState, buttonSize, a fixed color constant with
                    // shape, and shape again.
                    androidx.compose.ui.o_2 graphicsModifier = androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.j_2.e(n2_2.j(androidx.compose.ui.graphics.e0.x(boxModifier, (xq.k) graphicsValue), this.buttonSize), androidx.compose.ui.graphics.e0.e(4278938111L), shape), shape);
                    kotlinx.coroutines.b0_2 scopeLocal = this.scope;
                    boolean scopeChanged = composerImpl.h(scopeLocal);
                    VideoDetailPageModel modelLocal = model;
                    boolean modelChanged = scopeChanged | composerImpl.h(modelLocal);
                    int indexLocal = index;
                    // The action is rebuilt when scope, model, index or post state report a
                    // change, so a click always uses the current values. Kind 2 runs the default
                    // block in VideoCoverClickAction.
                    boolean anyChanged = modelChanged | composerImpl.d(indexLocal) | composerImpl.f(postStateLocal);
                    Object clickActionValue = composerImpl.R();
                    if (anyChanged || clickActionValue == empty) {
                        clickActionValue = new VideoCoverClickAction(scopeLocal, modelLocal, indexLocal, postStateLocal, 2);
                        composerImpl.o0(clickActionValue);
                    }
                    androidx.compose.ui.o_2 paddedModifier = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.j_2.i(graphicsModifier, null, false, (xq.a_2) clickActionValue, 15), 2);
                    androidx.compose.ui.layout.n0_2 measurePolicy1 = androidx.compose.foundation.layout.r.d(alignment, false);
                    int hashCode1 = Long.hashCode(composerImpl.T);
                    j1_2 localMapCallback1 = composerImpl.l();
                    androidx.compose.ui.o_2 composedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(constructor);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy1, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, localMapCallback1, setLocalMap);
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(hashCode1, composer, setCompositeKeyHash, composer, setBlock);
                    androidx.compose.runtime.p_2.H(composer, composedModifier, setModifier);
                    androidx.compose.material3.d1_2.b(ob.f_2.z(), null, null, androidx.compose.ui.graphics.v_2.f, composer, 3120, 4);
                    // p(true) closes the inner box opened by h0 above, and p(false) closes the d0
                    // call made for this branch.
                    composerImpl.p(true);
                    composerImpl.p(false);
                } else {
                    composerImpl.d0(-1785687959);
                    composerImpl.p(false);
                }
            }
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
