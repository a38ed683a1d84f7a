/*
 * Pushes an attachment screen onto the navigator, using the shared timed slide transition, each
 * time it is invoked, and returns Unit. Type 0 builds the content as AttachmentScreenContent with
 * variant 1, and every other type uses variant 0. Each branch wraps its content in an
 * androidx.compose.runtime.internal.a_2 built with its own fixed number and true.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.PostAttachment;
import com.transsion.tecnospot.ui.widget.FlutterNavKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;
import com.transsion.tecnospot.ui.widget.TransAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostAttachmentAction implements Function0 {

    public final int type;
    public final NavigatorController navigator;
    public final PostAttachment attachment;

    public PostAttachmentAction(NavigatorController navigatorController, PostAttachment postAttachment, int type) {
        this.type = type;
        this.navigator = navigatorController;
        this.attachment = postAttachment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                TransAnimation timedSlideTransition = FlutterNavKt.TimedSlideTransition;
                // The attachment was captured at construction, so the pushed screen always gets
                // the attachment this action was built with.
                NavigatorController.push$default(this.navigator, timedSlideTransition, null, new androidx.compose.runtime.internal.a_2(-557976761, new AttachmentScreenContent(this.attachment, 1), true), 59);
                return Unit.INSTANCE;
            default:
                TransAnimation timedSlideTransition2 = FlutterNavKt.TimedSlideTransition;
                // Differs from case 0 only in the variant given to AttachmentScreenContent and the
                // fixed number given to a_2.
                NavigatorController.push$default(this.navigator, timedSlideTransition2, null, new androidx.compose.runtime.internal.a_2(-1774318560, new AttachmentScreenContent(this.attachment, 0), true), 59);
                return Unit.INSTANCE;
        }
    }
}
