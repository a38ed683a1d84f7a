/*
 * Holds the arguments of one UtilKt.ComposableForName call and repeats that call with each
 * composer passed to invoke.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class ComposableForNameLambda implements xq.n_2 {

	public final int kind;

	public final String name;

	public final String group;

	public final List items;

	public final int changedFlags;

	/**
	 * Kind comes last here although it is the first field, so callers pass name, group, items,
	 * flags, then kind.
	 */
	public ComposableForNameLambda(String composable_name, String group_name, List pages, int changedFlags, int kind) {
		this.kind = kind;
		name = composable_name;
		group = group_name;
		items = pages;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object composerObj, Object flagsObj) {
		Composer composer = (Composer) composerObj;
		((Integer) flagsObj).intValue();
		// All three branches make the same call with the same values; any kind outside 0 and 1
		// takes the default branch.
		switch (kind) {
			case 0:
				int changed0 = androidx.compose.runtime.p_2.K(changedFlags | 1);
				UtilKt.ComposableForName(name, group, items, composer, changed0);
				break;
			case 1:
				int changed1 = androidx.compose.runtime.p_2.K(changedFlags | 1);
				UtilKt.ComposableForName(name, group, items, composer, changed1);
				break;
			default:
				int changed2 = androidx.compose.runtime.p_2.K(changedFlags | 1);
				UtilKt.ComposableForName(name, group, items, composer, changed2);
				break;
		}
		return jq.v_2.a;
	}
}
