/*
 * Draws a booking confirmation dialog. Any variant other than 0 wraps a variant-0 copy of this
 * class in ThemeKt.AskTheme. Variant 0 builds a full-screen box around a card holding a title, a
 * product row, name, phone and date rows, a store block drawn only when a store is set, and a
 * Cancel and a confirm button. The four stored inputs pass unchanged into the nested copy and from
 * there into the lambdas the card creates. A LoadableValue and three callbacks are kept in slots
 * read with R and written with o0, and are recreated only when the slot holds the empty marker
 * i_2.a or a value they capture reports a change.
 */
package com.transsion.tecnospot.ui.product_mall;

import androidx.compose.material3.s4;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.model.ProductDetail2;
import com.transsion.tecnospot.model.ProductEdition;
import com.transsion.tecnospot.model.Store;
import com.transsion.tecnospot.model.product_mall.BookInfoState;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.CoilImageGaplessKt;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

/**
 * Both renderings use one class: variant 0 lays out the dialog body and any other value applies
 * the theme, which is why the default branch constructs another instance with variant 0.
 */
public final class BookProductConfirmDialogBody implements xq.n_2 {
    public final int variant;
    /**
     * Used by the dismiss lambda and by ConfirmButton, so both closing the dialog and confirming
     * it involve the same callback.
     */
    public final xq.k onConfirm;
    public final BookInfoState state;
    public final ProductEdition edition;
    public final ProductDetail2 detail;

    /**
     * Arguments come in a different order from the field declarations: variant, detail, edition,
     * state, onConfirm, which matches the call in the default branch.
     */
    public BookProductConfirmDialogBody(int variant, ProductDetail2 detail, ProductEdition edition, BookInfoState state, xq.k onConfirm) {
        this.variant = variant;
        this.onConfirm = onConfirm;
        this.state = state;
        this.edition = edition;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        switch (selector) {
            case 0: {
                int intValue = (Integer) obj2;
                // changed is false only when the low two bits equal 2, and forceFlag is bit 0. For
                // example, 2 gives changed false and forceFlag 0, while 3 gives changed true and
                // forceFlag 1; U combines the two to decide whether the body runs or X runs
                // instead.
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                androidx.compose.runtime.a_2 composition = composerImpl.a;
                boolean shouldExecute = composerImpl.U(forceFlag, changed);
                jq.v_2 unit = jq.v_2.a;
                if (shouldExecute) {
                    NavigatorController controller = (NavigatorController) composerImpl.j(FlutterNavKt.DefaultStateSaver);
                    OsColorScheme colors = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    // On the first pass the slot holds the empty marker, so a fresh LoadableValue
                    // is stored. Later passes get the stored one back, which keeps the loading
                    // state that dismiss and ConfirmButton share.
                    Object loadingSlot = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    if (loadingSlot == empty) {
                        loadingSlot = new LoadableValue<>();
                        composerImpl.o0(loadingSlot);
                    }
                    LoadableValue loading = (LoadableValue) loadingSlot;
                    boolean controllerChanged = composerImpl.h(controller);
                    xq.k onConfirm = this.onConfirm;
                    // The non-short-circuit | runs both h(controller) and f(onConfirm) on every
                    // pass, whatever the first one returns.
                    boolean dismissInvalid = controllerChanged | composerImpl.f(onConfirm);
                    Object dismissSlot = composerImpl.R();
                    if (dismissInvalid || dismissSlot == empty) {
                        // The dismiss action captures loading, the navigator and onConfirm. It
                        // serves as the back action below and is also captured by the Cancel
                        // handler.
                        dismissSlot = new MallActionLambda(loading, 1, controller, onConfirm);
                        composerImpl.o0(dismissSlot);
                    }
                    xq.a_2 dismiss = (xq.a_2) dismissSlot;
                    boolean dismissChanged = composerImpl.f(dismiss);
                    Object backSlot = composerImpl.R();
                    // The back action wraps dismiss in DelegatingAction variant 0, which only
                    // calls dismiss. It is rebuilt when f(dismiss) reports a change, so it never
                    // holds an older dismiss.
                    if (dismissChanged || backSlot == empty) {
                        backSlot = new DelegatingAction(0, dismiss);
                        composerImpl.o0(backSlot);
                    }
                    ff.e_2.a(false, (xq.a_2) backSlot, composer, 0, 1);

                    // Dimmed full-screen scrim holding the dialog card.
                    androidx.compose.foundation.layout.j0 fillMaxSize = androidx.compose.foundation.layout.n2_2.c;
                    long scrimColor = androidx.compose.ui.graphics.e0.e(2785017856L);
                    androidx.compose.ui.graphics.s0_2 rectangleShape = androidx.compose.ui.graphics.e0.b_3;
                    androidx.compose.ui.o_2 scrimModifier = androidx.compose.foundation.j_2.e(fillMaxSize, scrimColor, rectangleShape);
                    androidx.compose.ui.i_2 center = androidx.compose.ui.b.e;
                    androidx.compose.ui.layout.n0_2 scrimPolicy = androidx.compose.foundation.layout.r.d(center, false);
                    // Every layout node here follows the same steps: take the key hash from T and
                    // the locals from l(), apply the modifier through a_2.c, call h0, then k with
                    // nodeFactory when S is set or r0 otherwise, and finally set the measure
                    // policy, locals, key hash and modifier.
                    int scrimKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 scrimLocals = composerImpl.l();
                    androidx.compose.ui.o_2 scrimMaterialized = androidx.compose.ui.a_2.c(composer, scrimModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // S chooses between k(nodeFactory) and r0; the same test is repeated for every
                    // node below.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    xq.n_2 setMeasurePolicy = androidx.compose.ui.node.f_2.f;
                    androidx.compose.runtime.p_2.H(composer, scrimPolicy, setMeasurePolicy);
                    xq.n_2 setLocals = androidx.compose.ui.node.f_2.e;
                    androidx.compose.runtime.p_2.H(composer, scrimLocals, setLocals);
                    Integer scrimKeyHashBoxed = scrimKeyHash;
                    xq.n_2 setKeyHash = androidx.compose.ui.node.f_2.g;
                    androidx.compose.runtime.p_2.H(composer, scrimKeyHashBoxed, setKeyHash);
                    xq.k applyKeyHash = androidx.compose.ui.node.f_2.h;
                    androidx.compose.runtime.p_2.D(composer, applyKeyHash);
                    xq.n_2 setModifier = androidx.compose.ui.node.f_2.d;
                    androidx.compose.runtime.p_2.H(composer, scrimMaterialized, setModifier);

                    // l_2.a is the base modifier that every child below starts from.
                    androidx.compose.ui.l_2 modifier = androidx.compose.ui.l_2.a;
                    // The card width starts from z(modifier, 30) and then c(..., 1.0F).
                    androidx.compose.ui.o_2 cardSize = androidx.compose.foundation.layout.n2_2.c(androidx.compose.foundation.layout.d_2.z(modifier,
                            30), 1.0F);
                    // The same radius of 6 shapes the card here and the buttons through
                    // buttonShape.
                    float cornerRadius = 6;
                    // Read from the inside out: cardSize gets the radius-6 shape through
                    // draw.g_2.b, then j_2.q with p(composer) and true, then colors.surface with
                    // rectangleShape through j_2.e, and finally 16 and 20 through d_2.A.
                    androidx.compose.ui.o_2 cardModifier = androidx.compose.foundation.layout.d_2.A(androidx.compose.foundation.j_2.e(androidx.compose.foundation.j_2.q(androidx.compose.ui.draw.g_2.b(cardSize,
                            k1.f_2.a(cornerRadius)), androidx.compose.foundation.j_2.p(composer), true), colors.surface, rectangleShape), 16, 20);
                    androidx.compose.foundation.layout.f_2 centerArrangement = androidx.compose.foundation.layout.k.e;
                    androidx.compose.ui.g_2 centerHorizontally = androidx.compose.ui.b.n;
                    // The card's children are arranged with k.e and centred horizontally with b.n.
                    androidx.compose.foundation.layout.b0_2 cardPolicy = androidx.compose.foundation.layout.z_2.a(centerArrangement, centerHorizontally,
                            composer, 6);
                    int cardKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 cardLocals = composerImpl.l();
                    androidx.compose.ui.o_2 cardMaterialized = androidx.compose.ui.a_2.c(composer, cardModifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, cardPolicy, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, cardLocals, setLocals);
                    // b.s receives the same key hash, setKeyHash and applyKeyHash values that the
                    // box node above sends through H and D.
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(cardKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    androidx.compose.runtime.p_2.H(composer, cardMaterialized, setModifier);

                    // The title comes from the order_information string resource, while the Cancel
                    // label further down is a literal.
                    String title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.order_information);
                    long titleSize = t.e_2.D(18);
                    long titleColor = colors.textPrimary;
                    long titleSpacing = t.e_2.C(0.16);
                    androidx.compose.ui.text.font.x_2 titleWeight = androidx.compose.ui.text.font.x_2.i;
                    // The title style combines colors.textPrimary, size 18, weight x_2.i and
                    // spacing 0.16.
                    s4.b(title, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            new x2.u0_2(titleColor, titleSize, titleWeight, null, null, titleSpacing, null, null, 0, 0, 0L, null, null, 16777080), composer,
                            0, 0, 131070);
                    // A gap of height 26 separates the title from the product row.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 26));

                    // Product row: icon followed by the edition content.
                    androidx.compose.foundation.layout.c_2 startArrangement = androidx.compose.foundation.layout.k.a;
                    androidx.compose.ui.h centerVertically = androidx.compose.ui.b.j;
                    // The product row is a horizontal node that starts at k.a and is centred
                    // vertically with b.j.
                    androidx.compose.foundation.layout.j2_2 productRowPolicy = androidx.compose.foundation.layout.h2_2.a(startArrangement, centerVertically,
                            composer, 0);
                    int productRowKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 productRowLocals = composerImpl.l();
                    androidx.compose.ui.o_2 productRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, productRowPolicy, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, productRowLocals, setLocals);
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(productRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    androidx.compose.runtime.p_2.H(composer, productRowMaterialized, setModifier);
                    float iconSize = 14;
                    // Icons here and in the store row share iconSize 14, which is applied with
                    // n2_2.j.
                    androidx.compose.ui.o_2 iconModifier = androidx.compose.foundation.layout.n2_2.j(modifier, iconSize);
                    androidx.compose.ui.layout.t0 iconScale = androidx.compose.ui.layout.g_2.b;
                    CoilImageGaplessKt.AsyncImageEx("file:///android_asset/vector/book_confirm_dialog/编组 7.svg",
                            null, iconModifier, null, iconScale, 0.0F, null, false, false, false, null, null, false, composer, 25014, 0,
                            8168);
                    ProductEdition edition = this.edition;
                    // The edition content is drawn through ProductMallPageLambda variant 0 inside
                    // ScriptMapping with ByWidth 320.
                    UtilKt.ScriptMapping(new ScriptMappingType.ByWidth(320.0F), false, null, null,
                            e2.b.d(-1131781091, true, new ProductMallPageLambda(edition, 0), composer), composer, 24576, 14);
                    composerImpl.p(true);
                    // After the product row, a gap of height 14 reuses iconSize.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, iconSize));

                    // Booking information rows: name, phone, date.
                    androidx.compose.runtime.internal.a_2 infoRow = e2.b.d(-1538328091, true,
                            new ProductEditionContent(colors, 0), composer);
                    BookInfoState state = this.state;
                    // The name and phone are read from state's nameInput and phoneInput through
                    // l2_2.getValue.
                    String name = (String) ((androidx.compose.runtime.l2_2) state.nameInput).getValue();
                    Integer rowFlags = 3078;
                    androidx.compose.foundation.layout.d0 columnScope = androidx.compose.foundation.layout.d0.a;
                    infoRow.invoke(columnScope, "file:///android_asset/vector/book_confirm_dialog/编组 6.svg", name,
                            composer, rowFlags);
                    infoRow.invoke(columnScope, "file:///android_asset/vector/book_confirm_dialog/编组 3.svg",
                            (String) ((androidx.compose.runtime.l2_2) state.phoneInput).getValue(), composer, Integer.valueOf(3078));
                    Number bookTime = state.getBookTime();
                    String dateText;
                    // The assignment inside the condition formats only when bookTime is not null.
                    // A null bookTime, or a null result from formatTimestampShort, leaves dateText
                    // as "", so the date row still appears with empty text.
                    if (bookTime == null || (dateText = UtilKt.formatTimestampShort(bookTime.longValue())) == null) {
                        dateText = "";
                    }
                    infoRow.invoke(columnScope, "file:///android_asset/vector/book_confirm_dialog/date.svg", dateText, composer,
                            Integer.valueOf(3078));

                    // The two branches pass different keys to d0. When store is null, nothing is
                    // drawn between d0 and p(false).
                    Store store = (Store) state.store.getValue();
                    if (store == null) {
                        composerImpl.d0(-1005380241);
                        composerImpl.p(false);
                    } else {
                        composerImpl.d0(-1005380240);
                        // The store row places the shop icon, a 12-wide gap, and a column with the
                        // store name above the address.
                        androidx.compose.foundation.layout.j2_2 storeRowPolicy = androidx.compose.foundation.layout.h2_2.a(startArrangement,
                                centerVertically, composer, 0);
                        int storeRowKeyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 storeRowLocals = composerImpl.l();
                        androidx.compose.ui.o_2 storeRowMaterialized = androidx.compose.ui.a_2.c(composer, modifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, storeRowPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, storeRowLocals, setLocals);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(storeRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        androidx.compose.runtime.p_2.H(composer, storeRowMaterialized, setModifier);
                        CoilImageGaplessKt.AsyncImageEx("file:///android_asset/vector/book_confirm_dialog/w_shangdian.svg",
                                null, androidx.compose.foundation.layout.n2_2.j(modifier, iconSize), null, iconScale, 0.0F, null,
                                false, false, false, null, null, false, composer, 25014, 0, 8168);
                        androidx.compose.foundation.layout.d_2.g(composer,
                                androidx.compose.foundation.layout.n2_2.n(modifier, 12));
                        // The store column is arranged with k.c and centred horizontally, in the
                        // same way as the card.
                        androidx.compose.foundation.layout.b0_2 storeColumnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                centerHorizontally, composer, 0);
                        int storeColumnKeyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 storeColumnLocals = composerImpl.l();
                        androidx.compose.ui.o_2 storeColumnMaterialized = androidx.compose.ui.a_2.c(composer, modifier);
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, storeColumnPolicy, setMeasurePolicy);
                        androidx.compose.runtime.p_2.H(composer, storeColumnLocals, setLocals);
                        com.transsion.hubsdk.aosp.trandreamanimation.b.s(storeColumnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        androidx.compose.runtime.p_2.H(composer, storeColumnMaterialized, setModifier);
                        String storeName = store.name;
                        long storeNameSize = t.e_2.D(12);
                        long storeNameColor = colors.textPrimary;
                        long storeNameSpacing = t.e_2.C(0.11);
                        // The store name reuses titleWeight at size 12 with spacing 0.11. The
                        // address below it uses size 10, colors.textSecondary and weight x_2.h_2.
                        s4.b(storeName, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                new x2.u0_2(storeNameColor, storeNameSize, titleWeight, null, null, storeNameSpacing, null, null, 0, 0, 0L, null, null, 16777080),
                                composer, 0, 0, 131070);
                        androidx.compose.foundation.layout.d_2.g(composer,
                                androidx.compose.foundation.layout.n2_2.e(modifier, 8));
                        String storeAddress = store.address;
                        long addressSize = t.e_2.D(10);
                        long addressColor = colors.textSecondary;
                        androidx.compose.ui.text.font.x_2 addressWeight = androidx.compose.ui.text.font.x_2.h_2;
                        x2.u0_2 addressStyle;
                        addressStyle = new x2.u0_2(addressColor, addressSize, addressWeight, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777208);
                        s4.b(storeAddress, null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, addressStyle, composer,
                                0, 0, 131070);
                        androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, true, true, false);
                    }

                    // Button row: cancel and confirm.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.e(modifier, 40));
                    k1.e_2 buttonShape = k1.f_2.a(cornerRadius);
                    // The button row takes c(modifier, 1.0F) and centres its buttons with k.e, the
                    // same arrangement the card uses.
                    androidx.compose.ui.o_2 buttonRowModifier = androidx.compose.foundation.layout.n2_2.c(modifier, 1.0F);
                    androidx.compose.foundation.layout.j2_2 buttonRowPolicy = androidx.compose.foundation.layout.h2_2.a(centerArrangement, centerVertically,
                            composer, 6);
                    int buttonRowKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 buttonRowLocals = composerImpl.l();
                    androidx.compose.ui.o_2 buttonRowMaterialized = androidx.compose.ui.a_2.c(composer, buttonRowModifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, buttonRowPolicy, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, buttonRowLocals, setLocals);
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(buttonRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    androidx.compose.runtime.p_2.H(composer, buttonRowMaterialized, setModifier);
                    // Cancel is built from n(modifier, 120), then e(..., 36), then colors.surface
                    // with buttonShape, and then a border of width 1 through j_2.f. Its border and
                    // its text share one colour constant.
                    androidx.compose.ui.o_2 cancelBackground = androidx.compose.foundation.j_2.e(androidx.compose.foundation.layout.n2_2.e(androidx.compose.foundation.layout.n2_2.n(modifier,
                            120), 36), colors.surface, buttonShape);
                    androidx.compose.ui.o_2 cancelBorder = androidx.compose.foundation.j_2.f(1,
                            androidx.compose.ui.graphics.e0.e(4278225919L), cancelBackground, buttonShape);
                    boolean editionChanged = composerImpl.f(edition);
                    ProductDetail2 detail = this.detail;
                    // The cancel handler is rebuilt when edition, detail or dismiss reports a
                    // change. It captures dismiss, edition and detail and is attached through
                    // pointer.e0.a with unit as the key.
                    boolean cancelInvalid = editionChanged | composerImpl.h(detail) | composerImpl.f(dismiss);
                    Object cancelSlot = composerImpl.R();
                    if (cancelInvalid || cancelSlot == empty) {
                        cancelSlot = new BookProductConfirmDialogKt$BookProductConfirmDialog$1$1$2$1$4$1$1(dismiss, edition, detail);
                        composerImpl.o0(cancelSlot);
                    }
                    androidx.compose.ui.o_2 cancelModifier = androidx.compose.ui.input.pointer.e0.a(cancelBorder, unit,
                            (PointerInputEventHandler) cancelSlot);
                    androidx.compose.ui.layout.n0_2 cancelPolicy = androidx.compose.foundation.layout.r.d(center, false);
                    int cancelKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 cancelLocals = composerImpl.l();
                    androidx.compose.ui.o_2 cancelMaterialized = androidx.compose.ui.a_2.c(composer, cancelModifier);
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, cancelPolicy, setMeasurePolicy);
                    androidx.compose.runtime.p_2.H(composer, cancelLocals, setLocals);
                    com.transsion.hubsdk.aosp.trandreamanimation.b.s(cancelKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    androidx.compose.runtime.p_2.H(composer, cancelMaterialized, setModifier);
                    long cancelTextSize = t.e_2.D(14);
                    long cancelTextColor = androidx.compose.ui.graphics.e0.e(4278225919L);
                    // The Cancel label is a literal, so it is not taken from string resources like
                    // the title.
                    s4.b("Cancel", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            new x2.u0_2(cancelTextColor, cancelTextSize, null, null, null, 0L, null, null, 0, 0, 0L, null, null, 16777212),
                            composer, 6, 0, 131070);
                    composerImpl.p(true);
                    // A 10-wide gap separates Cancel from the confirm button.
                    androidx.compose.foundation.layout.d_2.g(composer, androidx.compose.foundation.layout.n2_2.n(modifier, 10));
                    String editionId = edition.id;
                    // ConfirmButton receives edition.id, state, the same loading value that
                    // dismiss captures, buttonShape and onConfirm. Confirming and dismissing
                    // therefore share one LoadableValue.
                    BookProductConfirmDialogKt.ConfirmButton(androidx.compose.foundation.layout.l2_2.a, editionId, state,
                            loading, buttonShape, onConfirm, composer, 3078);
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.y(composerImpl, true, true, true);
                } else {
                    composerImpl.X();
                }
                return unit;
            }
            // This branch covers every variant except 0. It wraps a variant-0 copy built from the
            // same detail, edition, state and onConfirm in AskTheme, through e2.b.d with key
            // -374299927.
            default: {
                int intValue = (Integer) obj2;
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(forceFlag, changed)) {
                    ThemeKt.AskTheme(false, false, null,
                            e2.b.d(-374299927, true, new BookProductConfirmDialogBody(0, this.detail, this.edition, this.state, this.onConfirm), composer),
                            composer, 3072, 7);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
