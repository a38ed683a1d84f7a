/*
 * Shows DownloadImageListener results in an ImageView target, using the
 * R.id.image_view_download_image tag to hold the url the view is waiting for. onPreDownload sets
 * that tag and the downloading drawable, starting it if it is animated. onImageAvailable and
 * onError act only when their url still matches the tag, so a reused view ignores late results.
 * Files are loaded with Glide, and an empty file shows the error drawable and is deleted.
 */
package com.transsion.tecnospot.cache;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.transsion.tecnospot.view.ZoomableImageView;

import java.io.File;

public class ImageViewDownloadImageListener implements DownloadImageListener {
  private static final String TAG = ImageViewDownloadImageListener.class.getSimpleName();
  private Drawable downloadingDrawable;
  private Drawable errorDrawable;
  private Drawable defaultDrawable;

  public ImageViewDownloadImageListener(Drawable defaultDrawable, Drawable downloadingDrawable, Drawable errorDrawable) {
    this.defaultDrawable = defaultDrawable;
    this.downloadingDrawable = downloadingDrawable;
    this.errorDrawable = errorDrawable;
  }


  public ImageViewDownloadImageListener(Drawable resourceDrawable) {
    // The single drawable serves as the default, downloading and error image.
    this(resourceDrawable, resourceDrawable, resourceDrawable);

  }

  public ImageViewDownloadImageListener(int resourceDrawable) {
    this(decodeDrawable(resourceDrawable), decodeDrawable(resourceDrawable), decodeDrawable(resourceDrawable));

  }

  public ImageViewDownloadImageListener(int defaultResourceDrawrable, int downloadingResourceDrawable) {
    // The error image reuses the default drawable.
    this(decodeDrawable(defaultResourceDrawrable), decodeDrawable(downloadingResourceDrawable), decodeDrawable(defaultResourceDrawrable));

  }


  public ImageViewDownloadImageListener(int defaultResourceDrawrable, int downloadingResourceDrawable, int errorResourceDrawable) {
    this(decodeDrawable(defaultResourceDrawrable), decodeDrawable(downloadingResourceDrawable), decodeDrawable(errorResourceDrawable));
  }

  /**
   * Leaves all three drawables null, so views are cleared instead of shown a placeholder until the
   * setters supply one.
   */
  public ImageViewDownloadImageListener() {
  }


  private static Drawable decodeDrawable(int resourceID) {
    // Resolves through the application context from MyApp rather than a caller's context.
    return MyApp.getGlobalContext().getResources().getDrawable(resourceID);
  }


    @Override
    public void onDownloadNotNeeded(String imageURL, Object view) {
      if (view instanceof ImageView) {
        final ImageView imageView = (ImageView) view;
        // Only the tag is set here, because asyncDownloadImage follows this call with
        // onImageAvailable or onError, and both check against that tag.
        imageView.setTag(R.id.image_view_download_image, imageURL);
      }
    }



    @Override
    public void onError(String imageURL, Object view, Exception e) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Object attachedUrl = imageView.getTag(R.id.image_view_download_image);
            // A late result for a url the view no longer waits for leaves its animation running.
            if ((imageURL == attachedUrl || (attachedUrl instanceof String && ((String) attachedUrl).equals(imageURL)))
                    && imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) imageView.getDrawable()).stop();
            }
            // A null url, as sent by asyncDownloadImage for a null request, gets the default
            // drawable. That call set the tag to null just before, so the null-to-null comparison
            // in safeSetImageDrawable lets it through.
            if (imageURL != null) {
                safeSetImageDrawable(imageURL, imageView, errorDrawable);
            } else {
                safeSetImageDrawable(imageURL, imageView, defaultDrawable);
            }
        } else if (view instanceof ZoomableImageView) {
            return;
        }
    }


    @Override
    public void onImageAvailable(String imageURL, Object view, File file) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        // FIT_CENTER is set even when the url no longer matches and nothing is loaded.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object attachedUrl = imageView.getTag(R.id.image_view_download_image);
        // A late result for a url the view no longer waits for leaves its animation running.
        if ((imageURL == attachedUrl || (attachedUrl instanceof String && ((String) attachedUrl).equals(imageURL)))
                && imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).stop();
        }
        safeSetImageBitmap(imageURL, imageView, file);
    }


    @Override
    public void onPreDownload(String imageURL, Object view) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The tag is written before the drawable, so later callbacks for this url match it and
        // results for earlier urls are ignored.
        imageView.setTag(R.id.image_view_download_image, imageURL);
        imageView.setImageDrawable(downloadingDrawable);
        if (imageView.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

  private void safeSetImageDrawable(String imageURL, ImageView imageView, Drawable drawable) {
    Object attachedUrl = imageView.getTag(R.id.image_view_download_image);
    // Identity covers two null urls and equals covers equal strings; any other tag, such as a
    // newer url, leaves the view unchanged.
    if (imageURL == attachedUrl || (attachedUrl instanceof String && ((String) attachedUrl).equals(imageURL))) {
      imageView.setImageDrawable(drawable);
    }
  }

  protected void safeSetImageBitmap(String imageURL, ImageView imageView, File file) {
    Object attachedUrl = imageView.getTag(R.id.image_view_download_image);
    if (imageURL == attachedUrl || (attachedUrl instanceof String && ((String) attachedUrl).equals(imageURL))) {
      if (file.length() == 0){
          // An empty file is a failed download: show the error drawable and drop the file
          Glide.with( MyApp.getGlobalContext() )
                  .load( errorDrawable )
                  .diskCacheStrategy( DiskCacheStrategy.DATA )
                  .skipMemoryCache( true )
                  .into( imageView );
         DecodeBitmapUtil.deleteFile(file);
      }else {
          // DiskCacheStrategy.DATA with skipMemoryCache makes Glide keep only the undecoded source
          // in its disk cache and decode it again each time the view is filled.
          Glide.with( MyApp.getGlobalContext() )
                  .load( file )
                  .diskCacheStrategy( DiskCacheStrategy.DATA )
                  .skipMemoryCache( true )
                  .into( imageView );
      }

    }
  }

  public Drawable getDownloadingDrawable() {
    return downloadingDrawable;
  }

  public void setDownloadingDrawable(Drawable downloadingDrawable) {
    this.downloadingDrawable = downloadingDrawable;
  }

  /**
   * The resource-id setters decode through decodeDrawable, so they use the same application
   * context as the constructors.
   */
  public void setDownloadingDrawable(int downloadingResourceDrawable) {
    this.downloadingDrawable = decodeDrawable(downloadingResourceDrawable);
  }

  public Drawable getErrorDrawable() {
    return errorDrawable;
  }

  public void setErrorDrawable(Drawable errorDrawable) {
    this.errorDrawable = errorDrawable;
  }

  public void setErrorDrawable(int errorDrawable) {
    this.errorDrawable = decodeDrawable(errorDrawable);
  }

  public Drawable getdefaultDrawable() {
    return defaultDrawable;
  }

  public void setdefaultDrawable(Drawable defaultDrawable) {
    this.defaultDrawable = defaultDrawable;
  }

  public void setdefaultDrawable(int defaultDrawable) {
    this.defaultDrawable = decodeDrawable(defaultDrawable);
  }


}
