package com.transsion.tecnospot.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

import com.transsion.tecnospot.utils.DecodeBitmapUtil;
import com.jakewharton.disklrucache.DiskLruCache;
import com.transsion.tecnospot.utils.HashKeyUtil;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Class that will lazily download internet images in a background thread.
 * 该类用来在后台线程内下载网络图片 避免主线程阻塞
 */
public class HtmlImageCache {
  /**
   * 缓存类单例
   */
  private final static HtmlImageCache imageCacheInstance;

  private static final String TAG = "HtmlImageCache";
  /**
   * The user agent to be passed while requesting image resource.
   */
  private static final String USER_AGENT_TO_USE = null;

  /**
   * Set by init. When it is null, every download request ends in the error path.
   */
  private static DiskLruCache mDiskLruCache;
  /**
   * Created by initLruCache. removeImageCache evicts and recycles entries from this map, while
   * lookups in asyncDownloadImage read imageCache.
   */
  private static LruCache<String, Bitmap> mMemoryCache;
  /**
   * Number of downloader tasks currently running
   */
  private int activeDownloadThreads = 0;

  /**
   * Adds a bitmap into the storage
   *
   * @param imageKey The image URL with which the bitmap is associated
   */
  private static void addBitmapToMemoryCache(String imageKey, Bitmap bitmap) {
    // A soft reference lets the collector reclaim the bitmap under memory pressure. The entry then
    // reads as a miss and the URL is downloaded again.
    SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
    // imageCache exists only after init, so calling this before init throws NullPointerException.
    // It is called from the downloader's background thread.
    imageCache.put(imageKey, reference);
  }

  /**
   * 清空图片缓存
   */
  public void clearCache() {
    // Drops only the soft references. Bitmaps are not recycled, so views still showing them keep
    // working.
    if (imageCache != null && imageCache.size() > 0) {
      imageCache.clear();
    }
  }

  /**
   * 移除当前图片的缓存
   */
  public synchronized void removeImageCache(String url) {
    // Shares the instance lock with asyncDownloadImage. The bitmap is recycled, so no view may
    // draw it afterwards.
    if (url != null && imageCache != null) {
      imageCache.remove(url);
    }
    if (url != null && mMemoryCache != null) {
      Bitmap bitmap = mMemoryCache.remove(url);
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
  }

  /**
   * When non-null it always ends with "/". For example, "img" is stored as "img/", so a relative
   * url "a.png" becomes "img/a.png".
   */
  private static String baseImageUrl;
  private static int index;
  private static Map<String, SoftReference<Bitmap>> imageCache;

  static {
    // Created at class load, but the caches stay null until one of the init overloads runs.
    imageCacheInstance = new HtmlImageCache();
  }

  private Bitmap bitmap;
  /**
   * The listener used to notify when download tasks at the background thread
   * have completed. This method always gets called in the UI thread.
   */
  private DownloaderTaskListener downloadTaskListener = new DownloaderTaskListener() {
    // Reached from onPostExecute, so it runs on the UI thread, the same thread asyncDownloadImage
    // is documented for.
    public void onDownloadtaskComplete(DownloadInfo[] downloadInfoList) {
      onDownloadTaskComplete(downloadInfoList);
    }
  };
  /**
   * The LinkedList of download requests waiting to be served. New requests are
   * added at the front and taken from the front, so the most recent request is
   * served first.
   */
  private LinkedList downloadURLQueue = new LinkedList();
  /**
   * A Map object that maintains a collection of the all download requests, integrated based
   * on URLs. While queueing a download request, if a request with the already requested
   * URL is recieved it will be added to the same
   * DownloadRequest object so as to notify multiple clients requesting the same URL
   */
  private Map pendingRequests = new LinkedHashMap();

  /**
   * 初始化 缓存结构
   */
  private static void initLruCache() {
    imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    // Example: a heap limit of 268435456 gives maxSize 33554432.
    final long maxMemory = Runtime.getRuntime().maxMemory();
    final int maxSize = (int) (maxMemory / 8);
    mMemoryCache = new LruCache<String, Bitmap>(maxSize) {
      @Override
      protected int sizeOf(String key, Bitmap bitmap) {
        // Uses integer division. A 1000x500 RGB_565 bitmap has 2000 row bytes, so 2000 * 500 /
        // 1024 = 976.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
      }
    };
  }

  private static void addExtraHeaders(HttpURLConnection con) {
  }

  private static void fillLocalImageURLResourceMapping() {
  }

  public static HtmlImageCache getInstance() {
    return imageCacheInstance;
  }

  /**
   * Must run before asyncDownloadImage or clearCache, since imageCache is created here. Calling it
   * again replaces both memory caches and discards every cached bitmap.
   */
  public static void init(Context context, DiskLruCache diskLruCache) {
    mDiskLruCache = diskLruCache;
    fillLocalImageURLResourceMapping();
    initLruCache();
  }

  public static void init(Context context, DiskLruCache diskLruCache, String baseImageUrl) {
    init(context, diskLruCache);
    // Appends the separator so relative urls can be concatenated directly. A null base turns
    // prefixing off.
    if (baseImageUrl != null && !baseImageUrl.endsWith("/")) {
      HtmlImageCache.baseImageUrl = baseImageUrl.concat("/");
    } else {
      HtmlImageCache.baseImageUrl = baseImageUrl;
    }
  }

  public static void init(Context context, DiskLruCache diskLruCache,
      String baseImageUrl, Map param) {
    init(context, diskLruCache, baseImageUrl);
  }

  private void notifyDownloadNotNeeded(String imageURL,
      HtmlDownloadImageListener downloadImageListener, Object target) {

    downloadImageListener.onDownloadNotNeeded(imageURL, target);
  }

  /**
   * Every requester sharing the URL receives the same exception.
   */
  private void notifyError(DownloadRequest downloadRequest) {
    final String imageURL = downloadRequest.imageURL;
    final Exception exception = downloadRequest.downloadException;

    //-- Notify the UI
    //--------------------------------
    final LinkedList requesterInfoList = downloadRequest.requesterInfoList;
    for (Object elementView : requesterInfoList) {
      final RequesterInfo requesterInfo = (RequesterInfo) elementView;
      final HtmlDownloadImageListener downloadImageListener = requesterInfo.downloadImageListener;
      final Object target = requesterInfo.target;

      notifyError(imageURL, downloadImageListener, target, exception);
    }
  }

  private void notifyError(String imageURL,
      HtmlDownloadImageListener downloadImageListener, Object target, Exception exception) {

    downloadImageListener.onError(imageURL, target, exception);
  }

  private void notifyImageAvailable(DownloadRequest downloadRequest) {
    //-- Notify the UI
    //--------------------------------
    final LinkedList requesterInfoList = downloadRequest.requesterInfoList;
    for (Object element : requesterInfoList) {
      final RequesterInfo requesterInfo = (RequesterInfo) element;
      final HtmlDownloadImageListener downloadImageListener = requesterInfo.downloadImageListener;
      final Object target = requesterInfo.target;

      notifyImageAvailable(downloadRequest.imageURL, downloadImageListener, target,
          downloadRequest.bitmap);
    }
  }

  private void notifyImageAvailable(String imageURL,
      HtmlDownloadImageListener downloadImageListener, Object target, Bitmap bitmap) {

    downloadImageListener.onImageAvailable(imageURL, target, bitmap);
  }

  private void notifyPreDownload(String imageURL,
      HtmlDownloadImageListener downloadImageListener, Object target) {

    downloadImageListener.onPreDownload(imageURL, target);
  }

  /**
   * Handles the results of a finished download task, notifies the requesters
   * and starts the next queued downloads.
   */
  private void onDownloadTaskComplete(DownloadInfo[] downloadInfoList) {
    // One finished task frees one slot. The decrement happens before
    // processPendingDownloadRequests starts the next batch.
    this.activeDownloadThreads--;

    for (DownloadInfo element : downloadInfoList) {

      // Batches are a fixed array of 2, and an unfilled slot is null and marks the end.
      if (element == null) {
        break;
      }
      final DownloadInfo downloadInfo = element;
      final String imageURL = downloadInfo.imageURL;
      final Exception exception = downloadInfo.exception;

      //-- Remove the entry from pending requests because it's not
      //-- pending any more
      //---------------------------------

      DownloadRequest downloadRequest = (DownloadRequest) pendingRequests.remove(imageURL);
      if (downloadRequest == null) {
        continue;
      }
      // FINISHED stops dequeueDownloadRequest from picking up stale copies still in
      // downloadURLQueue. The map entry is removed before listeners run, so a listener that asks
      // for the same URL again gets a fresh request.
      downloadRequest.markAsFinished();

      if (downloadRequest.bitmap == null) {
        if (downloadInfo.bitmap == null) {
          // No bitmap and no exception occurs on a 304 response, an empty url or a missing disk
          // cache. A NullPointerException is substituted so onError always receives a non-null
          // exception here.
          if (exception == null) {
            downloadRequest.downloadException =
                new NullPointerException("Unexpected exception: Bitmap is null");
          } else {
            downloadRequest.downloadException = exception;
          }
          notifyError(downloadRequest);
        } else {
          downloadRequest.bitmap = downloadInfo.bitmap;

          notifyImageAvailable(downloadRequest);
        }
      } else {
        if (downloadInfo.bitmap != null) {
          downloadRequest.imageURL = null;

          downloadRequest.bitmap = downloadInfo.bitmap;
        }

        notifyImageAvailable(downloadRequest);
      }
    }

    processPendingDownloadRequests();
  }

  private void processPendingDownloadRequests() {
    //-- Up to bulkDownloadSize requests are handed to one downloader task
    //--------------------------------
    final int bulkDownloadSize = 2;
    // Each task handles at most two requests. With only one pending request the second slot stays
    // null.
    final DownloadInfo[] bulkDownloadInfo = new DownloadInfo[bulkDownloadSize];
    DownloadRequest nonDownloadedRequest = null;

    nonDownloadedRequest = dequeueDownloadRequest();

    if (nonDownloadedRequest != null) {
      for (int i = 0; nonDownloadedRequest != null; i++) {
        final boolean isBitmapAvailable = nonDownloadedRequest.bitmap != null;

        bulkDownloadInfo[i] = new DownloadInfo(nonDownloadedRequest.imageURL,
            nonDownloadedRequest.etag, isBitmapAvailable, nonDownloadedRequest.bitmap
        );

        // RUNNING keeps the request from being dequeued twice and from being dropped by
        // cancelRequestsFor while a task holds it.
        nonDownloadedRequest.markAsRunning();

        if (i + 1 >= bulkDownloadSize) {
          break;
        }

        nonDownloadedRequest = dequeueDownloadRequest();
      }

      // queueDownloadRequest starts a batch only while this count is at most 4. Completions start
      // the next batch without checking it.
      activeDownloadThreads++;

      BackgroundImageDownloader downloader = new BackgroundImageDownloader(downloadTaskListener);
      // execute must be called on the UI thread. Callers reach here from asyncDownloadImage or
      // from onPostExecute.
      downloader.execute(bulkDownloadInfo);
    }
  }

  private DownloadRequest dequeueDownloadRequest() {
    //-- Retrieve the most recently queued request that is still pending
    //--------------------------------

    DownloadRequest downloadRequest = (DownloadRequest) downloadURLQueue.poll();

    // One request object can sit in the queue several times, once per addFirst. Only a PENDING
    // copy is served; copies that are RUNNING or FINISHED are skipped.
    while (downloadRequest != null && !downloadRequest.isPending()) {
      downloadRequest = (DownloadRequest) downloadURLQueue.poll();
    }

    return downloadRequest;
  }

  private void queueDownloadRequest(String imageURL,
      HtmlDownloadImageListener downloadImageListener, Object target) {

    queueDownloadRequest(imageURL, downloadImageListener, target, null);
  }

  private void queueDownloadRequest(String imageURL,
      HtmlDownloadImageListener downloadImageListener, Object target, Bitmap bitmap) {
    // All requests for one URL share one DownloadRequest, so a single download notifies every
    // requester.
    DownloadRequest downloadRequest = (DownloadRequest) pendingRequests.get(imageURL);

    if (downloadRequest == null) {
      downloadRequest = new DownloadRequest(imageURL, downloadImageListener, target, bitmap);

      pendingRequests.put(imageURL, downloadRequest);
    } else {
      RequesterInfo requesterInfo = new RequesterInfo(downloadImageListener, target);
      downloadRequest.add(requesterInfo);
    }

    // An existing request is pushed again, which moves it to the front. Its older copy stays in
    // the queue and is skipped later.
    downloadURLQueue.addFirst(downloadRequest);

    //队列中最多保留5个下载请求
    if (downloadURLQueue.size() > 5) {
      // The oldest entry leaves the queue but stays in pendingRequests as PENDING. It runs only if
      // the same URL is requested again and moved back to the front.
      downloadURLQueue.removeLast();
    }

    // Sent to every requester, including one that joined a request already running.
    notifyPreDownload(imageURL, downloadImageListener, target);
    if (this.activeDownloadThreads <= 4) {
      processPendingDownloadRequests();
    }
  }

  /**
   * Cycles 1, 2, 0, 1, ... When index is 2, the next call returns 0.
   */
  private int getIndex() {
    ++index;
    if (index == 3) {
      index = 0;
    }
    return index;
  }

  /**
   * Removes the given listener from all pending requests. Requests that are left
   * without any requester and have not started yet are dropped.
   */
  public void cancelRequestsFor(HtmlDownloadImageListener downloadImageListener) {
    Iterator iterator = pendingRequests.values().iterator();

    while (iterator.hasNext()) {
      DownloadRequest downloadRequest = (DownloadRequest) iterator.next();

      LinkedList requestList = downloadRequest.requesterInfoList;

      Iterator<RequesterInfo> iterator1 = requestList.iterator();
      while (iterator1.hasNext()) {
        RequesterInfo requesterInfo = iterator1.next();
        // Identity comparison, so only this exact listener instance is removed.
        if (requesterInfo.downloadImageListener == downloadImageListener) {
          iterator1.remove();
        }
      }

      if (requestList.isEmpty()) {
        if (downloadRequest.isPending()) {
          iterator.remove();
        }

        //-- Let the running request remain in the map, it is removed
        //-- once its download task completes
      }
    }
  }

  /**
   * This method is the entry point to this cache. This method is to be called by
   * the client on the UI thread.
   * Extract the image from cache if it resides there. If not the url is queued to be downloaded asynchronously. When the image is available in the cache the <code>HtmlDownloadImageListener.onImageAvailable(String url, Object target, android.graphics.Bitmap bitmap)</code> method
   * is called with the target object.
   *
   * @param url                   Unique identifier of the image to be downloaded, normally the url
   * @param downloadImageListener The reference to the listener object to be notified once the image is available
   * @param target                The target object that has requested an image
   */
  public void asyncDownloadImage(final String url,
      final HtmlDownloadImageListener downloadImageListener, final Object target) {
    // Listener callbacks run while holding the instance lock, the same lock removeImageCache
    // takes.
    synchronized (this) {
      if (url != null) {
        // Try to extract the bitmap from memory cache
        bitmap = getBitmapFromMemoryCache(url);

        // onDownloadNotNeeded runs first so an ImageView listener tags the view with the url
        // before onImageAvailable checks that tag.
        if (bitmap != null) {
          // URL found in memory cache
          notifyDownloadNotNeeded(url, downloadImageListener, target);
          notifyImageAvailable(url, downloadImageListener, target, bitmap);
        }
        // Bitmap not found in the cache hence queue the download request
        // and if required start the downloader task.
        else {
          // Queue the download request
          queueDownloadRequest(url, downloadImageListener, target);
        }
      } else {
        // The url is null, notify the listener that it is not available.
        notifyDownloadNotNeeded(url, downloadImageListener, target);
        // A null url is reported as an error with a null exception. The ImageView listener shows
        // its default drawable for it.
        notifyError(url, downloadImageListener, target, null);
      }
    }
  }

  public void logDebugInfo() {

  }

  /**
   * This method fetches the image specified by the URL from the soft reference cache.
   */
  private Bitmap getBitmapFromMemoryCache(String key) {
    SoftReference<Bitmap> bitmapReference = imageCache.get(key);
    // A cleared soft reference returns null from get(), which callers treat as a cache miss.
    if (bitmapReference == null) {
      // 从缓存中不能找到
      return null;
    } else {
      // 从缓存中找到url对应的bitmap，
      return bitmapReference.get();
    }
  }

  /**
   * Describes various possible statuses of the DownloadRequest
   */
  private enum Status {PENDING, RUNNING, FINISHED;}

  private interface DownloaderTaskListener {
    void onDownloadtaskComplete(DownloadInfo[] downloadInfoList);
  }

  /**
   * Contains all the information required to process multiple
   * download requests submitted over time to this class for
   * the same URL
   */
  private static class DownloadRequest {
    public Exception downloadException;
    private Bitmap bitmap;
    private String imageURL;
    private Status status;
    private LinkedList requesterInfoList;
    private String etag;
    /**
     * Constructor that creates the bare object
     */
    private DownloadRequest(String imageURL,
        HtmlDownloadImageListener downloadImageListener, Object target, Bitmap bitmap) {

      this.imageURL = imageURL;
      this.bitmap = bitmap;
      // Status only moves from PENDING to RUNNING to FINISHED.
      this.status = Status.PENDING;
      this.requesterInfoList = new LinkedList();
      RequesterInfo requesterInfo = new RequesterInfo(downloadImageListener, target);

      add(requesterInfo);
    }

    /**
     * Adds the requester info to the link list.
     *
     * @param requesterInfo
     * @return boolean Returns true if successfully added to the list.
     */
    private boolean add(RequesterInfo requesterInfo) {
      return requesterInfoList.add(requesterInfo);
    }

    /**
     * Returns true if the status is PENDING, else false
     */
    private boolean isPending() {
      return (Status.PENDING == status);
    }

    /**
     * Marks the status as FINISHED
     */
    private void markAsFinished() {
      status = Status.FINISHED;
    }

    /**
     * Marks the status as RUNNING
     */
    private void markAsRunning() {
      status = Status.RUNNING;
    }
  }

  /**
   * Class encapsulating the information that has been passed
   * to this class when submitting new request.
   */
  private static class RequesterInfo {
    private HtmlDownloadImageListener downloadImageListener;
    private Object target;

    public RequesterInfo(HtmlDownloadImageListener downloadImageListener, Object target) {

      this.downloadImageListener = downloadImageListener;
      this.target = target;
    }
  }

  /**
   * Class encapsulating the information that are present in the
   * download request and would be required for processing the
   * download request
   */
  private static class DownloadInfo {
    private boolean alreadyInCache;
    private long expirationTime;
    private String imageURL;
    private String etag;
    private Exception exception;
    private Bitmap bitmap;

    public DownloadInfo(String imageURL, String etag, boolean alreadyInCache, Bitmap bitmap) {

      this.imageURL = imageURL;
      this.etag = etag;
      this.alreadyInCache = alreadyInCache;
      this.bitmap = bitmap;
    }
  }

  /**
   * An asynchronous task for downloading the image in a background thread.
   */
  private static class BackgroundImageDownloader
      extends AsyncTask<DownloadInfo, Object, DownloadInfo[]> {

    private DownloaderTaskListener downloaderListener;

    public BackgroundImageDownloader(DownloaderTaskListener downloaderTaskListener) {
      this.downloaderListener = downloaderTaskListener;
    }


    @Override
    protected DownloadInfo[] doInBackground(DownloadInfo... downloadInfoList) {
      final int len = downloadInfoList.length;

      for (int i = 0; i < len; i++) {
        Object element = downloadInfoList[i];
        // A null slot ends the batch.
        if (element == null) {

          break;
        }
        final DownloadInfo downloadInfo = (DownloadInfo) element;
        final boolean alreadyInCache = downloadInfo.alreadyInCache;
        final String imageURL = downloadInfo.imageURL;
        Bitmap bitmap;

        // do-while(false) lets break skip to the next item, leaving that item's bitmap as it is.
        do // while(false)
        {
          if (alreadyInCache || mDiskLruCache == null) {
            // 请求已带有bitmap或没有磁盘缓存，无需下载
            break;
          }

          try {
            String key = HashKeyUtil.hashKeyForDisk(imageURL);
            DiskLruCache.Snapshot snapShot = mDiskLruCache.get(key);
            // Cache miss: download into a new entry, then reopen it so the bitmap is decoded from
            // the disk copy.
            if (snapShot == null) {
              DiskLruCache.Editor editor = mDiskLruCache.edit(key);
              if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                if (downloadUrlToStream(downloadInfo, outputStream)) {
                  // Commits only when downloadUrlToStream decoded a bitmap; otherwise the edit is
                  // aborted.
                  editor.commit();
                } else {
                  editor.abort();
                }
                if (outputStream != null) {
                  outputStream.close();
                }
              }
              snapShot = mDiskLruCache.get(key);
            }
            bitmap = null;
            if (snapShot != null) {
              FileInputStream fis = (FileInputStream) snapShot.getInputStream(0);
              if (fis != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 takes 2 bytes per pixel and has no alpha. A 1000x1000 image decodes to
                // 2,000,000 bytes instead of 4,000,000 with ARGB_8888.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                bitmap = BitmapFactory.decodeStream(fis, null, opts);
                fis.close();
              }
            }

            // Replaces the bitmap downloadUrlToStream set with the one decoded from disk. If disk
            // decoding fails, the downloaded bitmap stays on downloadInfo.
            if (bitmap != null) {
              downloadInfo.bitmap = bitmap;
              // imageURL 不应为空
              addBitmapToMemoryCache(imageURL, downloadInfo.bitmap);
            } else {
              break;
            }
          } catch (IOException e) {
            // The failure is only printed; downloadInfo.exception is not set here.
            e.printStackTrace();
          }
        } while (false);
      }

      // Returns the same objects, filled in place, to onPostExecute on the UI thread.
      return downloadInfoList;
    }

    public boolean downloadUrlToStream(DownloadInfo downloadInfo, OutputStream outputStream) {
      final String url = downloadInfo.imageURL;
      final String etag = downloadInfo.etag;
      BufferedInputStream in = null;
      BufferedOutputStream out;
      HttpURLConnection con;

      boolean success = false;

      // A null or empty url returns false without recording an exception.
      if (url != null && !"".equals(url)) {
        final String fullUrl;
        if (baseImageUrl != null && !url.startsWith("http://") && !url.startsWith("https://")
            && !url.startsWith(baseImageUrl)) {
          fullUrl = baseImageUrl + url;
        } else {
          fullUrl = url;
        }
        String newEtag;
        try {
          // HTML-escaped "&amp;" in the URL is turned back into '&'
          con = (HttpURLConnection) new URL(fullUrl.replaceAll("&amp;", "&")).openConnection();

          if (USER_AGENT_TO_USE != null) {
            con.setRequestProperty("User-Agent", USER_AGENT_TO_USE);
          }

          addExtraHeaders(con);

          // The stored etag makes the request conditional, so the server may answer 304.
          if (etag != null) {
            con.setRequestProperty("If-None-Match", etag);
          }
          // Allows 30 seconds each for connecting and for reading.
          con.setConnectTimeout(30000);
          con.setReadTimeout(30000);
          con.connect();

          int returnCode = con.getResponseCode();

          // A 304 returns false without an exception. Any other non-200 code records an
          // IOException.
          if (returnCode != HttpURLConnection.HTTP_OK) {
            if (returnCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
              downloadInfo.exception = new IOException("Unexpected HTTP status code: " + returnCode);
              con.disconnect();
            }
            // no new download, no bitmap
            return success;
          }

          newEtag = con.getHeaderField("etag");
          in = new BufferedInputStream(con.getInputStream(), 8 * 1024);
        } catch (Exception e) {
          // connection failures are not recorded on downloadInfo
          return success;
        }

        try {
          out = new BufferedOutputStream(outputStream, 8 * 1024);
          // The whole body is held in memory so the same bytes can be written to disk and decoded.
          byte[] bytesOfImage = getByteArray(in);
          in.close();
          out.write(bytesOfImage);
          out.flush();
          // decode image bound
          final Bitmap bitmap;
          // success requires a decodable image. A body that decodes to null leaves success false
          // with no exception.
          bitmap = DecodeBitmapUtil
              .decodeBitmapFromStream(bytesOfImage, PhoneDeviceInfo.getWinWidth(),
                  PhoneDeviceInfo.getWinHeight());
          if (bitmap != null) {
            downloadInfo.bitmap = bitmap;
            downloadInfo.etag = newEtag;
            success = true;
          }
        } catch (Exception e) {
          downloadInfo.exception = e;
        } finally {
          try {
            in.close();
          } catch (IOException e) {
            // we ignore this
          }
        }
      }
      return success;
    }

    protected byte[] getByteArray(InputStream is) throws IOException {
      byte[] bytesOfImage;
      ByteArrayOutputStream baos;
      byte[] buffer = new byte[256];
      baos = new ByteArrayOutputStream();
      int bytesRead = 0;
      // Reads 256 bytes at a time until end of stream. A zero-byte read just loops again.
      while (bytesRead != -1) {
        bytesRead = is.read(buffer, 0, buffer.length);
        if (bytesRead > 0) {
          baos.write(buffer, 0, bytesRead);
        }
      }
      bytesOfImage = baos.toByteArray();
      return bytesOfImage;
    }

    @Override
    protected void onPostExecute(DownloadInfo[] downloadInfoList) {
      // Runs on the UI thread after doInBackground returns.
      downloaderListener.onDownloadtaskComplete(downloadInfoList);
    }
  }
}
