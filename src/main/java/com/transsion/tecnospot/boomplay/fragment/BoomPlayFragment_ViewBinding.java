/*
 * Assigns the fragment's two bound views from the root view when constructed and nulls them on
 * unbind; findRequiredViewAsType fails if either id is missing or has another type.
 */
package com.transsion.tecnospot.boomplay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.boomplay.fragment.view.MusicControlView;

import butterknife.internal.Utils;

public class BoomPlayFragment_ViewBinding implements Unbinder {
	public BoomPlayFragment target;

	public BoomPlayFragment_ViewBinding(BoomPlayFragment target, View source) {
		this.target = target;

		target.rc_boomplay = Utils.findRequiredViewAsType(source, R.id.rc_boomplay, "field 'rc_boomplay'", RecyclerView.class);
		target.ll_music_control = Utils.findRequiredViewAsType(source, R.id.ll_music_control, "field 'll_music_control'", MusicControlView.class);
	}

	@Override
	public void unbind() {
		BoomPlayFragment target = this.target;
		// target is nulled below, so a second unbind throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rc_boomplay = null;
		target.ll_music_control = null;
	}
}
