package com.transsion.tecnospot.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.model.AndroidUtil;
import com.transsion.tecnospot.model.SpecialModel;

import java.util.HashMap;

import analytics.AnalyticsTracker;

/**
 * Checks the links that pushes and app links hand to the screens, reads their parameters, and
 * records each opened link with its page type and campaign source.
 */
public final class UrlChecker {

    private UrlChecker() {
    }

    /** A link the web view can load: http or https. */
    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"));
    }

    /** An https link whose host is on the app's domain white list; only those get the JS bridges. */
    public static boolean isTrustedUrl(String url) {
        return AndroidUtil.Companion.isUrlInWhiteList(url, SpecialModel.getInstance().getDomainList());
    }

    public static String replace(String text, String target, String replacement) {
        return text == null ? null : text.replace(target, replacement);
    }

    /** The link's query parameters; the link is recorded as opened on the given page. */
    public static HashMap<String, String> parseParams(String link, String page) {
        HashMap<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(link);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        record(link, page, params.get("utm_source"));
        return params;
    }

    /** The id that the link names; the link is recorded as opened on the given page. */
    public static String parseParam(String link, String page) {
        String id = parseParams(link, page).get("id");
        return id == null ? "" : id;
    }

    public static void record(String link, String pageType, String utmSource) {
        Bundle bundle = new Bundle();
        bundle.putLong("event_ts", System.currentTimeMillis());
        bundle.putString("dplink", link);
        bundle.putString("page_type", pageType);
        if (utmSource != null) {
            bundle.putString("utm_source", utmSource);
        }
        AnalyticsTracker.getInstance(MyApp.Companion.getGlobalContext()).logEvent(bundle, "deep_link");
    }
}
