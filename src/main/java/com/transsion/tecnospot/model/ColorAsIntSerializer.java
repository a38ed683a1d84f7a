package com.transsion.tecnospot.model;

import ur.g1_2;

/**
 * Writes a colour through encoder.z and reads it back through decoder.m. Both directions must
 * change together so values round-trip.
 */
public final class ColorAsIntSerializer implements qr.a_2 {
    public static final ColorAsIntSerializer INSTANCE = new ColorAsIntSerializer();
    public static final g1_2 descriptor = ob.f_2.b("Color", sr.e_2.k);

    @Override
    public final void a(tr.d_2 encoder, Object value) {
        encoder.z(androidx.compose.ui.graphics.e0.O(((androidx.compose.ui.graphics.v_2) value).a));
    }

    @Override
    public final Object c(tr.c_2 decoder) {
        long c = androidx.compose.ui.graphics.e0.c(decoder.m());
        return new androidx.compose.ui.graphics.v_2(c);
    }

    @Override 
    public final sr.g_2 e() {
        return descriptor;
    }
}
