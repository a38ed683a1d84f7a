/*
 * A no-argument action whose stored target is cast to a different type for each kind. Kinds 0 and
 * 1 return a value read at call time from a BannerState or a LazyListState. Kind 2 writes the
 * is_show_guide flag as true through CacheUtils for a Context. Any other kind closes a
 * VideoPlayerActivity with a result.
 */
package com.transsion.tecnospot.ui.video;

import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.lazy.LazyListState;

import com.transsion.tecnospot.ui.widget.BannerState;
import com.transsion.lib_domain.CacheUtils;

public final class MiscActionHandler implements xq.a_2 {
    public final int kind;
    public final Object target;

    public MiscActionHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        jq.v_2 unitValue = jq.v_2.a;
        Object obj = this.target;
        switch (kind) {
            case 0:
                return ((BannerState) obj).pageState.d.f();
            case 1:
                return ((LazyListState) obj).j.b();
            case 2:
                // The result of the first getInstance call is discarded; the flag is written
                // through a second call.
                CacheUtils.getInstance((Context) obj).getClass();
                CacheUtils.getInstance((Context) obj).putBoolean("is_show_guide", true);
                return unitValue;
            default:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) obj;
                int flag = VideoPlayerActivity.DEFAULT_FLAG;
                // -1 is Activity.RESULT_OK. setResult runs before finish so the result and its
                // tappedNext extra are set before the activity closes.
                videoPlayerActivity.setResult(-1, new Intent().putExtra("tappedNext", true));
                videoPlayerActivity.finish();
                return unitValue;
        }
    }
}
