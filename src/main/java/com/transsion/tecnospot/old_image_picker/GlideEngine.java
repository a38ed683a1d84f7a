package com.transsion.tecnospot.old_image_picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cb.c_2;

import fa.e_2;

import fb.i_2;

import marker.f_2;

import sa.j_2;

public class GlideEngine implements f_2 {
    public static GlideEngine instance;

    public final void a(Context context, String str, ImageView imageView) {
        // Nothing is loaded when k9.a_2.d returns false for this context.
        if (k9.a_2.d(context)) {
            // The image is requested at 200 by 200 pixels.
            bb.a_2 request = (e_2) fa.b.c(context).m(str).i(200, 200);
            request.getClass();
            j_2 strategy = j_2.b;
            ((e_2) ((e_2) request.s(new sa.f_2())).j(2131231689)).w(imageView);
        }
    }

    /**
     * Decodes str as a Bitmap sized width by height and delivers it through callback.
     */
    public final void b(Context context, String str, int width, int height, nj.b callback) {
        if (k9.a_2.d(context)) {
            fa.f_2 requestManager = fa.b.c(context);
            requestManager.getClass();
            e_2 request = (e_2) new e_2(requestManager.a, requestManager, Bitmap.class, requestManager.b).a(fa.f_2.l).i(width, height);
            request.H = str;
            request.I = true;
            request.x(new c_2() {
                @Override
                public final void k(Drawable drawable) {
                }

                @Override
                public final void i(Drawable drawable) {
                    // On failure the callback, if given, receives null instead of a bitmap.
                    if (callback != null) {
                        callback.c(null);
                    }
                }

                @Override
                public final void f(Object resource) {
                    Bitmap bitmap = (Bitmap) resource;
                    callback.c(bitmap);
                }
            }, request, i_2.a);
        }
    }
}
