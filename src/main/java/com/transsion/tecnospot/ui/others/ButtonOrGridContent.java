/*
 * Draws one of two composable bodies, chosen by stateKind, which each constructor fixes. Kind 0 is
 * a single shaped button whose container and label colours depend on two things: whether a click
 * action is given and whether isEnabled is set. Kind 1 is a staggered grid, or an empty indicator
 * when the list in the state is empty. Both constructors fill the same eight fields with different
 * types, so invoke casts each field back according to stateKind. In both branches the body runs
 * only when U returns true; otherwise only X is called.
 */
package com.transsion.tecnospot.ui.others;

import android.content.Context;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.post.PostDetailEventLambda;
import com.transsion.tecnospot.ui.post.PostListViewKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.SmallWidgetKt;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.Triple;

public final class ButtonOrGridContent implements xq.n_2 {
    /**
     * The button constructor sets 0 and the grid constructor sets 1. invoke treats every value
     * other than 0 as the grid.
     */
    public final int stateKind;
    /**
     * For kind 0 this holds the click action, which may be null; a null action gives a button with
     * no handler and disabled text. For kind 1 it holds the grid content.
     */
    public final Object contentSlot;
    /**
     * For kind 0 this holds an OsButtonColor. For kind 1 it holds the UpdatableState whose
     * observable value is the item list.
     */
    public final Object buttonColor;
    /**
     * For kind 0 this holds the caller's modifier, chained onto the button. For kind 1 it holds
     * the Triple handed to the item lambda.
     */
    public final Object modifier;
    /**
     * For kind 0, textStyleSlot, label and iconSlot hold a style, a string and a one-argument
     * function. For kind 1 they hold three two-argument functions, all forwarded to
     * PostDetailEventLambda.
     */
    public final Object textStyleSlot;
    public final Object label;
    public final jq.e_2 iconSlot;
    /**
     * Kind 0 reads this as primary, which gives a coloured fill and v_2.f text. Kind 1 reads it to
     * decide whether the grid's bottom padding grows.
     */
    public final boolean isEnabled;

    /**
     * Button form. A null content is allowed and selects the non-clickable look: background
     * container plus the textDisable colour.
     */
    public ButtonOrGridContent(xq.a_2 content, boolean isEnabled, OsButtonColor buttonColor, androidx.compose.ui.o_2 modifier, h3.n_2 textStyle, String label, xq.k icon) {
        this.stateKind = 0;
        this.contentSlot = content;
        this.isEnabled = isEnabled;
        this.buttonColor = buttonColor;
        this.modifier = modifier;
        this.textStyleSlot = textStyle;
        this.label = label;
        this.iconSlot = icon;
    }

    /**
     * Grid form. The state's observable value must be a List, since invoke casts it to one before
     * checking emptiness.
     */
    public ButtonOrGridContent(androidx.compose.foundation.lazy.staggeredgrid.w_2 gridContent, UpdatableState state, Triple triple, xq.n_2 textStyleFn, xq.n_2 labelFn, xq.n_2 iconFn, boolean enabled) {
        this.stateKind = 1;
        this.contentSlot = gridContent;
        this.buttonColor = state;
        this.modifier = triple;
        this.textStyleSlot = textStyleFn;
        this.label = labelFn;
        this.iconSlot = iconFn;
        this.isEnabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (stateKind) {
            case 0: {
                xq.a_2 content = (xq.a_2) contentSlot;
                OsButtonColor buttonColor = (OsButtonColor) this.buttonColor;
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) this.modifier;
                h3.n_2 textStyle = (h3.n_2) this.textStyleSlot;
                String label = (String) this.label;
                xq.k icon = (xq.k) this.iconSlot;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
                int changed = ((Integer) changedObject).intValue();
                int i = changed & 3;
                boolean primary = isEnabled;
                // defaultV is false only when the low two bits of changed equal 2, for example
                // changed = 6. That value and bit 0 are what U decides on.
                boolean defaultV = i != 2;
                int mask0 = changed & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(mask0, defaultV)) {
                    k1.e_2 shape = k1.f_2.a;
                    // buttonBackgroundColor is v_2.f at 10% alpha or v_2.b at 8% alpha. The choice
                    // follows j_2.o(composer), the same flag that asColor and the border colour
                    // use below.
                    long buttonBackgroundColor = androidx.compose.foundation.j_2.o(composer) ? androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f, 0.1f) : androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.b, 0.08f);
                    long buttonContainerColor;
                    // Container colour follows three cases. No content gives
                    // buttonBackgroundColor. Content with primary gives the OsButtonColor. Content
                    // without primary also falls back to buttonBackgroundColor. So a null content
                    // with isEnabled true still gets the plain background.
                    if (content != null) {
                        if (primary) {
                            composerImpl.d0(1164312784);
                            buttonContainerColor = OsButtonColor.Companion.asColor(buttonColor, androidx.compose.foundation.j_2.o(composer));
                            composerImpl.p(false);
                        } else {
                            buttonContainerColor = buttonBackgroundColor;
                            composerImpl.d0(1164377667);
                            composerImpl.p(false);
                        }
                    } else {
                        buttonContainerColor = buttonBackgroundColor;
                        composerImpl.d0(1164250691);
                        composerImpl.p(false);
                    }
                    long textColor;
                    // Text colour mirrors the container. Primary buttons get v_2.f on the coloured
                    // fill, non-primary ones use the OsButtonColor as text, and a null content
                    // uses textDisable from LocalOsColorScheme.
                    if (content != null) {
                        if (primary) {
                            composerImpl.d0(1164546121);
                            composerImpl.p(false);
                            textColor = androidx.compose.ui.graphics.v_2.f;
                        } else {
                            composerImpl.d0(1164587568);
                            textColor = OsButtonColor.Companion.asColor(buttonColor, androidx.compose.foundation.j_2.o(composer));
                            composerImpl.p(false);
                        }
                    } else {
                        composerImpl.d0(1164464622);
                        textColor = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme)).textDisable;
                        composerImpl.p(false);
                    }
                    composerImpl.d0(1284500294);
                    // Colour and shape are applied to a fresh l_2.a chain rather than to the
                    // caller's modifier, which is only added after the button's own layers.
                    androidx.compose.ui.o_2 modifier2 = androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.j_2.e(androidx.compose.ui.l_2.a, buttonContainerColor, shape), shape);
                    androidx.compose.ui.o_2 modifier3;
                    // Only a non-null content gets the extra j_2.h layer, built from the border
                    // stroke, the interaction source and a DelegatingActionInvoker around content.
                    // Without content, modifier3 stays null and buttonModifier falls back to
                    // modifier2.
                    if (content != null) {
                        composerImpl.d0(-1043535341);
                        // The stroke colour switches between v_2.f and v_2.b on the same j_2.o
                        // flag as the fill, so border and fill stay paired.
                        androidx.compose.material3.i2_2 borderStroke = androidx.compose.material3.h2_2.a(0.0f, 3, androidx.compose.foundation.j_2.o(composer) ? androidx.compose.ui.graphics.v_2.f : androidx.compose.ui.graphics.v_2.b);
                        Object interactionSource = com.transsion.tecnospot.R();
                        androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
                        // A new interaction source is made only when the value read back equals
                        // i_2.a, and it is then handed to o0. Any other value read back is cast
                        // and used as it is.
                        if (interactionSource == emptyValue) {
                            Object invoke = new androidx.compose.foundation.interaction.m_2();
                            composerImpl.o0(invoke);
                            interactionSource = invoke;
                        }
                        androidx.compose.foundation.interaction.l_2 lVar = (androidx.compose.foundation.interaction.l_2) interactionSource;
                        boolean changedContent = composerImpl.f(content);
                        Object next = com.transsion.tecnospot.R();
                        androidx.compose.runtime.e_2 emptyValue2 = androidx.compose.runtime.i_2.a;
                        // The handler is rebuilt when f reports content as changed or when the
                        // value read back is i_2.a. Otherwise the earlier handler object is
                        // reused.
                        if (changedContent || next == emptyValue2) {
                            Object invoke2 = new DelegatingActionInvoker(10, content);
                            composerImpl.o0(invoke2);
                            next = invoke2;
                        }
                        modifier3 = androidx.compose.foundation.j_2.h(modifier2, lVar, borderStroke, false, null, (xq.a_2) next, 28);
                        composerImpl.p(false);
                    } else {
                        composerImpl.d0(-1043535342);
                        composerImpl.p(false);
                        modifier3 = null;
                    }
                    androidx.compose.ui.o_2 buttonModifier = modifier3 == null ? modifier2 : modifier3;
                    composerImpl.p(false);
                    
                    androidx.compose.ui.o_2 finalModifier = androidx.compose.foundation.layout.d_2.B(androidx.compose.foundation.layout.n2_2.g(buttonModifier, 36, 0.0f, 2).w(modifier), 24, 0.0f, 2);
                    
                    androidx.compose.ui.layout.n0_2 boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                    int compositeKeyHashCode = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 currentCompositionLocalMap = composerImpl.l();
                    androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, finalModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 constructorL_v_ = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // S selects between k with the f_2.b factory and r0. The H and D calls that
                    // follow run on either path and set, in a fixed order, the measure policy,
                    // composition locals, key hash and materialized modifier.
                    if (composerImpl.S) {
                        composerImpl.k(constructorL_v_);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, currentCompositionLocalMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, compositeKeyHashCode, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d);
                    // Label style: given size or 16 by default, weight 550
                    x2.u0_2 textStyle2 = new x2.u0_2(textColor, textStyle != null ? textStyle.a : t.e_2.D(16), new androidx.compose.ui.text.font.x_2(550), null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208);
                    // The label call sits between h0 and p(true), which bracket this node, so the
                    // text becomes its only child.
                    androidx.compose.foundation.text.l0_2.b(label, null, textStyle2, icon, 2, false, 1, 0, null, null, composer, 1597440, 930);
                    composerImpl.p(true);
                } else {
                    // Reached when U returns false: only X is called, and none of the colour,
                    // modifier or text work is done.
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            default: {
                final androidx.compose.foundation.lazy.staggeredgrid.w_2 gridContent = (androidx.compose.foundation.lazy.staggeredgrid.w_2) contentSlot;
                final UpdatableState state = (UpdatableState) this.buttonColor;
                final Triple triple = (Triple) this.modifier;
                final xq.n_2 textStyleFn = (xq.n_2) this.textStyleSlot;
                final xq.n_2 labelFn = (xq.n_2) this.label;
                final xq.n_2 iconFn = (xq.n_2) this.iconSlot;
                final androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
                final int changed = ((Integer) changedObject).intValue();
                androidx.compose.runtime.p2_2 localPostEventManager = PostListViewKt.LocalPostEventManager;
                // Same rule as the button branch: changed & 3 equal to 2 makes shouldCompose
                // false, and U decides with that value and bit 0.
                boolean shouldCompose = (changed & 3) != 2;
                int maskV_ = changed & 1;
                androidx.compose.runtime.g0_2 composer2 = (androidx.compose.runtime.g0_2) composer;
                if (composer2.U(maskV_, shouldCompose)) {
                    // The list is read at each run of this body. An empty list gives only the
                    // indicator, and any item sends control to the grid path.
                    boolean isEmpty = ((List) ((androidx.compose.runtime.l2_2) state.observableState).getValue()).isEmpty();
                    boolean enabled = this.isEnabled;
                    if (isEmpty) {
                        composer2.d0(-1852837248);
                        androidx.compose.foundation.layout.j0 fillMaxSize = androidx.compose.foundation.layout.n2_2.c;
                        androidx.compose.ui.layout.n0_2 boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                        int compositeKeyHashCode = Long.hashCode(composer2.T);
                        androidx.compose.runtime.j1_2 currentCompositionLocalMap = composer2.l();
                        androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 constructorL_v_ = androidx.compose.ui.node.f_2.b;
                        composer2.h0();
                        if (composer2.S) {
                            composer2.k(constructorL_v_);
                        } else {
                            composer2.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, currentCompositionLocalMap, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, compositeKeyHashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materializedModifier, androidx.compose.ui.node.f_2.d);
                        // The indicator is the only child of a box sized by n2_2.c, set up with
                        // the same node steps as the button branch.
                        SmallWidgetKt.EmptyIndicator(null, null, false, composer, 0, 7);
                        composer2.p(true);
                        composer2.p(false);
                    } else {
                        composer2.d0(-1852669073);
                        composer2.p(false);
                        // heightStateV_ is made only when i_2.a is read back. It is then shared by
                        // the grid modifier, through layout.r, and by the item lambda, so both
                        // refer to one object.
                        Object heightState = com.transsion.tecnospot.R();
                        androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
                        if (heightState == emptyValue) {
                            Object invoke = new androidx.compose.ui.layout.s_2();
                            composer2.o0(invoke);
                            heightState = invoke;
                        }
                        androidx.compose.ui.layout.s_2 heightStateV_ = (androidx.compose.ui.layout.s_2) heightState;
                        composer2.d0(1602807475);
                        composer2.j(androidx.compose.ui.platform.a0_2.a);
                        composer2.d0(1602810135);
                        // screenWidth is widthPixels from the Context's display metrics, converted
                        // through Z of the h3.c_2 local before the column maths below.
                        float screenWidth = ((h3.c_2) composer2.j(androidx.compose.ui.platform.y0_2.h)).Z(((Context) composer2.j(androidx.compose.ui.platform.a0_2.b)).getResources().getDisplayMetrics().widthPixels);
                        composer2.p(false);
                        float spacing = 8;
                        // Column count from the screen width, kept between 2 and 4
                        int columnCount = ob.k.O((int) ((screenWidth - spacing) / ((360 - (spacing * 3)) / 2 + spacing)), 2, 4);
                        composer2.p(false);
                        androidx.compose.foundation.lazy.staggeredgrid.x_2 slots = new androidx.compose.foundation.lazy.staggeredgrid.x_2(columnCount);
                        
                        androidx.compose.ui.o_2 gridModifier = androidx.compose.foundation.layout.n2_2.c.w(new androidx.compose.ui.layout.r(heightStateV_));
                        composer2.d0(1602834761);
                        float bottomPadding = spacing;
                        // With isEnabled true, bottomPadding is 8 plus a() of the value d_2.i
                        // derives from c_2.e(composer).e. With isEnabled false, all four padding
                        // values are 8.
                        if (enabled) {
                            composer2.d0(-892736517);
                            WeakHashMap insetsHolders = androidx.compose.foundation.layout.y2_2.v;
                            bottomPadding = spacing + androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e, composer).a();
                            composer2.p(false);
                        } else {
                            composer2.d0(-892582943);
                            composer2.p(false);
                        }
                        composer2.p(false);
                        androidx.compose.foundation.layout.d2_2 paddingValues = new androidx.compose.foundation.layout.d2_2(spacing, spacing, spacing, bottomPadding);
                        androidx.compose.foundation.layout.h verticalArrangement = androidx.compose.foundation.layout.k.g(spacing);
                        // Any change reported for state, triple, heightStateV_ or the three
                        // functions forces a new item lambda. h is used for the state and height
                        // objects, and f for the rest.
                        boolean changedState = (((((composer2.h(state)) | (composer2.f(triple))) | (composer2.h(heightStateV_))) | (composer2.f(textStyleFn))) | (composer2.f(labelFn))) | (composer2.f(iconFn));
                        Object lambdaV_ = com.transsion.tecnospot.R();
                        if (changedState || lambdaV_ == emptyValue) {
                            // Kind 1 of PostDetailEventLambda receives every grid input, so each
                            // item sees the same state, Triple, shared height object and display
                            // functions.
                            lambdaV_ = new PostDetailEventLambda(state,labelFn,iconFn,triple,heightStateV_,textStyleFn,1);
                            composer2.o0(lambdaV_);
                        }
                        // spacing goes in both as a direct argument and, through k.g, as the
                        // vertical arrangement. The padding and slot count come from the values
                        // computed above.
                        androidx.compose.foundation.lazy.staggeredgrid.h.b(slots, gridModifier, gridContent, paddingValues, spacing, verticalArrangement, null, false, null, (xq.k) lambdaV_, composer, 1769472);
                    }
                } else {
                    composer2.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
