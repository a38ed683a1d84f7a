/*
 * Composable content that forwards its five stored values to VideoDetailPage, with false as the
 * sixth argument, when U accepts the incoming flags, and calls X otherwise.
 */
package com.transsion.tecnospot.model;

import com.transsion.tecnospot.ui.video.VideoDetailPageKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoDetailContent implements Function2 {
    /**
     * Boxed Longs that the constructor stores unchecked, so either may be null when passed on.
     */
    public final Long postId;
    public final Long videoId;
    public final boolean firstOption;
    public final boolean secondOption;
    public final RemoteApi.VideoPostSource source;

    public VideoDetailContent(Long l, Long l2, boolean z, boolean z2, RemoteApi.VideoPostSource videoPostSource) {
        this.postId = l;
        this.videoId = l2;
        this.firstOption = z;
        this.secondOption = z2;
        this.source = videoPostSource;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            // The flags are not forwarded; the call always ends with 0 and 32.
            VideoDetailPageKt.VideoDetailPage(this.postId, this.videoId, this.firstOption, this.secondOption, this.source, false, composer, 0, 32);
        } else {
            composerImpl.X();
        }
        return Unit.INSTANCE;
    }
}
