/*
 * Keeps every link out of the WebView: vb: URLs open in-app screens, hosts containing youtube.com
 * go to the video helper, and anything else becomes a generic intent. Returning true stops the
 * WebView from loading it.
 */
package com.transsion.tecnospot.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.transsion.tecnospot.utils.NavigationActivityHelper;

public class VbLinksWebClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String host = Uri.parse(url).getHost();
		if(url.startsWith("vb:")){
			NavigationActivityHelper.startActivityFromInAppUrl(view.getContext(), url);
		}else if(host != null && host.contains("youtube.com")){
			NavigationActivityHelper.startYoutubeVideo(view.getContext(), url);
		} else {
			NavigationActivityHelper.startIntentFromURL(view.getContext(), url);
		}
		return true;
	}
}
