/*
 * Holds three static a_2 instances, created at class load. Two wrap VideoOverlayContent with kinds
 * 0 and 1, and one wraps VideoIconLabelLambda, each under its own fixed integer key.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.internal.a_2;

public abstract class ComposableSingletons$VideoDetailPageKt {
    public static final a_2 headerLambda = new a_2(195812925, new VideoOverlayContent(0), false);
    public static final a_2 detailContentLambda = new a_2(1848095230, new VideoIconLabelLambda(), false);
    public static final a_2 overlayLambda = new a_2(1629236897, new VideoOverlayContent(1), false);

}
