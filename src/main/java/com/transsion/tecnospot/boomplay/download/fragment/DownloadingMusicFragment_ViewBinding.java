/*
 * Fills the fragment's ll_root and rl_empty fields from the inflated view and clears them on
 * unbind. Here the constructor's first parameter is the fragment and the second is the root view.
 * After one unbind the target is null, so another call throws IllegalStateException.
 */
package com.transsion.tecnospot.boomplay.download.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.Utils;

public class DownloadingMusicFragment_ViewBinding implements Unbinder {
    public DownloadingMusicFragment target;

    public DownloadingMusicFragment_ViewBinding(DownloadingMusicFragment source, View view) {
        this.target = source;
        source.ll_root = Utils.findRequiredViewAsType(view, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        source.rl_empty = Utils.findRequiredViewAsType(view, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DownloadingMusicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ll_root = null;
            target.rl_empty = null;
        }
    }
}
