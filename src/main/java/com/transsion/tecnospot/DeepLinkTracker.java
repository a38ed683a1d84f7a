/*
 * Writes fields that describe one link into a Bundle. An instance with index 0 passes the bundle
 * to DynamiteUtilKt.fillCommonArgs along with a second instance for the same URL with index 1. The
 * index-1 instance records the timestamp, the resolved link, the page type and any utm_source.
 */
package com.transsion.tecnospot;

import android.os.Bundle;

import com.transsion.tecnospot.model.DynamiteUtilKt;

import kotlin.jvm.functions.Function1;

import io.ktor.http.Url;
import io.ktor.http.URLUtilsKt;

import kotlin.Pair;

import kotlin.Unit;

public final class DeepLinkTracker implements Function1 {
    public final int index;
    public final String url;

    public DeepLinkTracker(String link, int index) {
        this.index = index;
        this.url = link;
    }

    @Override
    public final Object invoke(Object bundleArg) {
        String pageType;
        Pair pair;
        Bundle bundle = (Bundle) bundleArg;
        switch (this.index) {
            // The index-1 copy made here is the one that fills in the link fields.
            case 0:
                DynamiteUtilKt.fillCommonArgs(bundle, null, null, new DeepLinkTracker(this.url, 1));
                return Unit.INSTANCE;
            default:
                String link = this.url;
                Url parsedUrl = URLUtilsKt.Url(link);
                // utm_source is read from the original link, even when the target parameter later
                // replaces it.
                String utmSource = parsedUrl.getParameters().get("utm_source");
                // http and https links are kept and flagged h5. Any other link is kept and flagged
                // not h5.
                if (!link.startsWith("https://") && !link.startsWith("http://")) {
                    if (link.startsWith("tecno://spot.v2h5/")) {
                        String target = parsedUrl.getParameters().get("target");
                        if (target == null) {
                            target = "";
                        }
                        pair = new Pair(target, Boolean.TRUE);
                    } else {
                        pair = new Pair(link, Boolean.FALSE);
                    }
                } else {
                    pair = new Pair(link, Boolean.TRUE);
                }
                String deepLink = (String) pair.component1();
                boolean booleanValue = ((Boolean) pair.component2()).booleanValue();
                bundle.putLong("event_ts", System.currentTimeMillis());
                bundle.putString("dplink", deepLink);
                if (booleanValue) {
                    pageType = "h5";
                } else if (deepLink.startsWith("tecno://spot.main")) {
                    pageType = "app_home";
                } else {
                    pageType = "app";
                }
                bundle.putString("page_type", pageType);
                if (utmSource != null) {
                    bundle.putString("utm_source", utmSource);
                }
                return Unit.INSTANCE;
        }
    }
}
