package com.transsion.tecnospot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.model.indep.IndependentSiteLoginModelKt;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.indep.IndependentSiteModelKt;
import com.transsion.tecnospot.model.user.TecnoIdLoginModelKt;
import com.transsion.tecnospot.ui.member.MessagesPageKt;
import com.transsion.tecnospot.ui.member.MessagesPageModel;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Index 0 runs the site and login effects and then Navigator. Any other index runs Navigator only.
 */
public final class NavigatorPageContent implements Function2 {
    public final NavigatorController controller;
    public final int index;

    public NavigatorPageContent(NavigatorController navigatorController, int index) {
        this.index = index;
        this.controller = navigatorController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel = MainActivity.intentChannel;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl.X();
                    break;
                } else {
                    // Both models are read before b0, which takes the site model; the p(false)
                    // before break closes that pair.
                    MessagesPageModel messagesPageModel = (MessagesPageModel) composerImpl.j(MessagesPageKt.LocalMessagesPageModel);
                    IndependentSiteModel independentSiteModel = (IndependentSiteModel) composerImpl.j(IndependentSiteModelKt.siteModelState);
                    composerImpl.b0(1828969834, independentSiteModel);
                    boolean siteChanged = composerImpl.h(independentSiteModel);
                    Object siteEffect = composerImpl.R();
                    androidx.compose.runtime.e_2 empty = i_2.a;
                    // The site effect is rebuilt only when the site model changes or R gives the
                    // i_2.a marker.
                    if (siteChanged || siteEffect == empty) {
                        siteEffect = new MainActivity$RootPage$7$1$1(independentSiteModel, null);
                        composerImpl.o0(siteEffect);
                    }
                    p_2.f(composer, Unit.INSTANCE, (Function2) siteEffect);
                    // | rather than || makes h run for both models on every pass; || would skip
                    // the second call when the first returned true.
                    boolean modelsChanged = composerImpl.h(independentSiteModel) | composerImpl.h(messagesPageModel);
                    Object siteLoginEffect = composerImpl.R();
                    if (modelsChanged || siteLoginEffect == empty) {
                        siteLoginEffect = new MainActivity$RootPage$7$2$1(messagesPageModel, independentSiteModel, null);
                        composerImpl.o0(siteLoginEffect);
                    }
                    // Depends on both models, so a change in either one rebuilds this effect.
                    IndependentSiteLoginModelKt.LoginEventEffect((Function2) siteLoginEffect, composer, 0);
                    boolean messagesChanged = composerImpl.h(messagesPageModel);
                    Object tecnoIdLoginEffect = composerImpl.R();
                    // Depends only on the messages model.
                    if (messagesChanged || tecnoIdLoginEffect == empty) {
                        tecnoIdLoginEffect = new MainActivity$RootPage$7$3$1(messagesPageModel, null);
                        composerImpl.o0(tecnoIdLoginEffect);
                    }
                    TecnoIdLoginModelKt.LoginEventEffect((Function2) tecnoIdLoginEffect, composer, 0);
                    FlutterNavKt.Navigator(null, controller, false, null, composer, 0, 13);
                    composerImpl.p(false);
                    break;
                }
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                kotlinx.coroutines.channels.b channel2 = MainActivity.intentChannel;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    FlutterNavKt.Navigator(null, controller, false, null, composer2, 0, 13);
                    break;
                } else {
                    composerImpl2.X();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
