package com.transsion.tecnospot.boomplay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.boomplay.fragment.view.MusicControlView;

import e7.c_2;

public class BoomPlayFragment_ViewBinding implements Unbinder {
	public BoomPlayFragment target;

	public BoomPlayFragment_ViewBinding(BoomPlayFragment target, View source) {
		this.target = target;

		target.rc_boomplay = c_2.d(source, R.id.rc_boomplay, "field 'rc_boomplay'", RecyclerView.class);
		target.ll_music_control = c_2.d(source, R.id.ll_music_control, "field 'll_music_control'", MusicControlView.class);
	}

	@Override
	public void unbind() {
		BoomPlayFragment target = this.target;
		// Unbinding is allowed once; a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the fragment sees null in these fields, which is why it null-checks them.
		target.rc_boomplay = null;
		target.ll_music_control = null;
	}
}
