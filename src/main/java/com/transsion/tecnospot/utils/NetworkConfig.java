package com.transsion.tecnospot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.authentication.Authenticator;
import com.transsion.tecnospot.cache.FileCache;
import com.transsion.tecnospot.error.ErrorMessageMapper;
import com.transsion.tecnospot.server.requests.RequestServicesManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Date;

/**
 * Utility class which checks for network reachability and sets the application-wide webservice client.
 * 
 */
public class NetworkConfig
{
    /**
     * Sent to RequestServicesManager as the string "7" on every configure call.
     */
    public static final int API_VERSION = 7;

    /** Saving site URL/API key per 72h */
    private static long DEMO_INTERVAL = 72 * 60 * 60 * 1000;

    /**
     * Instantiates webservice client (ServerRequestBuilder).
     * 
     * @param context Main activity context
     */
    public static void configure(Context context)
    {
        // In demo mode the URL and key come from what setDemoForumInfo saved, falling back to the
        // bundled constants when nothing was saved.
        configure(context, getSafeForumURL(context), getSafeApiKey(context));
    }

    /**
     * Sets up the error messages, the webservice client (ServerRequestBuilder) and the caches for the given forum.
     * 
     * @param context Main activity context
     * @param brandUrl the forum url
     * @param apiKey the forum api key
     */
    public static void configure(Context context, String brandUrl, String apiKey)
    {
        // error message manager
        ErrorMessageMapper.init(context);

        // One authenticator object is handed to both the request layer and ServicesManager, so
        // both hold the same instance.
        Authenticator authenticator = new Authenticator(context);
        RequestServicesManager.init(authenticator, brandUrl, apiKey, String.valueOf(API_VERSION));
        // ServicesManager.init replaces the client and image caches on each call, so calling
        // configure again (as setDemoForumInfo does) moves every service to the new forum.
        ServicesManager.init(context, authenticator, brandUrl);

        // init the directories in the file cache
        FileCache.get(context);
        // Must run before getBaseDir, getLocalFilePath or tempPictrueFileDir read the context it
        // saves.
        PhoneDeviceInfo.init(context);
    }

    /**
     * Returns the forum API key, handling the case when the app is running in demo mode. In demo mode, the key saved
     * by the user is used.
     * 
     * @param context The app's main activity
     * @return Valid forum's api key.
     */
    public static String getSafeApiKey(Context context)
    {
        // A null context skips the saved key and returns the bundled one, which is empty whenever
        // demo mode is on.
        if (isDemoMode() && context != null) {
            return SharedPreferencesHelper.getStringPreference(context.getApplicationContext(),
                    SharedPreferencesHelper.KEY_DEMO_API_KEY, BrandConstants.API_KEY);
        }
        else {
            return BrandConstants.API_KEY;
        }
    }

    /**
     * Returns the forum's site URL, handling the case when the app is running in demo mode. In demo mode, the url
     * saved by the user is used.
     * 
     * @param context The app's main activity
     * @return Valid forum's site url.
     */
    public static String getSafeForumURL(Context context)
    {
        // As with the key, a null context returns the bundled URL even in demo mode.
        if (isDemoMode() && context != null) {
            return SharedPreferencesHelper.getStringPreference(context.getApplicationContext(),
                    SharedPreferencesHelper.KEY_DEMO_FORUM_URL, BrandConstants.BRAND_URL);
        }
        else {
            return BrandConstants.BRAND_URL;
        }

    }

    /**
     * Checks the validity or expiration status of the demo mode forum info
     * 
     * @param context The app's main activity
     * @return True, if in demo mode and the saved info is older than 72 hrs, false otherwise.
     */
    public static boolean isDemoExpired(Context context)
    {
        if (isDemoMode() && context != null) {
            long currentTs = new Date().getTime();
            // If no timestamp was ever saved, the default equals now, so the interval is 0 and the
            // demo does not count as expired.
            long demoTs = SharedPreferencesHelper.getLongPreference(context.getApplicationContext(),
                    SharedPreferencesHelper.KEY_DEMO_TIMESTAMP, currentTs);
            long interval = currentTs - demoTs;
            // DEMO_INTERVAL is 72 * 60 * 60 * 1000 = 259,200,000 ms; an age of exactly 72 hours
            // still counts as valid.
            if (interval > DEMO_INTERVAL) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true, if the bundled api key is not set - meaning, the app must run in demo mode.
     * 
     * @return True, if the bundled api key is not set and false otherwise.
     */
    public static boolean isDemoMode()
    {
        // Depends only on the bundled constant, so demo mode is fixed for a given build.
        return StringUtils.isEmpty(BrandConstants.API_KEY);
    }

    /**
     * Checks if forum info was set.
     * 
     * @param context app's main activity
     * @return True is forum info was not set.
     */
    public static boolean isMissingForumInfo(Context context)
    {
        // True in demo mode until a key has been saved, and also in demo mode whenever the context
        // is null.
        return StringUtils.isEmpty(getSafeApiKey(context));
    }

    /**
     * Allows the demo app to override/save the current forum/apikey info. Then refreshes the client.
     * 
     * @param context Main activity
     * @param forumUrl the usable forum url
     * @param apiKey the usable forum api key
     */
    public static void setDemoForumInfo(Context context, String forumUrl, String apiKey)
    {
        SharedPreferencesHelper.setPreference(context.getApplicationContext(),
                SharedPreferencesHelper.KEY_DEMO_FORUM_URL, forumUrl);
        SharedPreferencesHelper.setPreference(context.getApplicationContext(),
                SharedPreferencesHelper.KEY_DEMO_API_KEY, apiKey);
        // The timestamp is saved together with the URL and key, so isDemoExpired measures from the
        // most recent save.
        SharedPreferencesHelper.setPreference(context.getApplicationContext(),
                SharedPreferencesHelper.KEY_DEMO_TIMESTAMP, (new Date()).getTime());
        configure(context, forumUrl, apiKey);

    }

    /**
     * Returns the last IPv4 address found on the eth0 or wlan0 interfaces, or null.
     */
    public static String getLocalIpAddress()
    {
        String IPv4 = null;
        try {
            // Interfaces are visited in the order the system lists them and a later match
            // overwrites an earlier one, so with both eth0 and wlan0 up the result depends on that
            // order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if ("eth0".equals(networkInterface.getDisplayName())) {
                    for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                        if ((inetAddress instanceof Inet4Address)) {
                            IPv4 = inetAddress.getHostAddress();
                        }
                    }
                }
                else if ("wlan0".equals(networkInterface.getDisplayName())) {
                    for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                        if ((inetAddress instanceof Inet4Address)) {
                            IPv4 = inetAddress.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (SocketException e) {
            // Only logged; the method returns whatever was found before the exception, or null.
            e.printStackTrace();
        }

        return IPv4;
    }

    public static NetworkInfo getNetworkInfo()
    {
        // Needs App's global context; getActiveNetworkInfo returns null when no network is active.
        ConnectivityManager cmger = (ConnectivityManager)MyApp.getGlobalContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return cmger.getActiveNetworkInfo();
    }

    /**
     * Holds the result of the last isConnected() call; the Wi-Fi and mobile checks do not update
     * it.
     */
    public static boolean isNetConnected = false;

    public static boolean isConnected()
    {
        NetworkInfo info = getNetworkInfo();
        isNetConnected = (info != null && info.isConnected());
        return isNetConnected;
    }

    public static boolean isConnectedWifi()
    {
        NetworkInfo info = getNetworkInfo();

        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile()
    {
        NetworkInfo info = getNetworkInfo();

        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

}
