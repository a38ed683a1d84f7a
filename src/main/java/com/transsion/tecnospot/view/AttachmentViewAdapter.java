/*
 * Base for a panel that shows a post body, as HTML in a WebView or as plain text in a TextView,
 * and can swap in a grid of attachments in its place. Subclasses supply the content, the
 * attachments and the flags through the five abstract methods. fillView stores the per-item flags
 * in the ViewHolder, builds the page from a bundled CSS asset, and always ends by showing the
 * body. Later, showContent, showAttachments and swapContent use the holder flags and contentMode
 * to decide which views are visible.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.DownloadImageListener;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AttachmentViewAdapter extends ViewAdapter {

    private static final boolean PRELOAD_ATTACHMENT_THUMBNAILS = true;

    /**
     * contentMode is true while the body is shown and false while the attachments grid is shown.
     * The two has flags are cached in fillView for later calls.
     */
    protected class ViewHolder extends BaseViewHolder {
        WebView dataWebView;
        TextView dataText;
        ScrollView dataTextScrollView;
        GridView attachmentsGridView;
        boolean contentMode;
        boolean hasAttachments;
        boolean hasHtmlContent;
    }

    // Replaces embedded YouTube iframes with a linked video poster image
    private String convertIframeVideoToThumbnail(String post) {
        Pattern urlPattern = Pattern.compile("\\(?\\b(http://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]");
        int end = 0;
        // Each pass takes the text from "<iframe" up to and including the next "</iframe>". An
        // iframe without a closing tag ends the loop and leaves the rest of the post as it is.
        int start = post.indexOf("<iframe");
        while (start >= 0) {
            end = post.indexOf("</iframe>", start);
            if (end < 0) {
                break;
            }
            String iframe = post.substring(start, end + "</iframe>".length());
            Matcher matcher = urlPattern.matcher(iframe);
            // Only iframes that mention youtube.com and contain a URL the pattern matches are
            // replaced. Any other iframe stays in the post.
            if (start >= 0 && iframe.contains("youtube.com") && matcher.find()) {
                String url = matcher.group();
                if (!url.startsWith("http://")) {
                    url = "http://" + url;
                }
                String link = "<a href=\"" + url + "\">" + "<img src=\"file:///android_asset/default_video_poster.png\"/> " + "</a>";
                // The iframe is spliced out and replaced by a link to the video with a bundled
                // poster image.
                post = post.substring(0, start) + link + post.substring(Math.min(end + "</iframe>".length(), post.length()));
            }
            // Searching from start+1 moves past the current position. After a replacement that
            // position holds "<a", so the search reaches the next iframe. Without the increment,
            // an iframe that is not replaced would be found again forever.
            start++;
            start = post.indexOf("<iframe", start);
        }
        return post;
    }

    /**
     * Shows exactly one of the two body views and hides the grid. INVISIBLE keeps each view's
     * layout space, so the panel does not resize when switching.
     */
    private void showContent(ViewHolder holder) {
        if (holder.hasHtmlContent) {
            holder.dataWebView.setVisibility(View.VISIBLE);
            holder.dataText.setVisibility(View.INVISIBLE);
        } else {
            holder.dataText.setVisibility(View.VISIBLE);
            holder.dataWebView.setVisibility(View.INVISIBLE);
        }
        holder.attachmentsGridView.setVisibility(View.INVISIBLE);
        holder.contentMode = true;
    }

    /**
     * The CSS asset is read once in the constructor and shared by every page this adapter builds.
     */
    private final String CSS_STYLE;
    private final String HTML_BEFORE_CONTENT;
    private final String HTML_AFTER_CONTENT = "</body></html>";
    private DownloadImageListener downloadImageListener;

    public AttachmentViewAdapter(Context context, DownloadImageListener imageDownloadListener) {
        super(R.layout.content_with_attachments_panel, context);
        this.downloadImageListener = imageDownloadListener;
        CSS_STYLE = StringUtils.getAssetAsString(getContext(), "bbcode.css");
        // Every HTML body is placed between this prefix and HTML_AFTER_CONTENT, so the bbcode.css
        // rules apply to it.
        HTML_BEFORE_CONTENT = "<html><head><style type=\"text/css\">" + CSS_STYLE + "</style></head><body>";
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.dataWebView = convertView.findViewById(R.id.post_data);

        // JavaScript, DOM storage, the database, geolocation, multiple windows and zoom are
        // switched off for post pages, while images still load automatically.
        holder.dataWebView.getSettings().setDomStorageEnabled(false);
        holder.dataWebView.getSettings().setGeolocationEnabled(false);
        holder.dataWebView.getSettings().setDatabaseEnabled(false);
        holder.dataWebView.getSettings().setJavaScriptEnabled(false);
        holder.dataWebView.getSettings().setSupportMultipleWindows(false);
        holder.dataWebView.getSettings().setSupportZoom(false);

        holder.dataWebView.getSettings().setLoadsImagesAutomatically(true);
        holder.dataWebView.getSettings().setAppCacheEnabled(false);

        // SINGLE_COLUMN asks the WebView to fit the content to the view's width. Horizontal
        // scrolling is disabled below.
        holder.dataWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        holder.dataWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        holder.dataWebView.setHorizontalScrollBarEnabled(false);
        holder.dataWebView.setVerticalScrollBarEnabled(true);

        holder.dataTextScrollView = convertView.findViewById(R.id.post_data_text_scrollview);
        holder.dataText = convertView.findViewById(R.id.post_data_text);
        holder.attachmentsGridView = convertView.findViewById(R.id.attachments_gridview);
        return holder;
    }

    @Override
    protected View fillView(Object data, BaseViewHolder viewHolder, View convertView) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.hasAttachments = hasAttachments(data);
        holder.hasHtmlContent = hasHtmlContent(data);

        // Only one body view is filled. The other keeps whatever it showed before, and showContent
        // then hides it.
        if (holder.hasHtmlContent) {
            String htmlContent = HTML_BEFORE_CONTENT + convertIframeVideoToThumbnail(getHtmlContent(data)) + HTML_AFTER_CONTENT;
            // The base URL is the forum URL plus "/", so relative links and image paths in the
            // post resolve against the forum.
            holder.dataWebView.loadDataWithBaseURL(NetworkConfig.getSafeForumURL(getContext().getApplicationContext()) + "/", htmlContent, "text/html", "utf-8", null);
            holder.dataWebView.setWebViewClient(new VbLinksWebClient());
        } else {
            holder.dataText.setText((getTextContent(data)));
        }

        // The grid gets a fresh AttachmentListAdapter only when the item has attachments.
        if (holder.hasAttachments) {
            holder.attachmentsGridView.setAdapter(new AttachmentListAdapter((Activity) getContext(), downloadImageListener, getAttachments(data)));
        }

        // A freshly filled panel always starts in content mode with the body showing.
        showContent(holder);

        return convertView;
    }

    /**
     * Does nothing when the item has no attachments. Otherwise it builds the grid adapter from the
     * holder's stored item if needed, shows the grid and hides both body views.
     */
    public void showAttachments(View v) {
        ViewHolder holder = (ViewHolder) getViewHolder(v);

        if (holder.hasAttachments) {
            if (holder.attachmentsGridView.getAdapter() == null) {
                holder.attachmentsGridView.setAdapter(new AttachmentListAdapter((Activity) getContext(), downloadImageListener, getAttachments(holder.getData())));
            }
            holder.attachmentsGridView.setVisibility(View.VISIBLE);
            holder.dataText.setVisibility(View.INVISIBLE);
            holder.dataWebView.setVisibility(View.INVISIBLE);
            holder.contentMode = false;
        }
    }

    public void showContent(View v) {
        ViewHolder holder = (ViewHolder) getViewHolder(v);
        showContent(holder);
    }

    /**
     * Toggles between the body and the attachments based on contentMode. When the item has no
     * attachments it does nothing, so the body stays visible.
     */
    public void swapContent(View v) {
        ViewHolder holder = (ViewHolder) getViewHolder(v);
        if (holder.hasAttachments) {
            if (!holder.contentMode) {
                showContent(v);
            } else {
                showAttachments(v);
            }
        }
    }

    /**
     * Used only when hasHtmlContent returns false.
     */
    protected abstract String getTextContent(Object data);

    /**
     * Used only when hasHtmlContent returns true. The result is wrapped in the page prefix and
     * suffix after its YouTube iframes are replaced.
     */
    protected abstract String getHtmlContent(Object data);

    /**
     * Decides whether the grid can ever be shown for this item. It is cached in the holder at fill
     * time.
     */
    protected abstract boolean hasAttachments(Object data);

    protected abstract boolean hasHtmlContent(Object data);

    /**
     * Called only when hasAttachments returns true. Its elements are cast to Attachment by
     * AttachmentListAdapter.
     */
    protected abstract List getAttachments(Object data);

}
