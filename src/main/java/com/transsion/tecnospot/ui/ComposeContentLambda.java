/*
 * Stores the arguments for one of three composable calls, chosen by the constructor used, and
 * replays that call on each invoke with the composer passed in. Each constructor fixes kind and
 * puts its one type-specific value in argument and its function in callback. invoke then casts
 * both back to the types that kind expects. Kind 0 draws AndroidEmbeddedExternalSurface_sv6N_fY,
 * kind 1 draws PushButton_uDo3WH8 and kind 2 draws PlayButton_Uiah4cE.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.ui.post.PostCommonContentPageKt;
import com.transsion.tecnospot.ui.video.VideoDetailPageKt;
import com.transsion.tecnospot.ui.video.VideoPlayerModel;

public final class ComposeContentLambda implements xq.n_2 {

    public final int kind;

    public final jq.e_2 callback;

    public final Modifier modifier;

    /**
     * Holds a float[] for kind 0, a String for kind 1 and a VideoPlayerModel for kind 2; only the
     * constructor keeps it consistent with kind.
     */
    public final Object argument;

    public final long size;

    /**
     * For kind 2 this carries the is_playing argument, not an enabled state.
     */
    public final boolean enabled;

    public final int changedFlags;

    public final int defaultFlags;

    public ComposeContentLambda(
        Modifier modifier,
        String text,
        boolean enabled,
        long size,
        xq.a_2 on_click,
        int changedFlags,
        int defaultFlags
    ) {
        // This first constructor sets kind 1; the kinds do not follow the order in which the
        // constructors are declared.
        kind = 1;
        this.modifier = modifier;
        this.argument = text;
        this.enabled = enabled;
        this.size = size;
        this.callback = on_click;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ComposeContentLambda(
        Modifier modifier,
        boolean enabled,
        long size,
        float[] source_wh,
        xq.k is_loading_changed,
        int changedFlags,
        int defaultFlags
    ) {
        kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.argument = source_wh;
        this.callback = is_loading_changed;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Here size comes before the boolean and the model, unlike the kind 0 constructor, where the
     * boolean precedes size; check argument order when calling.
     */
    public ComposeContentLambda(
        Modifier modifier,
        long size,
        VideoPlayerModel model,
        boolean is_playing,
        xq.k on_request_change_playing,
        int changedFlags,
        int flag3
    ) {
        kind = 2;
        this.modifier = modifier;
        this.size = size;
        this.argument = model;
        this.enabled = is_playing;
        this.callback = on_request_change_playing;
        this.changedFlags = changedFlags;
        this.defaultFlags = flag3;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).intValue();
        // Any kind other than 0 or 1 falls to the PlayButton branch, where casting argument to
        // VideoPlayerModel throws ClassCastException if another type was stored.
        switch (kind) {
            case 0:
                int changed0 = p_2.K(changedFlags | 1);
                AndroidExternalSurface2Kt.AndroidEmbeddedExternalSurface_sv6N_fY(
                    modifier,
                    enabled,
                    size,
                    (float[]) argument,
                    (xq.k) callback,
                    composer,
                    changed0,
                    defaultFlags
                );
                break;
            case 1:
                int changed1 = p_2.K(changedFlags | 1);
                PostCommonContentPageKt.PushButton_uDo3WH8(
                    modifier,
                    (String) argument,
                    enabled,
                    size,
                    (xq.a_2) callback,
                    composer,
                    changed1,
                    defaultFlags
                );
                break;
            default: // 2
                int changed2 = p_2.K(changedFlags | 1);
                VideoDetailPageKt.PlayButton_Uiah4cE(
                    modifier,
                    size,
                    (VideoPlayerModel) argument,
                    enabled,
                    (xq.k) callback,
                    composer,
                    changed2,
                    defaultFlags
                );
                break;
        }
        return jq.v_2.a;
    }
}
