/*
 * Packs the arguments for three different composable calls into one object and replays them when
 * invoked with a Composer and an Integer. invoke picks FilterItemView, TabView or
 * ControllerSeekbar by kind, casting the shared fields back to each call's types and forwarding
 * changedFlags with bit 0 forced on through p_2.K.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPageKt;
import com.transsion.tecnospot.ui.video.VideoDetailPageKt;
import com.transsion.tecnospot.ui.video.VideoPlayerModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Each constructor fixes kind and fills the shared fields with different types. text holds a
 * String for kinds 0 and 1 and a v_2 for kind 2, and callback holds a Function0 or a
 * VideoPlayerModel. kind is set only there, so the casts in invoke always match.
 */
public final class FilterItemLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object callback;
    public final int changedFlags;
    public final Object text;
    /**
     * Carries the boolean argument of each call: the constructor's description flag for kind 0,
     * messages for kind 1 and enabled for kind 2.
     */
    public final boolean selected;

    /**
     * Parameter names differ from the fields they fill: description goes into selected and
     * onSelected into callback.
     */
    public FilterItemLambda(Modifier modifier2, String name, boolean description, Function0 onSelected, int changed) {
        this.kind = 0;
        this.modifier = modifier2;
        this.text = name;
        this.selected = description;
        this.callback = onSelected;
        this.changedFlags = changed;
    }

    public FilterItemLambda(String content, boolean messages, Modifier modifier, Function0 selected, int changed) {
        this.kind = 1;
        this.text = content;
        this.selected = messages;
        this.modifier = modifier;
        this.callback = selected;
        this.changedFlags = changed;
    }

    /**
     * scope goes into text, the field reused here for non-String data, and the VideoPlayerModel
     * goes into callback.
     */
    public FilterItemLambda(v_2 scope, Modifier modifier2, boolean enabled, VideoPlayerModel videoPlayerModel, int changed) {
        this.kind = 2;
        this.text = scope;
        this.modifier = modifier2;
        this.selected = enabled;
        this.callback = videoPlayerModel;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any kind other than 0 or 1 takes the default branch, which casts text to v_2; only the
        // third constructor sets such a kind.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Flags are forwarded with bit 0 set, so changedFlags 4 becomes 5.
                ActivityHomePageKt.FilterItemView(modifier, (String) text, selected, (Function0) callback, composer, p_2.K(changedFlags | 1));
                break;
            case 1:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // TabView takes the label first and the modifier third, an order different from
                // FilterItemView's.
                RecordsAndOrdersPageKt.TabView((String) text, selected, modifier, (Function0) callback, composer2, p_2.K(changedFlags | 1));
                break;
            default:
                Composer composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                VideoDetailPageKt.ControllerSeekbar((v_2) text, modifier, selected, (VideoPlayerModel) callback, composer3, p_2.K(changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
