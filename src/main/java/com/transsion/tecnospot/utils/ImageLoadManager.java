package com.transsion.tecnospot.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Loads a picture from its address into an ImageView with Glide, with an optional placeholder
 * shown while it loads and a picture shown when it fails.
 */
public class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, 0);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, placeholder);
    }

    /** placeholder and error are drawable ids; 0 for none. */
    public void load(Context context, String url, ImageView imageView, int placeholder, int error) {
        if (context == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        request.into(imageView);
    }

    public void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, placeholder, error);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, placeholder, error);
    }
}
