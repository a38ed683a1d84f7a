package com.transsion.tecnospot.cache;

import android.graphics.Bitmap;

/**
 * Interface that defines the hooks a registered listener of an image download
 * will receive
 */
public interface HtmlDownloadImageListener {
  /**
   * 图片下载错误 url为空或网络问题
   *
   * @param imageURL
   * @param target   注册监听者的对象， 一般为图片展示控件如 ImageView GridView A或A的子类
   * @param exception 具体错误信息
   */
  void onError(String imageURL, Object target, Exception exception);

  /**
   * 在图片下载前调用此方法，可在此方法中处理 图片在下载时的默认显示
   *
   * @param imageURL
   * @param target
   */
  void onPreDownload(String imageURL, Object target);

  /**
   * 不需要下载此图片，图片已在缓存中找到或url为空
   *
   * @param imageURL
   * @param target
   */
  void onDownloadNotNeeded(String imageURL, Object target);

  /**
   * 图片可用（已下载成功或在缓存中找到）。
   *
   * @param imageURL
   * @param target
   * @param bitmap
   */
  void onImageAvailable(String imageURL, Object target, Bitmap bitmap);
}
