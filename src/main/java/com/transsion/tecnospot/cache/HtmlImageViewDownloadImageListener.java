package com.transsion.tecnospot.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.view.ZoomableImageView;

/**
 * A implementation of an HtmlDownloadImageListener that provides generic implementation of
 * the listener contract on an ImageView. This is a
 * reusable listener for ImageView
 */
public class HtmlImageViewDownloadImageListener implements HtmlDownloadImageListener {

  private static final String TAG = "HtmlImageViewDownloadImageListener";

  private Drawable defaultDrawable;
  private Drawable errorDrawable;
  private Drawable downloadingDrawable;

  /**
   * All drawables stay null until set, and setting a null drawable clears the view.
   */
  public HtmlImageViewDownloadImageListener() {

  }

  /**
   * @param defaultAndErrorDrawableResId The resource ID of the drawable that will be used in cases of default and error
   */
  public HtmlImageViewDownloadImageListener(int defaultAndErrorDrawableResId) {
    // One drawable serves the default, downloading and error states.
    this(defaultAndErrorDrawableResId, defaultAndErrorDrawableResId,
        defaultAndErrorDrawableResId);
  }

  /**
   * @param defaultDrawableResId     The resource ID of the drawable that will be used in cases of default
   * @param downloadingDrawableResId The resource ID of the drawable that will be used in cases of downloading
   */
  public HtmlImageViewDownloadImageListener(int defaultDrawableResId,
      int downloadingDrawableResId) {
    // The error state reuses the default drawable.
    this(defaultDrawableResId, downloadingDrawableResId, defaultDrawableResId);
  }

  /**
   * Constructor that takes in the resource IDs of default and error drawables.
   *
   * @param defaultDrawableResId     The resource ID of the drawable that will be used in cases of default
   * @param downloadingDrawableResId The resource ID of the drawable that will be used in cases of downloading
   * @param errorDrawableResId       The resource ID of the drawable that will be used in cases of error
   */
  public HtmlImageViewDownloadImageListener(int defaultDrawableResId, int downloadingDrawableResId, int errorDrawableResId) {
    // Resources are resolved once, here. Later changes need the setters.
    this(decodeDrawable(defaultDrawableResId), decodeDrawable(downloadingDrawableResId),
        decodeDrawable(errorDrawableResId));
  }

  /**
   * Constructor that takes in the same drawable for default, pre-download and error states.
   *
   * @param defaultAndErrorDrawable The drawable that will be used in cases of default, downloading and error
   */
  public HtmlImageViewDownloadImageListener(Drawable defaultAndErrorDrawable) {
    this(defaultAndErrorDrawable, defaultAndErrorDrawable, defaultAndErrorDrawable);
  }

  /**
   * Constructor that takes Drawable objects for the defaultDrawable, downloadingDrawable and errorDrawable
   *
   * @param defaultDrawable     The drawable that will be used in cases of default
   * @param downloadingDrawable The drawable that will be used in cases of downloading
   * @param errorDrawable       The drawable that will be used in cases of error
   */
  public HtmlImageViewDownloadImageListener(Drawable defaultDrawable, Drawable downloadingDrawable, Drawable errorDrawable) {
    this.defaultDrawable = defaultDrawable;
    this.downloadingDrawable = downloadingDrawable;
    this.errorDrawable = errorDrawable;
  }

  private static Drawable decodeDrawable(int resourceId) {
    return MyApp.getGlobalContext().getResources().getDrawable(resourceId);
  }

  /**
   * This method sets the imageDrawable on a imageView only if the current URL that the caller supplies
   * is the one with which the imageView is associated.
   *
   * @param url
   * @param imageView
   * @param imageDrawable
   */
  private void safeSetImageDrawable(String url, ImageView imageView, Drawable imageDrawable) {
    // The tag under R.id.image_view_download_image holds the url this view last asked for. A
    // reused view tagged with another url ignores late results for the old one.
    Object associatedUrl = imageView.getTag(R.id.image_view_download_image);

    // == matches when both are null, as in the null-url error path. equals covers distinct String
    // objects with the same text.
    if ((url == associatedUrl) || (associatedUrl instanceof String && ((String) associatedUrl).equals(url))) {
      imageView.setImageDrawable(imageDrawable);
      System.gc();
    }
  }

  /**
   * Returns the drawable
   *
   * @return Drawable The Drawable that will be set at times when image is being downloaded
   */

  public Drawable getDownloadingDrawable() {
    return downloadingDrawable;
  }

  /**
   * Returns the drawable
   *
   * @return Drawable The Drawable that will be set at times when an error has occured
   */
  public Drawable getErrorDrawable() {
    return errorDrawable;
  }

  public Drawable getdefaultDrawable() {
    return defaultDrawable;
  }

  /**
   * This call back method is called by the HtmlImageCache if it finds the image already in the cache
   * or the url is null. Associates the url with the target imageView.
   */
  public void onDownloadNotNeeded(String url, Object target) {
    if (target instanceof ImageView) {
      ImageView imageView = (ImageView) target;
      // Tagging here lets the following onImageAvailable pass the url check on a cache hit.
      imageView.setTag(R.id.image_view_download_image, url);
    }
  }

  /**
   * This call back method is called by the HtmlImageCache if there are any errors in downloading the image. Sets the errorDrawable on the target imageView in the
   * target Object, or the defaultDrawable if the url is null.
   */
  public void onError(String url, Object target, Exception exception) {

    if (target instanceof ImageView) {

      ImageView imageView = (ImageView) target;

      // Stops the downloading animation started in onPreDownload, unless the view now waits for
      // another url.
      Object associatedUrl = imageView.getTag(R.id.image_view_download_image);
      if (((url == associatedUrl) || (associatedUrl instanceof String && ((String) associatedUrl).equals(url)))
          && imageView.getDrawable() instanceof AnimationDrawable) {
        ((AnimationDrawable) imageView.getDrawable()).stop();
      }
      // A null url comes from the null check in asyncDownloadImage, so the default drawable is
      // shown instead of the error one.
      if (url != null) {
        safeSetImageDrawable(url, imageView, this.errorDrawable);
      } else {
        safeSetImageDrawable(url, imageView, this.defaultDrawable);
      }
    } else if (target instanceof ZoomableImageView) {

    }
  }

  /**
   * This call back method is called by HtmlImageCache before the image is downloaded to set a downloadingDrawable. Sets the downloadingDrawable on the target
   * imageView in the target Object.
   */
  public void onPreDownload(String url, Object target) {
    if (target instanceof ImageView) {
      ImageView imageView = (ImageView) target;
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // The tag is set before any result can arrive, so the most recent request for this view
      // wins.
      imageView.setTag(R.id.image_view_download_image, url);
      imageView.setImageDrawable(this.downloadingDrawable);

      // getDrawable returns what was just set, so an animation starts only when the downloading
      // drawable is an AnimationDrawable.
      if (imageView.getDrawable() instanceof AnimationDrawable) {
        ((AnimationDrawable) imageView.getDrawable()).start();
      }
    }
  }

  /**
   * This method sets the imageBitmap on a imageView only if the current URL that the caller supplies is the one with which the imageView is associated.
   *
   * @param url         The URL of the image to be downloaded
   * @param imageView   The imageView on which the image should be set
   * @param imageBitmap The image to be set
   */
  protected void safeSetImageBitmap(String url, ImageView imageView, Bitmap imageBitmap) {
    Object associatedUrl = imageView.getTag(R.id.image_view_download_image);

    if ((url == associatedUrl) || (associatedUrl instanceof String && ((String) associatedUrl).equals(url))) {
      imageView.setImageBitmap(imageBitmap);
    }
  }

  /**
   * This call back method is called by HtmlImageCache when the image is available. Sets the downloadedBitmap on the target imageView in the target Object.
   */
  public void onImageAvailable(String url, Object target, Bitmap downloadedBitmap) {
    if (target instanceof ImageView) {
      ImageView imageView = (ImageView) target;
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

      Object associatedUrl = imageView.getTag(R.id.image_view_download_image);
      if (((url == associatedUrl) || (associatedUrl instanceof String && ((String) associatedUrl).equals(url)))
          && imageView.getDrawable() instanceof AnimationDrawable) {
        ((AnimationDrawable) imageView.getDrawable()).stop();
      }

      // The bitmap is applied only if the view is still tagged with this url.
      safeSetImageBitmap(url, imageView, downloadedBitmap);
    } else if (target instanceof ZoomableImageView) {
      ZoomableImageView zoomableImageView = (ZoomableImageView) target;
      // No url check is made for this target.
      zoomableImageView.setImageBitmap(downloadedBitmap);
    }
  }

  /**
   * Sets the drawable shown while an image is being downloaded.
   *
   * @param downloadingDrawableResId The resource ID of the drawable that will be used in cases of downloading
   */
  public void setDownloadingDrawable(int downloadingDrawableResId) {
    // Affects only later callbacks. Views already showing the old drawable keep it.
    this.downloadingDrawable = decodeDrawable(downloadingDrawableResId);
  }

  /**
   * Sets the drawable shown while an image is being downloaded.
   *
   * @param downloadingDrawable The Drawable that will be used in cases of downloading
   */
  public void setDownloadingDrawable(Drawable downloadingDrawable) {
    this.downloadingDrawable = downloadingDrawable;
  }

  /**
   * Sets the drawable shown when a download fails.
   *
   * @param errorDrawableResId The resource ID of the drawable that will be used in cases of error
   */
  public void setErrorDrawable(int errorDrawableResId) {
    this.errorDrawable = decodeDrawable(errorDrawableResId);
  }

  /**
   * Sets the drawable shown when a download fails.
   *
   * @param errorDrawable The Drawable that will be used in cases of error
   */
  public void setErrorDrawable(Drawable errorDrawable) {
    this.errorDrawable = errorDrawable;
  }

  public void setdefaultDrawable(int defaultDrawableResID) {
    this.defaultDrawable = decodeDrawable(defaultDrawableResID);
  }

  public void setdefaultDrawable(Drawable drawable) {
    this.defaultDrawable = drawable;
  }
}
