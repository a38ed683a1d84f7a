/*
 * Downloads images over HTTP into a DiskLruCache and hands each caller the stored file through
 * DownloadImageListener callbacks, with an in-memory LruCache from url to file in front of the
 * disk. init must run first, since it sets the static disk and memory caches that the download
 * paths use. asyncDownloadImage either answers from memory at once or queues a DownloadRequest.
 * processPendingDownloadRequests packs up to two pending requests into a BackgroundImageDownloader
 * AsyncTask, whose results return on the UI thread to onDownloadTaskComplete; that method notifies
 * every requester of each url and starts the next batch. pendingRequests, downloadURLQueue and
 * activeDownloadThreads are the shared state that ties a url to its requesters and limits how many
 * tasks are started.
 */
package com.transsion.tecnospot.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jakewharton.disklrucache.DiskLruCache;
import com.transsion.tecnospot.utils.HashKeyUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class ImageCache {
    private static final String TAG = ImageCache.class.getSimpleName();
    /**
     * Counts BackgroundImageDownloader tasks started and not yet completed;
     * processPendingDownloadRequests raises it, onDownloadTaskComplete lowers it, and
     * queueDownloadRequest starts a task only while it is 4 or less.
     */
    private int activeDownloadThreads = 0;
    private static Context context;
    /**
     * Holds the last memory-cache hit from asyncDownloadImage; being static, it is shared and
     * overwritten by every call.
     */
    private static File cachedFile;
    /**
     * Maps an image url to its cached file, with the budget counted in file bytes; it stays null
     * until initLruCache runs from init.
     */
    private static LruCache<String, File> mMemoryCache;
    /**
     * Backing disk store; while it is null, doInBackground downloads nothing, so a request queued
     * without a file ends in onError.
     */
    private static DiskLruCache mDiskLruCache;

    // Only one instance of the downloader;
    private static ImageCache imageCacheInstance = new ImageCache();

    /**
     * Prefix for relative image urls; when set through the three-argument init it always ends in
     * '/', and while null urls are used as given.
     */
    private static String baseImageUrl;

    /**
     * The User-Agent header string to use when making requests. The header is
     * not sent while this is null.
     */
    private static final String USER_AGENT_TO_USE = null;

    /**
     * The AsyncTask which downloads images from the server in the background
     * and stores them in the disk cache.
     */
    private static class BackgroundImageDownloader extends AsyncTask<DownloadInfo, Object, DownloadInfo[]> {
        private DownloaderTaskListener downloaderListener;

        public BackgroundImageDownloader(DownloaderTaskListener downloaderListener) {
            this.downloaderListener = downloaderListener;
        }

        /**
         * For each DownloadInfo up to the first null slot, this looks up the url's hashed key on
         * disk and downloads into a new entry only if none exists. It then points the info's bytes
         * at the entry's file and records that file in the memory cache. The same array is
         * returned so that onPostExecute can report every slot.
         */
        @Override
        protected DownloadInfo[] doInBackground(DownloadInfo... params) { // fetch
            // the
            // image
            // from
            // the
            // url
            int count = params.length;
            FileInputStream fis = null;
            for (int x = 0; x < count; x++) {
                // processPendingDownloadRequests sends a two-slot array, so a batch of one leaves
                // the second slot null and that null ends the loop.
                if (params[x] == null) {
                    break;
                }

                DownloadInfo downloadInfo = params[x];
                boolean alreadyInCache = downloadInfo.alreadyInCache;
                String imageURL = downloadInfo.imageURL;
                // An entry marked alreadyInCache, or a missing disk cache, skips all work here and
                // keeps the bytes it came with.
                if (!alreadyInCache && null != mDiskLruCache) {
                    DiskLruCache.Editor editor = null;
                    try {
                        String keyString = HashKeyUtil.hashKeyForDisk(imageURL);
                        DiskLruCache.Snapshot snapshot = mDiskLruCache.get(keyString);

                        if (snapshot == null) {
                            // edit returns null while another editor holds this key; then nothing
                            // is written, and the second get below may still find no entry.
                            editor = mDiskLruCache.edit(keyString);
                            if (editor != null) {
                                OutputStream outputStream = editor.newOutputStream(0);
                                // Index 0 is the entry's only value; a commit makes it readable,
                                // and an abort discards partly written data.
                                if (downloadUrlToStream(downloadInfo, outputStream)) {
                                    editor.commit();
                                } else {
                                    editor.abort();
                                }
                                // Cleared so that the catch below does not abort an editor that
                                // was already committed or aborted.
                                editor = null;
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            }
                            // Read again after writing, so a committed entry yields a snapshot and
                            // a failed one leaves it null.
                            snapshot = mDiskLruCache.get(keyString);
                        }

                        if (snapshot != null) {
                            // Opens the stored value to confirm the entry can be read before its
                            // file is used; the stream is closed further down.
                            fis = (FileInputStream) snapshot.getInputStream(0);
                            fis.getFD();
                        }
                        // The memory cache is checked here with the hashed disk key; a file found
                        // under that key is used as is, and otherwise the disk entry's own file is
                        // taken.
                        File file = mMemoryCache.get(keyString);
                        if (file == null && snapshot != null) {
                            // The path is built from the key, and only for an entry on disk, so a
                            // failed download leaves bytes null and its listeners get onError.
                            file = new File(mDiskLruCache.getDirectory(), keyString + ".0");
                        }
                        if (file != null) {
                            downloadInfo.bytes = file;
                            // Stored under the url, so a later asyncDownloadImage for the same url
                            // is answered from memory without starting a task.
                            ImageCache.addBitmapToMemoryCache(imageURL, downloadInfo.bytes);
                        }
                        if (fis != null) fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Recorded so that onDownloadTaskComplete can pass this cause to the
                        // requesters' onError.
                        downloadInfo.exception = e;
                        if (editor != null) {
                            try {
                                editor.abort();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
            return params;
        }

        /**
         * Download the specified image from the Internet and write it directly
         * to the OutputStream.
         *
         * @param downloadInfo The downloadInfo
         * @param out  The output stream to write the file contents to
         * @return True if the download was successful, false otherwise
         */
        public boolean downloadUrlToStream(DownloadInfo downloadInfo, OutputStream out) {
            HttpURLConnection urlConnection = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            String urlString = downloadInfo.imageURL;
            boolean isDownloadSuccess = false;
            String etag = downloadInfo.etag;
            // A null or empty url fails at once without setting exception, so its requesters
            // receive the NullPointerException that onDownloadTaskComplete creates.
            if (urlString == null || "".equals(urlString)) return false;

            if (baseImageUrl != null && !urlString.startsWith("http://")
                    && !urlString.startsWith("https://")
                    && !urlString.startsWith(baseImageUrl)) {
                urlString = baseImageUrl + urlString;
            }

            try {
                // Unescapes HTML ampersands, so "a?x=1&amp;y=2" becomes "a?x=1&y=2".
                urlString = urlString.replaceAll("&amp;", "&");
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                if (USER_AGENT_TO_USE != null) {
                    urlConnection.setRequestProperty("User-Agent", USER_AGENT_TO_USE);
                }
                addExtraHeaders(urlConnection);
                // A stored etag makes the request conditional, so the server may answer 304
                // instead of sending the body again.
                if (etag != null) {
                    urlConnection.setRequestProperty("If-None-Match", etag);
                }
                // Allows thirty seconds each for connecting and for reading; a timeout throws an
                // exception that is caught below and recorded on the info.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                urlConnection.connect();
                int statusCode = urlConnection.getResponseCode();
                // Any status other than 200, including other 2xx codes, counts as a failed
                // download, and doInBackground then aborts the disk entry.
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    // 304 is not treated as an error, but nothing is written either
                    if (statusCode != 304) {
                        downloadInfo.exception = new IOException("Unexpected HTTP status code: " + statusCode);
                        urlConnection.disconnect();
                    }
                    return false;
                }
                // 获取etag
                etag = urlConnection.getHeaderField("etag");
                // The body is read through an 8 KiB buffer; the etag header taken just above is
                // kept only if the copy succeeds.
                bis = new BufferedInputStream(urlConnection.getInputStream(), 8 * 1024);
            } catch (Exception e) {
                downloadInfo.exception = e;
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                return false;
            }

            try {
                bos = new BufferedOutputStream(out, 8 * 1024);

                // The entire response is read into memory before it is written, so the image's
                // full size sits on the heap at once.
                byte[] bytes = getByteArray(bis);
                bis.close();
                bos.write(bytes);

                // getByteArray never returns null, so reaching this point without an exception
                // counts as success. That holds even for an empty body, which becomes a
                // zero-length file that getBitmapFromMemoryCache and the listener treat as a
                // failure.
                if (bytes != null) {
                    downloadInfo.etag = etag;
                    downloadInfo.alreadyInCache = true;
                    isDownloadSuccess = true;
                }

            } catch (Exception e) {
                downloadInfo.exception = e;
            } finally {
                // Releases the connection and closes the buffered stream, which flushes it and
                // also closes the editor stream passed in as out.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
            return isDownloadSuccess;
        }

        /**
         * Copies the stream in 256-byte reads until read returns -1; a read of 0 simply loops
         * again, and an empty stream gives an empty array rather than null.
         */
        protected byte[] getByteArray(InputStream inputStream) throws IOException {
            byte[] buffer = new byte[256];
            int n = 0;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (n != -1) {
                n = inputStream.read(buffer, 0, buffer.length);
                if (n > 0) {
                    byteArrayOutputStream.write(buffer, 0, n);
                }
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return byteArray;
        }

        @Override
        protected void onPostExecute(DownloadInfo[] result) {
            // Runs on the UI thread, so onDownloadTaskComplete and the listener callbacks it
            // triggers can touch views.
            downloaderListener.onDownloadtaskComplete(result);
        }
    }

    /**
     * Holds requests in the order they will be started; queueDownloadRequest adds at the front, so
     * the newest request runs first, and a url requested twice can sit in the queue twice.
     */
    private LinkedList downloadURLQueue = new LinkedList();

    /**
     * Maps a url to the single DownloadRequest that collects all its requesters; the entry lives
     * from queueing until onDownloadTaskComplete removes it.
     */
    private Map pendingRequests = new LinkedHashMap();

    private enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * One url's download together with every listener and target waiting on it; its status moves
     * from PENDING to RUNNING when batched and to FINISHED when its result arrives.
     */
    private static class DownloadRequest {
        private String imageURL;

        /**
         * Set when the request is queued with a file; onDownloadTaskComplete then reports success
         * even if the new download brings nothing.
         */
        private File bytes;

        private Status status;

        private LinkedList requesterInfoList;

        private Bitmap bitmap;

        private String etag;

        public Exception downloadException;

        private DownloadRequest(String imageURL, DownloadImageListener downloadImageListener, Object target, File bytes) {
            this.imageURL = imageURL;
            this.bytes = bytes;
            this.status = Status.PENDING;
            this.requesterInfoList = new LinkedList();
            add(new RequesterInfo(downloadImageListener, target));
        }

        private boolean add(RequesterInfo requesterInfo) {
            return requesterInfoList.add(requesterInfo);
        }

        private boolean isPending() {
            return status == Status.PENDING;
        }

        private void markAsFinished() {
            status = Status.FINISHED;
        }

        private void markAsRunning() {
            status = Status.RUNNING;
        }
    }

    /**
     * The per-url record handed to the background task and returned from it: the url and etag go
     * in, and the stored file, a new etag or the failure cause come back.
     */
    private static class DownloadInfo {
        private String imageURL;
        private long expirationTime;
        private File bytes;
        private String etag;
        private boolean alreadyInCache;
        private Exception exception;

        public DownloadInfo(String imageURL, String etag, boolean alreadyInCache, File bytes) {
            this.imageURL = imageURL;
            this.etag = etag;
            this.alreadyInCache = alreadyInCache;
            this.bytes = bytes;
        }
    }

    /**
     * Receives the results of a BackgroundImageDownloader task. The callback
     * occurs on the UI thread.
     */
    private interface DownloaderTaskListener {
        void onDownloadtaskComplete(DownloadInfo[] downloadInfos);
    }

    private static void fillLocalImageURLResourceMapping() {

    }

    /**
     * Adds the file to the in-memory LRU cache.
     *
     * @param key   The image url being used as the key.
     * @param bytes The file which is stored against the key.
     */
    private static void addBitmapToMemoryCache(String key, File bytes) {
        mMemoryCache.put(key, bytes);
    }

    /**
     * A zero-length file counts as a miss, and File.length also returns 0 for a file that no
     * longer exists, so a deleted or empty cache file leads to a fresh download.
     */
    private File getBitmapFromMemoryCache(String key) {
        File bytes = mMemoryCache.get(key);
        if (bytes == null || bytes.length() == 0) return null;
        return bytes;
    }

    private void removeFileFromMemoryCache(String keyURL) {
        mMemoryCache.remove(keyURL);
    }

    /**
     * Skips entries that are already running or finished, which appear when the same url was
     * queued again; returns null once the queue holds no pending request.
     */
    private DownloadRequest dequeueDownloadRequest() {
        DownloadRequest downloadRequest = (DownloadRequest) downloadURLQueue.poll();
        while (downloadRequest != null && !downloadRequest.isPending()) {
            downloadRequest = (DownloadRequest) downloadURLQueue.poll();
        }
        return downloadRequest;
    }


    private static void initLruCache() {
        // Use an eighth of the maximum heap, measured in file sizes
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        mMemoryCache = new LruCache<String, File>(maxMemory) {
            @Override
            protected int sizeOf(String key, File bytes) {
                return (int) bytes.length();
            }
        };
    }


    /**
     * Get the static instance of the downloader.
     *
     * @return instance of the current class.
     */
    public static ImageCache getInstance() {
        return imageCacheInstance;
    }


    /**
     * Initialize the context, the disk cache and the memory cache.
     *
     * @param context      The application context.
     * @param diskLruCache The disk cache to store downloaded images in.
     */
    public static void init(Context context, DiskLruCache diskLruCache) {
        // These fields are static, so calling init again replaces the caches for every caller of
        // getInstance and starts with an empty memory cache.
        ImageCache.context = context;
        mDiskLruCache = diskLruCache;

        fillLocalImageURLResourceMapping();
        initLruCache();
    }

    public static void init(Context context, DiskLruCache diskLruCache, String baseUrl) {
        ImageCache.init(context, diskLruCache);
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        baseImageUrl = baseUrl;
    }

    public static void init(Context context, DiskLruCache diskLruCache, String baseUrl, Map options) {
        ImageCache.init(context, diskLruCache, baseUrl);
    }
    /**
     * Forwards finished download tasks to onDownloadTaskComplete.
     */
    private DownloaderTaskListener downloadTaskListener = new DownloaderTaskListener() {
        @Override
        public void onDownloadtaskComplete(DownloadInfo[] downloadInfos) {
            ImageCache.this.onDownloadTaskComplete(downloadInfos);
        }
    };

    /**
     * The onDownloadTaskComplete method to be called when the AsyncTask is
     * complete.
     *
     * @param downloadInfos The results of the finished task
     */
    private void onDownloadTaskComplete(DownloadInfo[] downloadInfos) {

        // One task has finished, whatever its results were; this counter is what gates new tasks
        // in queueDownloadRequest.
        activeDownloadThreads = activeDownloadThreads - 1;

        int downloadCount = downloadInfos.length;
        for (int x = 0; x < downloadCount; x++) {
            if (downloadInfos[x] == null) {
                break;
            }
            DownloadInfo downloadInfo = downloadInfos[x];

            String imageURL = downloadInfo.imageURL;

            // Removing the request here means a later asyncDownloadImage for this url builds a new
            // request instead of joining this finished one.
            DownloadRequest downloadRequest = (DownloadRequest) pendingRequests.remove(imageURL);
            // if its null - signal error
            // else signal image available
            downloadRequest.markAsFinished();
            // A request queued without a file succeeds only if the task produced one. With no file
            // and no recorded cause, a NullPointerException is created as the error passed to
            // every requester.
            if (downloadRequest.bytes == null) {
                File bytes = downloadInfo.bytes;
                Exception e = downloadInfo.exception;
                if (bytes == null) {
                    if (e == null) {
                        e = new NullPointerException("Unexpected exception: bytes is null");
                    }
                    downloadRequest.downloadException = e;
                    notifyError(downloadRequest);
                } else {
                    addBitmapToMemoryCache(imageURL, bytes);
                    downloadRequest.bytes = bytes;
                    notifyImageAvailable(downloadRequest);
                }
            } else {
                // we already have bytes. No need to unencode again.
                File bytes = downloadInfo.bytes;
                // For a request queued with a file, a new file replaces the old one and imageURL
                // is set to null before notifying, so requesters receive a null url. Without a new
                // file, they receive the old one.
                if (bytes != null) {
                    downloadRequest.imageURL = null;
                    addBitmapToMemoryCache(imageURL, bytes);
                    downloadRequest.bytes = bytes;
                }
                notifyImageAvailable(downloadRequest);
            }
        }
        // Starts the next batch regardless of activeDownloadThreads, so a queue that filled while
        // the limit was reached drains as tasks finish.
        processPendingDownloadRequests();
    }

    private void processPendingDownloadRequests() {
        // dequeue the first request and start the download.
        DownloadRequest downloadRequest = dequeueDownloadRequest();
        if (downloadRequest != null) {
            DownloadInfo[] downloadInfos = new DownloadInfo[2];
            // Batch up to two pending requests into one task.
            int i = 0;
            while (downloadRequest != null) {

                // A request carrying a bitmap is marked alreadyInCache, which makes doInBackground
                // skip it and return its existing file.
                boolean alreadyInCached = downloadRequest.bitmap != null;
                downloadInfos[i] = new DownloadInfo(downloadRequest.imageURL, downloadRequest.etag, alreadyInCached, downloadRequest.bytes);
                // Marking the request running before the task starts keeps dequeueDownloadRequest
                // from batching it again and keeps cancelRequestsFor from dropping it.
                downloadRequest.markAsRunning();

                // For example, with three pending requests the first two go into this task and the
                // third waits for the next call.
                if (++i >= 2) {
                    break;
                }
                downloadRequest = dequeueDownloadRequest();
            }
            BackgroundImageDownloader imageDownloader = new BackgroundImageDownloader(downloadTaskListener);
            activeDownloadThreads++;
            imageDownloader.execute(downloadInfos);
        }
    }

    /**
     * Queue the download request.
     *
     * @param imageURL           The image url of the image to be downloaded
     * @param downloadImageListener the callback
     * @param target
     */
    private void queueDownloadRequest(String imageURL, DownloadImageListener downloadImageListener, Object target) {
        queueDownloadRequest(imageURL, downloadImageListener, target, null);
    }

    private void queueDownloadRequest(String imageURL, DownloadImageListener downloadImageListener, Object target, File bytes) {
        // A url already in pendingRequests gains one more requester instead of a second download;
        // if that request is already running, the new requester is notified when it completes.
        DownloadRequest downloadRequest = (DownloadRequest) pendingRequests.get(imageURL);
        if (downloadRequest != null) {
            downloadRequest.add(new RequesterInfo(downloadImageListener, target));
        } else {
            downloadRequest = new DownloadRequest(imageURL, downloadImageListener, target, bytes);
            pendingRequests.put(imageURL, downloadRequest);
        }
        // Pushed to the front even when the request already existed, so the url asked for most
        // recently is fetched next; dequeueDownloadRequest drops the extra entry once the request
        // is no longer pending.
        downloadURLQueue.addFirst(downloadRequest);
        notifyPreDownload(imageURL, downloadImageListener, target);
        // A new task starts only while at most four are counted, so up to five can be started from
        // here; otherwise the request waits for a finishing task to start it.
        if (activeDownloadThreads <= 4) {
            // we can create one more task
            processPendingDownloadRequests();
        }
    }

    /**
     * Takes a separate path through Universal Image Loader, which keeps its own memory and disk
     * caches and does not touch this class's caches; RGB_565 uses two bytes per pixel instead of
     * four.
     */
    public void loaderAvater(Context context, String uri, ImageView imageView) {
        DisplayImageOptions options
                = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * The download method to be invoked to download an image from the server.
     *
     * @param imageURL           The image url
     * @param downloadImageListener The ImageDownloaderListener
     * @param target
     */
    public void asyncDownloadImage(String imageURL, DownloadImageListener downloadImageListener, Object target) {
        synchronized (this) {
        if (imageURL != null) {
            cachedFile = getBitmapFromMemoryCache(imageURL);
            // A hit sends onDownloadNotNeeded and then onImageAvailable at once on the calling
            // thread; a miss sends onPreDownload through queueDownloadRequest and delivers the
            // result later.
            if (cachedFile != null) {
                // signal download not needed
                // signal image available.
                notifyDownloadNotNeeded(imageURL, downloadImageListener, target);
                notifyImageAvailable(imageURL,downloadImageListener,target, cachedFile);
            } else {
                queueDownloadRequest(imageURL, downloadImageListener, target);
            }
        } else {
            // A null url is reported as not needed and then as an error with a null exception, and
            // nothing is queued.
            notifyDownloadNotNeeded(imageURL, downloadImageListener, target);
            notifyError(imageURL, downloadImageListener, target, null);
        }
        }
    }

    private void notifyDownloadNotNeeded(String imageURL, DownloadImageListener downloadImageListener, Object target) {
        downloadImageListener.onDownloadNotNeeded(imageURL, target);
    }

    private void notifyPreDownload(String imageURL, DownloadImageListener downloadImageListener, Object target) {
        downloadImageListener.onPreDownload(imageURL, target);
    }

    public void logDebugInfo() {
    }

    private static void addExtraHeaders(HttpURLConnection urlConnection) {
    }

    private void notifyImageAvailable(String imageURL, DownloadImageListener downloadImageListener, Object target, File bytes) {
        downloadImageListener.onImageAvailable(imageURL, target, bytes);
    }

    private void notifyError(String imageURL, DownloadImageListener downloadImageListener, Object target, Exception exception) {
        downloadImageListener.onError(imageURL, target, exception);
    }

    /**
     * Sends the same url and file to every requester of the request, in the order they were added.
     */
    private void notifyImageAvailable(DownloadRequest downloadRequest) {
        String imageURL = downloadRequest.imageURL;
        File bytes = downloadRequest.bytes;
        LinkedList requesterInfoList = downloadRequest.requesterInfoList;
        for (Object aRequesterInfoList : requesterInfoList) {
            RequesterInfo requesterInfo = (RequesterInfo) aRequesterInfoList;
            notifyImageAvailable(imageURL, requesterInfo.downloadImageListener, requesterInfo.target, bytes);
        }
    }

    private void notifyError(DownloadRequest downloadRequest) {
        String imageURL = downloadRequest.imageURL;
        Exception e = downloadRequest.downloadException;
        LinkedList requesterInfoList = downloadRequest.requesterInfoList;
        for (Object aRequesterInfoList : requesterInfoList) {
            RequesterInfo requesterInfo = (RequesterInfo) aRequesterInfoList;
            requesterInfo.downloadImageListener.onError(imageURL, requesterInfo.target, e);
        }
    }

    /**
     * Removes every requester whose listener is this exact object, compared by identity. A request
     * left with no requesters is dropped from pendingRequests only while it is still pending, so a
     * running one stays for onDownloadTaskComplete to find.
     */
    public void cancelRequestsFor(DownloadImageListener downloadImageListener) {
        Collection collection = pendingRequests.values();
        for (Iterator i = collection.iterator(); i.hasNext(); ) {
            DownloadRequest downloadRequest = (DownloadRequest) i.next();
            for (Iterator j = downloadRequest.requesterInfoList.iterator(); j.hasNext(); ) {
                RequesterInfo requesterInfo = (RequesterInfo) j.next();
                if (requesterInfo.downloadImageListener == downloadImageListener) {
                    j.remove();
                }
            }
            if (downloadRequest.requesterInfoList.isEmpty() && downloadRequest.isPending()) {
                i.remove();
            }
        }
    }

    /**
     * Pairs a listener with its target, which lets one listener serve many views.
     */
    private static class RequesterInfo {
        private DownloadImageListener downloadImageListener;
        private Object target;

        public RequesterInfo(DownloadImageListener downloadImageListener, Object target) {
            this.downloadImageListener = downloadImageListener;
            this.target = target;
        }
    }

}
