/*
 * Wraps one two-argument function and uses kind to decide how to call it. Kinds 0, 1, 2 and 5 and
 * the default branch pass two bits of the incoming flags to ComposerImpl.U; when that returns true
 * they invoke the wrapped content, and otherwise they call X. Kind 3 checks and copies a list that
 * the function returns, and kind 4 flattens a returned map into a list.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p2_2;

import com.transsion.tecnospot.ui.theme.ThemeKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ComposableWrapperLambda implements xq.n_2 {

	public final int kind;

	public final xq.n_2 content;

	public ComposableWrapperLambda(int kind, xq.n_2 content) {
		this.kind = kind;
		this.content = content;
	}

	@Override
	public final Object invoke(Object composerObj, Object flagsObj) {
		int kind0 = this.kind;
		jq.v_2 jqUnit = jq.v_2.a;
		int i = 0;
		xq.n_2 screenWidthDpLambda = this.content;
		switch (kind0) {
		case 0:
			Composer composer = (Composer) composerObj;
			int flags = ((Integer) flagsObj).intValue();
			p2_2 composableName = UtilKt.defaultCompositionLocal;
			// For flags 2 this yields false and bit 0 yields 0; flags 3 yields true and 1; flags 6
			// (binary 110) yields false and 0.
			boolean z0 = (flags & 3) != 2;
			int x = flags & 1;
			ComposerImpl composer2 = (ComposerImpl) ((Composer) composer);
			boolean changedFlag = composer2.U(x, z0);
			if (changedFlag) {
				// The content always gets 0 as its flags, not the flags given to this wrapper.
				screenWidthDpLambda.invoke(composer, Integer.valueOf(0));
			} else {
				composer2.X();
			}
			return jqUnit;
		case 1:
			Composer composer0 = (Composer) composerObj;
			int flags0 = ((Integer) flagsObj).intValue();
			p2_2 localScreenWidthDp = UtilKt.defaultCompositionLocal;
			boolean z = (flags0 & 3) != 2;
			int x0 = flags0 & 1;
			ComposerImpl composer3 = (ComposerImpl) ((Composer) composer0);
			boolean changedFlag0 = composer3.U(x0, z);
			if (changedFlag0) {
				screenWidthDpLambda.invoke(composer0, Integer.valueOf(0));
			} else {
				composer3.X();
			}
			return jqUnit;
		case 2:
			Composer composer1 = (Composer) composerObj;
			int flags1 = ((Integer) flagsObj).intValue();
			p2_2 name0 = UtilKt.defaultCompositionLocal;
			boolean z1 = (flags1 & 3) != 2;
			int x1 = flags1 & 1;
			ComposerImpl composer4 = (ComposerImpl) ((Composer) composer1);
			boolean changedFlag1 = composer4.U(x1, z1);
			if (changedFlag1) {
				screenWidthDpLambda.invoke(composer1, Integer.valueOf(0));
			} else {
				composer4.X();
			}
			return jqUnit;
		case 3:
			// 保存列表前逐项检查能否被保存
			h2.m_2 saveable = (h2.m_2) composerObj;
			// The function gets this wrapper's own two arguments and must return a List, or the
			// cast throws ClassCastException.
			List list = (List) screenWidthDpLambda.invoke(saveable, flagsObj);
			Collection collection = (Collection) list;
			int size = collection.size();
			while (i < size) {
				Object item = list.get(i);
				// Nulls skip the check, and an item fails only if builder.b is non-null and its c
				// returns false. For example, [a, null, b] with c(b) false throws "item at index 2
				// can't be saved: b".
				if (item != null) {
					h2.b builder = (h2.b) saveable;
					h2.f_2 m = builder.b;
					if (m != null && !m.c(item)) {
						String message = "item at index " + i + " can't be saved: " + item;
						throw new IllegalArgumentException(message.toString());
					}
				}
				i++;
			}
			// Empty input returns null, not an empty list; otherwise the result is a fresh
			// ArrayList.
			List copy = collection.isEmpty() ? null : new ArrayList<>(collection);
			return copy;
		case 4:
			// 将Map展开为键、值交替的列表
			h2.m_2 arg = (h2.m_2) composerObj;
			Map map = (Map) screenWidthDpLambda.invoke(arg, flagsObj);
			ArrayList addAll = new ArrayList<>();
			// Entries follow the map's own iteration order, so {x=1, y=2} gives [x, 1, y, 2], and
			// an empty map gives an empty list.
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry itemHolder = (Map.Entry) iterator.next();
				addAll.add(itemHolder.getKey());
				addAll.add(itemHolder.getValue());
			}
			return addAll;
		case 5:
			Composer composer5 = (Composer) composerObj;
			int flags5 = ((Integer) flagsObj).intValue();
			androidx.compose.material3.q_2 themeLocal = ThemeKt.a;
			boolean z5 = (flags5 & 3) != 2;
			int x5 = flags5 & 1;
			ComposerImpl composer6 = (ComposerImpl) ((Composer) composer5);
			boolean changedFlag5 = composer6.U(x5, z5);
			if (changedFlag5) {
				screenWidthDpLambda.invoke(composer5, Integer.valueOf(0));
			} else {
				composer6.X();
			}
			return jqUnit;
		default:
			Composer composer7 = (Composer) composerObj;
			int flags7 = ((Integer) flagsObj).intValue();
			androidx.compose.material3.q_2 themeLocal0 = ThemeKt.a;
			boolean z7 = (flags7 & 3) != 2;
			int x7 = flags7 & 1;
			ComposerImpl composer8 = (ComposerImpl) ((Composer) composer7);
			boolean changedFlag7 = composer8.U(x7, z7);
			if (changedFlag7) {
				// Only this branch brackets the content call with d0(-1643309200) and p(false);
				// keep the two calls paired.
				composer8.d0(-1643309200);
				screenWidthDpLambda.invoke(composer7, 0);
				composer8.p(false);
			} else {
				composer8.X();
			}
			return jqUnit;
		}
	}

}
