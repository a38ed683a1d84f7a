/*
 * Composable content callback that calls AccountPagesKt.AnswerSecurityQuestionPage again with the
 * stored question id, question text and flags, using the composer it receives as its first
 * argument.
 */
package com.transsion.tecnospot.ui.indep.user;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AnswerSecurityQuestionContent implements Function2 {

    public final int variant;
    public final String question;
    public final int flags;
    public final long questionId;

    public AnswerSecurityQuestionContent(int i, int i2, long j, String str) {
        this.variant = i2;
        this.questionId = j;
        this.question = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p0;
        ((Integer) p1).intValue();
        // Case 0 and every other variant make the same call, so the value of variant does not
        // change the result.
        switch (this.variant) {
            case 0:
                // flags is ORed with 1 before p_2.K, so the low bit is always set in the value
                // passed on. For example, flags 6 becomes 7.
                AccountPagesKt.AnswerSecurityQuestionPage(this.questionId, this.question, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            default:
                AccountPagesKt.AnswerSecurityQuestionPage(this.questionId, this.question, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
