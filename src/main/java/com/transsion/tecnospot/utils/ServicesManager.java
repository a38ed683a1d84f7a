package com.transsion.tecnospot.utils;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;
import com.transsion.tecnospot.authentication.IAuthenticator;
import com.transsion.tecnospot.cache.HtmlImageCache;
import com.transsion.tecnospot.cache.ImageCache;
import com.transsion.tecnospot.server.requests.apimethods.ServerRequestBuilder;

import java.io.File;
import java.io.IOException;

/**
 * Contains references for services that are instantiated within the application
 * context.
 * 
 */
public class ServicesManager
{

    /** Authentication service */
    private static IAuthenticator     authenticator;

    /** Data fetcher and file download service */
    private static ImageCache         imageCache;
    private static HtmlImageCache     htmlImageCache;

    /** Webservice client */
    private static ServerRequestBuilder serverRequestBuilder;

    /**
     * Gets the authentication service.
     * 
     * @return the authentication service is initialized; null otherwise
     */
    public static IAuthenticator getAuthenticator()
    {
        return authenticator;
    }

    /**
     * Gets the image fetching service.
     * 
     * @return the image fetching service is initialized; null otherwise
     */
    public static ImageCache getImageCache()
    {
        return imageCache;
    }

    public static HtmlImageCache getHtmlImageCache()
    {
        return htmlImageCache;
    }

    /**
     * Gets the web service client.
     * 
     * @return the web service client is initialized; null otherwise
     */
    public static ServerRequestBuilder getServerRequestBuilder()
    {
        return serverRequestBuilder;
    }

    /**
     * Initializes services.
     * 
     * @param context the current application context.
     */
    public static void init(Context context, IAuthenticator authService, String brandUrl)
    {
        authenticator = authService;

        // A new client is created on every init, replacing the previous one.
        serverRequestBuilder = new ServerRequestBuilder();

        // Null if the cache could not be opened; both image caches then receive null.
        DiskLruCache disk = initDiskLruCache(context);

        // Both caches share the one disk cache opened above, and the getters below return the
        // instances set up for this brandUrl.
        ImageCache.init(context, disk, brandUrl);
        HtmlImageCache.init(context, disk, brandUrl);

        // initialize the instance.
        imageCache = ImageCache.getInstance();
        htmlImageCache = HtmlImageCache.getInstance();

    }

    /**
     * Opens a 10 MB disk cache, or returns null if it could not be opened.
     */
    public static DiskLruCache initDiskLruCache(Context context)
    {
        DiskLruCache diskLruCache = null;
        try {
            // An empty name resolves to the cache directory itself.
            File cacheDir = PhoneDeviceInfo.getDiskCacheDir(context, "");

            int appVersion = CommonUtils.getAppVersionCode(context);

            // Version is the app version code, one value per entry, and a maximum of 10 * 1024 *
            // 1024 = 10,485,760 bytes.
            diskLruCache = DiskLruCache.open(cacheDir, appVersion, 1, 10 * 1024 * 1024);
        }
        catch (IOException e) {
            // Failure is only logged and callers receive null.
            e.printStackTrace();
        }
        return diskLruCache;
    }

    /**
     * Tells if the Facebook login is available.
     * 
     * @return <code>true</code> if a Facebook application ID is set; none is set, so always <code>false</code>
     **/
    public static boolean isFacebookLoginEnabled()
    {
        return !StringUtils.isEmpty("");
    }

    /**
     * Sets authenticator.
     * 
     * @param authService Authenticator service.
     */
    public static void setAuthenticator(IAuthenticator authService)
    {
        authenticator = authService;
    }

    /**
     * Sets the image cache.
     * 
     * @param imageCacheService file downloader
     */
    public static void setImageCache(ImageCache imageCacheService)
    {
        imageCache = imageCacheService;
    }

    /**
     * Sets the web service client.
     * 
     * @param serverRequestBuilderService web service client
     */
    public static void setServerRequestBuilder(ServerRequestBuilder serverRequestBuilderService)
    {
        serverRequestBuilder = serverRequestBuilderService;
    }

}
