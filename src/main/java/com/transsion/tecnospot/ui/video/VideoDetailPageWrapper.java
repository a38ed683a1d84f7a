/*
 * When invoked with a composer and a flags value, calls VideoDetailPageKt.VideoDetailSection with
 * the stored modifier and with flags from androidx.compose.runtime.p_2.K(7).
 */
package com.transsion.tecnospot.ui.video;

// Recomposition lambda for VideoDetailSection.
public final class VideoDetailPageWrapper implements xq.n_2 {
    public final int variant;
    public final androidx.compose.ui.o_2 modifier;

    /**
     * Only the variant and modifier are kept; the changed argument is not stored, so it never
     * reaches VideoDetailSection.
     */
    public VideoDetailPageWrapper(androidx.compose.ui.o_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                {
                    // Both variants pass K(7) with a constant argument, so the flags given to
                    // invoke do not affect the call.
                    int updatedFlags = androidx.compose.runtime.p_2.K(7);
                    VideoDetailPageKt.VideoDetailSection(this.modifier, composer, updatedFlags);
                    break;
                }
            default:
                {
                    int updatedFlags = androidx.compose.runtime.p_2.K(7);
                    VideoDetailPageKt.VideoDetailSection(this.modifier, composer, updatedFlags);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
