/*
 * Repeats one of three composable calls with a composer, chosen by kind:
 * UtilKt.ScriptMappingFoldable2 for kind 0, ProductCategoryPage3 for kind 1 and
 * SingleVideoPlayerPage for any other. The first constructor always sets kind 0. The second takes
 * kind from the caller and stores two untyped values that invoke casts per branch.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.ui.indep.ProductCategoryPage3Kt;
import com.transsion.tecnospot.ui.video.VideoDetailPageKt;

import java.io.Serializable;

import kotlin.Pair;

public final class ScriptMappingLambda implements xq.n_2 {

	public final int kind;

	public final Object first;

	public final Object second;

	public final boolean enabled;

	public final int changedFlags;

	public final int defaultFlags;

	public ScriptMappingLambda(
		ScriptMappingType script_mapping_type,
		boolean fill_parent,
		xq.n_2 content,
		int changedFlags,
		int defaultFlags
	) {
		kind = 0;
		this.first = script_mapping_type;
		this.enabled = fill_parent;
		this.second = content;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	/**
	 * The caller must match kind to the values. Kind 1 needs two Long values and other kinds need
	 * a String and a Pair, or invoke throws ClassCastException; kind 0 would read first as a
	 * ScriptMappingType.
	 */
	public ScriptMappingLambda(Object video_id, Serializable video_source, boolean show_forward, int changedFlags, int defaultFlags, int kind) {
		this.kind = kind;
		first = video_id;
		second = video_source;
		enabled = show_forward;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	@Override
	public final Object invoke(Object composerObj, Object flagsObj) {
		switch (kind) {
			case 0:
				ScriptMappingType scriptMappingType = (ScriptMappingType) first;
				xq.n_2 binaryFunction = (xq.n_2) second;
				Composer composer = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				// Bit 0 of changedFlags is forced on before p_2.K, so a stored 0 goes in as 1,
				// while defaultFlags passes through unchanged.
				int i = p_2.K(changedFlags | 1);
				UtilKt.ScriptMappingFoldable2(scriptMappingType, enabled, binaryFunction, composer, i, defaultFlags);
				break;
			case 1:
				Long firstValue = (Long) first;
				Long secondValue = (Long) second;
				boolean flag = enabled;
				Composer composer0 = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				int changed1 = p_2.K(changedFlags | 1);
				ProductCategoryPage3Kt.ProductCategoryPage3(firstValue, secondValue, flag, composer0, changed1, defaultFlags);
				break;
			default:
				String videoId = (String) first;
				Pair videoQualityAndSources = (Pair) second;
				boolean initialIsPlaying = enabled;
				Composer composer1 = (Composer) composerObj;
				((Integer) flagsObj).intValue();
				int changed2 = p_2.K(changedFlags | 1);
				VideoDetailPageKt.SingleVideoPlayerPage(videoId, videoQualityAndSources, initialIsPlaying, composer1, changed2, defaultFlags);
				break;
		}
		return jq.v_2.a;
	}

}
