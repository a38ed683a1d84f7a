/*
 * Returns the current size of the held list, boxed as an Integer, every time it is invoked; all
 * three mode branches compute the same size, so mode never changes the result.
 */
package com.transsion.tecnospot.ui.others;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeProvider implements Function0 {
	public final int mode;
	public final List list;

	public ListSizeProvider(List list, int mode) {
		this.mode = mode;
		this.list = list;
	}

	@Override
	public final Object invoke() {
		int size;
		switch (this.mode) {
			case 0:
				size = this.list.size();
				break;
			case 1:
				size = this.list.size();
				break;
			default:
				size = this.list.size();
				break;
		}
		return Integer.valueOf(size);
	}
}
