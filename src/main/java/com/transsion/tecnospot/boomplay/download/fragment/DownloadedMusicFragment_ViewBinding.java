/*
 * Connects the fragment's two view fields to an inflated layout and disconnects them again. The
 * constructor looks up each view by id and type and stores it in the fragment. unbind nulls both
 * fields and drops the fragment reference, so a second unbind throws IllegalStateException.
 */
package com.transsion.tecnospot.boomplay.download.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class DownloadedMusicFragment_ViewBinding implements Unbinder {
    public DownloadedMusicFragment target;

    public DownloadedMusicFragment_ViewBinding(DownloadedMusicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // string names the field in that error.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    }

    @Override
    public void unbind() {
        DownloadedMusicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recycler_view = null;
            target.contentLayout = null;
        }
    }
}
