/*
 * Implements the picture library's ImageEngine with Glide. Album covers and grid cells both go
 * through a, which loads a 200 by 200 center-cropped image with a placeholder, while loadImage
 * loads either unchanged or at a given size. b fetches a Bitmap of a chosen size and hands it to a
 * callback. Pausing and resuming act on Glide's request manager for the given context.
 */
package com.transsion.tecnospot.old_image_picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideEngine implements ImageEngine {
    public static GlideEngine instance;

    /**
     * Shared by loadAlbumCover and loadGridImage, so both show the same 200 by 200 thumbnail.
     */
    public final void a(Context context, String str, ImageView imageView) {
        // Nothing is loaded when assertValidRequest returns false for this context.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            RequestBuilder<Drawable> request = Glide.with(context).load(str).override(200, 200);
            request.getClass();
            DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
            request.transform(new CenterCrop()).placeholder(2131231689).into(imageView);
        }
    }

    /**
     * Reports through the callback: the decoded Bitmap on success and null on failure, while a
     * null callback drops the result. Nothing at all is reported when assertValidRequest fails.
     */
    public final void b(Context context, String str, int width, int height, OnCallbackListener<Bitmap> callback) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            RequestManager requestManager = Glide.with(context);
            requestManager.getClass();
            RequestBuilder<Bitmap> request = requestManager.asBitmap().override(width, height);
            request.load(str).into(new CustomTarget<Bitmap>() {
                @Override
                public final void onLoadCleared(@Nullable Drawable drawable) {
                }

                @Override
                public final void onLoadFailed(@Nullable Drawable drawable) {
                    if (callback != null) {
                        callback.onCall(null);
                    }
                }

                @Override
                public final void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    if (callback != null) {
                        callback.onCall(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        a(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        a(context, url, imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
