package com.transsion.tecnospot.ui.member;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;

public final class MemberQrCodePageKt {
    public static final void MemberQrCodePage(androidx.compose.runtime.j_2 composer, int changed) {
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        composerImpl.f0(822941191);
        // The second argument is true for any non-zero changed, so only changed 0 passes false.
        if (composerImpl.U(changed & 1, changed != 0)) {
            UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0F),
                    ComposableSingletons$MemberQrCodePageKt.memberQrCodePageLambda3, composerImpl, 48);
        } else {
            composerImpl.X();
        }
        androidx.compose.runtime.o1_2 scope = composerImpl.t();
        // The callback is set only when t() returns a scope. The lambda captures changed exactly
        // as this call received it.
        if (scope != null) {
            scope.d = new com.transsion.tecnospot.ui.activity.ActivityPageLambda(changed, 16, (byte) 0);
        }
    }

    // Moves to the start point and draws a smoothed curve around the corner to the end point
    public static final void addCurvedCorner(androidx.compose.ui.graphics.j_2 path, float startX, float startY,
            float cornerX, float cornerY, float endX, float endY) {
        path.h(startX, startY);
        // The first control point X lies 0.8605139 of the way from startX to cornerX. For example,
        // startX 0 and cornerX 10 give 8.605139.
        path.f(startX + (cornerX - startX) * 0.8605139F, nm.a_2.a(cornerY, startY, 0.8605139F, startY),
                nm.a_2.a(cornerX, endX, 0.6512848F, endX), nm.a_2.a(cornerY, endY, 0.6512848F, endY), endX, endY);
    }
}
