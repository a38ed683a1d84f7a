/*
 * When U returns true, this builds a new h3.d_2 from the stored width and the holder's b field and
 * applies y0_2.h's a to it. It then passes that, together with the content wrapped as
 * ComposableWrapperLambda kind 1, to p_2.a; otherwise it calls X.
 */
package com.transsion.tecnospot.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.p2_2;
import androidx.compose.ui.platform.y0_2;

public final class SizedContentLambda implements xq.n_2 {

	public final h3.d_2 sizeHolder;

	public final float width;

	public final xq.n_2 content;

	public SizedContentLambda(h3.d_2 runtime_size_holder, float width, xq.n_2 content) {
		sizeHolder = runtime_size_holder;
		this.width = width;
		this.content = content;
	}

	@Override
	public final Object invoke(Object composerObj, Object flagsObj) {
		Composer composer = (Composer) composerObj;
		int flags = ((Integer) flagsObj).intValue();
		p2_2 composableName = UtilKt.defaultCompositionLocal;
		boolean z = (flags & 3) != 2;
		int x = flags & 1;
		ComposerImpl composer0 = (ComposerImpl) ((Composer) composer);
		boolean changedFlag = composer0.U(x, z);
		if (changedFlag) {
			p2_2 that3 = y0_2.h;
			// Multiplying by 1.0F keeps the value, so width 360 and b 640 give h3.d_2(360, 640).
			float height = sizeHolder.b * 1.0F;
			h3.d_2 ext = new h3.d_2(this.width, height);
			androidx.compose.runtime.p_2.a(that3.a(ext), e2.b.d(-1352350725, true, new ComposableWrapperLambda(1, content), composer), composer, 56);
		} else {
			composer0.X();
		}
		return jq.v_2.a;
	}
}
