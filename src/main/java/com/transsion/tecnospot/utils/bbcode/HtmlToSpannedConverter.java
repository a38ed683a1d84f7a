/*
 * Turns a markup string into a stack of Android views inside an HtmlView. A SAX parser calls back
 * into this handler, which collects text and style marks in one shared SpannableStringBuilder.
 * Opening tags drop zero-length mark spans at the buffer's end, and closing tags swap the newest
 * mark of the matching kind for a real span over the text in between. When a block item is met (an
 * image, attachment, quote, hidden-content notice, link or user mention), the pending text is
 * first flushed into its own TextView so views keep document order, and marks still open are
 * carried into the next buffer. Quotes nest by pointing mCurrentView at a new BBCodeQuoteView and
 * back at its parent when the quote closes, with quoteLevel tracking the depth; convert runs the
 * whole parse and flushes the trailing text.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.BrandConstants;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.cache.HtmlImageViewDownloadImageListener;
import com.transsion.tecnospot.menu.PopupMenuManager;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.NetworkConfig;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.RecycleViewUtil;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.ShowToastUtil;
import com.transsion.tecnospot.utils.StringUtils;
import com.transsion.tecnospot.view.BBCodeQuoteView;
import com.transsion.tecnospot.view.HtmlView;
import com.transsion.tecnospot.view.ZoomableImageView;
import com.transsion.tecnospot.view.ui.TSLoginClickText;
import com.transsion.tecnospot.view.ui.TSRegisterClickText;
import com.transsion.tecnospot.view.ui.TSWebActivityClickText;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parses HTML/BBCode markup and appends the resulting text, image and quote views to an HtmlView.
 */
public class HtmlToSpannedConverter implements ContentHandler {

    private static String TAG = "HtmlToSpannedConverter";
    /**
     * Raw markup; convert parses it, and finishCurrentText shows it whole through Html.fromHtml if
     * setting the styled text fails.
     */
    private String mSource;
    private CustomHtml.ImageGetter mImageGetter;
    /**
     * Receives tags the dispatchers below do not handle, plus hide and user tags and an opening
     * video tag, together with the live buffer and reader; may be null.
     */
    private CustomHtml.TagHandler mTagHandler;

    /**
     * The parser given by the caller; convert registers this object as its content handler.
     */
    private XMLReader mReader;
    /**
     * Text gathered since the last flush. It is replaced with a new builder after each view is
     * made, never cleared in place, so code must read the field again rather than keep an old
     * reference across a flush.
     */
    private SpannableStringBuilder mSpannableStringBuilder;
    /**
     * Container that new views are added to: postData at top level, the innermost open
     * BBCodeQuoteView inside quotes.
     */
    private ViewGroup mCurrentView;
    private HtmlView postData;
    /**
     * Depth of open myquote tags; while above zero, getCurrentStyle makes text italic.
     */
    private int quoteLevel = 0;

    /**
     * Clears any views already in postFull; postFull must be an HtmlView, or the cast below throws
     * ClassCastException after the clear has already run.
     */
    public HtmlToSpannedConverter(String source, ViewGroup postFull, CustomHtml.ImageGetter imageGetter, CustomHtml.TagHandler tagHandler, Parser parser) {
        mSource = source;
        mSpannableStringBuilder = new SpannableStringBuilder();
        mImageGetter = imageGetter;
        mTagHandler = tagHandler;
        postFull.removeAllViews();
        mReader = parser;
        postData = (HtmlView) postFull;
        mCurrentView = postData;
    }

    /**
     * Builds the attachment URL from the brand base, adding the current session as s= only when
     * one exists, then thumb=1 and the id. An id starting with n has that first n turned into a
     * minus sign: n42 gives attachmentid=-42, while 42 is used as is.
     */
    private String buildAttachmentURL(String imageID) {
        StringBuilder url = new StringBuilder();
        url.append(BrandConstants.BRAND_URL).append("/attachment.php?api=1");
        if (!StringUtils.isEmpty(ServicesManager.getAuthenticator().getAuthenticationInfo().getSession())) {
            url.append("&s=" + ServicesManager.getAuthenticator().getAuthenticationInfo().getSession());
        }
        url.append("&thumb=1");
        url.append("&attachmentid=");
        if (imageID.startsWith("n")) {
            imageID = imageID.replaceFirst("n", "-");
        }
        url.append(imageID);
        Log.e(TAG, "attachmentid=" + imageID);
        return url.toString();
    }

    /**
     * Images are skipped while hideImage is set, which happens only inside a hide block shown to a
     * logged-out user.
     */
    private void startImg(SpannableStringBuilder text,
                          Attributes attributes, CustomHtml.ImageGetter imageGetter) {
        if (!hideImage) {
            String src = attributes.getValue("", "src");
            insertImage(src);
        }
    }

    private void startFont(SpannableStringBuilder text,
                           Attributes attributes) {
        String color = attributes.getValue("", "color");
        String face = attributes.getValue("", "face");
        String size = attributes.getValue("", "size");

        // The Font mark is zero-length at the current end; SPAN_INCLUSIVE_EXCLUSIVE has the same
        // flag value as SPAN_MARK_MARK, so appended text leaves it in place and endFont reads its
        // start as the first styled character.
        int len = text.length();
        text.setSpan(new Font(color, face, size), len, len,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * <hide>
     *
     * @param text
     * @param attributes
     */
    private void startHide(SpannableStringBuilder text,
                           Attributes attributes) {
        //未登陆情况下显示提示
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            // Only a logged-out user gets the login prompt, and hideImage then suppresses images
            // until endHide. For a logged-in user the tag does nothing and its content renders
            // normally.
            hideImage = true;
            insertHideView();
        }
    }

    /**
     * <user>
     */
    private void endUser(SpannableStringBuilder text) {
        // Takes the newest Href mark, which startUser placed. A view is added only when the
        // cleaned href and a non-empty user id are both present; its label is the whole buffer,
        // not just the text after the mark. The buffer is replaced in every case, so that text
        // never reaches a TextView.
        Href h = (Href) getLast(text, Href.class);
        text.removeSpan(h);
        if (h != null && h.mHref != null && h.mId != null && !"".equals(h.mId)) {
            insertUserView(text, h.mId);
        }
        mSpannableStringBuilder = new SpannableStringBuilder();
    }

    /**
     * <a href=""></a>,h.mHref可能为空,需要判断为空;
     *
     * @param text
     */
    private void endA(SpannableStringBuilder text) {
        // Everything in the buffer goes into this link view, including text before the link. The
        // click span covers only the part from the mark to the end. The buffer is cleared only
        // when a view is added.
        int len = text.length();
        Object obj = getLast(text, Href.class);
        int where = text.getSpanStart(obj);
        text.removeSpan(obj);
        // where is -1 when no Href mark exists and equals len when the link has no text; both
        // cases add nothing and leave the buffer as it is. A mark without href also leaves the
        // text in the buffer, where it flows into the next block. The margins are raw pixel
        // values.
        if (where != len && where != -1) {
            Href h = (Href) obj;
            if (h != null && h.mHref != null) {
                TSWebActivityClickText webClickText = new TSWebActivityClickText(MyApp.getGlobalContext(), text.toString(), h.mHref);
                SpannableString spanTxt = new SpannableString(text.toString());
                spanTxt.setSpan(webClickText, where, spanTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView textview = new TextView(mCurrentView.getContext());
                textview.setTextColor(postData.getColor());
                textview.setTextSize(postData.getSize());
                textview.setTypeface(null, getCurrentStyle(postData.getStyle()));
                textview.setSingleLine(postData.getSingleLine());
                textview.setMovementMethod(LinkMovementMethod.getInstance());
                LinearLayout.LayoutParams tempLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tempLP.setMargins(16, 16, 16, 8);
                textview.setLayoutParams(tempLP);
                textview.append(spanTxt);
                mCurrentView.addView(textview);
                mSpannableStringBuilder = new SpannableStringBuilder();
            }
        }
    }

    private void endFont(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = getLast(text, Font.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        // A missing mark gives -1, clamped to 0; getLast then returned null, so f is null below
        // and no span is set. An empty range returns early.
        if (where <= 0) {
            where = 0;
        }
        if (where == len) {
            return;
        }

        Font f = (Font) obj;
        if (f != null) {
            if (!TextUtils.isEmpty(f.mColor)) {
                // A color starting with @ names an android system color resource, looked up
                // through Resources.getSystem(); an unknown name resolves to identifier 0 and sets
                // nothing.
                if (f.mColor.startsWith("@")) {
                    Resources res = Resources.getSystem();
                    String name = f.mColor.substring(1);
                    int colorRes = res.getIdentifier(name, "color", "android");
                    if (colorRes != 0) {
                        ColorStateList colors = res.getColorStateList(colorRes);
                        text.setSpan(new TextAppearanceSpan(null, 0, 0, colors, null),
                                where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // getHtmlColor returns a 24-bit RGB value, or -1 on failure; OR-ing 0xFF000000
                    // makes it opaque. Example: #ff0000 gives 0xFF0000, then 0xFFFF0000.
                    int c = getHtmlColor(f.mColor);
                    if (c != -1) {
                        text.setSpan(new ForegroundColorSpan(c | 0xFF000000), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            if (f.mFace != null) {
                text.setSpan(new TypefaceSpan(f.mFace), where, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (f.mSize != null) {
                // The HTML size maps through FONT_SIZES: size 3 gives a 1.2x RelativeSizeSpan, and
                // anything above 7 is capped at 3.8x.
                text.setSpan(new RelativeSizeSpan(lookupTextSize(f.mSize)), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }


    private void endHeader(SpannableStringBuilder text) {
        // handleEndTag calls handleP first, so the buffer usually ends in a blank line and the
        // loop below stops the span before it. Example: Title followed by two newlines, with the
        // mark at 0, gives a span over 0..5.
        int len = text.length();
        Object obj = getLast(text, Header.class);

        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        // Back off not to change only the text after the last newline.
        while (len > where && len > 1 && text.charAt(len - 1) == '\n') {
            len--;
        }

        // A missing mark gives -1, which is clamped to 0 here; with no mark there is no level, so
        // no span is set.
        if (where <= 0) {
            where = 0;
        }
        if (where == len || obj == null) {
            return;
        }
        Header h = (Header) obj;

        // mLevel is the heading digit minus one, so h1 gets 1.5x and h6 1x, and every heading is
        // bold.
        text.setSpan(new RelativeSizeSpan(HEADER_SIZES[h.mLevel]), where, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), where, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void endSpan(SpannableStringBuilder text) {
        int len = text.length();
        Object obj = getLast(text, Span.class);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        // Same mark handling as endFont: a missing mark gives -1 and then a null s, and an empty
        // range sets nothing.
        if (where <= 0) {
            where = 0;
        }
        if (where == len) {
            return;
        }

        Span s = (Span) obj;
        if (s != null) {
            // Colors take the same two routes as endFont: @name for an android system color,
            // otherwise getHtmlColor with opaque alpha added.
            if (!TextUtils.isEmpty(s.mColor)) {
                if (s.mColor.startsWith("@")) {
                    Resources res = Resources.getSystem();
                    String name = s.mColor.substring(1);
                    int colorRes = res.getIdentifier(name, "color", "android");
                    if (colorRes != 0) {
                        ColorStateList colors = res.getColorStateList(colorRes);
                        TextAppearanceSpan tempSpan = new TextAppearanceSpan(null, 0, 0, colors, null);
                        text.setSpan(tempSpan,
                                where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    int c = getHtmlColor(s.mColor);
                    if (c != -1) {
                        text.setSpan(new ForegroundColorSpan(c | 0xFF000000), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            if (s.mFace != null) {
                text.setSpan(new TypefaceSpan(s.mFace), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (s.mSize != null) {
                if (s.mSize.length() <= 1) {
                    text.setSpan(new RelativeSizeSpan(lookupTextSize(s.mSize)), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("%".equals(s.mSize.substring(s.mSize.length() - 1).toLowerCase())) {
                    text.setSpan(new RelativeSizeSpan(Float.parseFloat(s.mSize.substring(0, s.mSize.length() - 1)) / 100.0f), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (s.mSize.length() <= 2) {
                    text.setSpan(new RelativeSizeSpan(lookupTextSize(s.mSize)), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("px".equals(s.mSize.substring(s.mSize.length() - 2).toLowerCase())) {
                    text.setSpan(new AbsoluteSizeSpan(Integer.parseInt(s.mSize.substring(0, s.mSize.length() - 2))), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("pt".equals(s.mSize.substring(s.mSize.length() - 2).toLowerCase())) {
                    Log.w(TAG, "Font sizes based on pt are not supported.");
                } else if ("em".equals(s.mSize.substring(s.mSize.length() - 2).toLowerCase())) {
                    text.setSpan(new RelativeSizeSpan(Float.parseFloat(s.mSize.substring(0, s.mSize.length() - 2))), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    private void endHide(SpannableStringBuilder text) {
        // For a logged-out user the hidden text is discarded by replacing the buffer, so the flush
        // below adds nothing; for a logged-in user the flush puts the hidden content in its own
        // TextView. hideImage is reset either way so later images show.
        if (!ServicesManager.getAuthenticator().isUserLogged()) {
            mSpannableStringBuilder = new SpannableStringBuilder();
        }
        finishCurrentText();
        hideImage = false;
    }

    /**
     * <myquote>
     */
    private void endQuote(SpannableStringBuilder text) {
        // Flushes first so the quote's last text lands inside the quote view, then moves
        // mCurrentView back to the quote's parent; this relies on startQuote having added the
        // quote to the container it was in. The assert runs only when assertions are enabled.
        finishCurrentText();

        mCurrentView = (ViewGroup) mCurrentView.getParent();
        quoteLevel--;
        if (quoteLevel == 0) {
            if (mCurrentView != postData)
                Log.e("something", "Not postData!");
        } else {
            assert mCurrentView instanceof BBCodeQuoteView;
        }

        Log.e("endQuote", quoteLevel + "");
    }

    /**
     * Inside a quote the text is drawn italic, keeping bold where it was set.
     *
     * @param length the typeface style of the post
     * @return
     */
    private int getCurrentStyle(int length) {
        // Outside any quote the post style passes through unchanged. Inside one, NORMAL becomes
        // ITALIC and BOLD becomes BOLD_ITALIC, styles already italic stay as they are, and any
        // other value becomes ITALIC.
        if (quoteLevel > 0) {
            switch (length) {
                // normal
                case Typeface.NORMAL:
                    return Typeface.ITALIC;
                // bold
                case Typeface.BOLD:
                    return Typeface.BOLD_ITALIC;
                // italic
                case Typeface.ITALIC:
                    return Typeface.ITALIC;
                // bold italic
                case Typeface.BOLD_ITALIC:
                    return Typeface.BOLD_ITALIC;
                default:
                    return Typeface.ITALIC;
            }
        } else {
            return length;
        }
    }

    /**
     * <myquote>
     */
    private void startQuote(SpannableStringBuilder text,
                            Attributes attributes) {
        // Text before the quote is flushed into the outer container first, so it appears above the
        // quote. The quote is added to the current container before mCurrentView moves into it,
        // which is what lets endQuote find its way back through getParent.
        finishCurrentText();

        BBCodeQuoteView myQuoteContainer = new BBCodeQuoteView(MyApp.getGlobalContext());
        RecycleViewUtil.weakList.add(myQuoteContainer);
        mCurrentView.addView(myQuoteContainer);
        assert myQuoteContainer.getParent() == mCurrentView;
        mCurrentView = myQuoteContainer;
        quoteLevel++;
        Log.e("startQuote", quoteLevel + "");
    }

    private void startSpan(SpannableStringBuilder text,
                           Attributes attributes) {
        // Only color and font-family are read from the inline style; the mark is zero-length at
        // the end, like the Font mark.
        Style style = new Style(attributes.getValue("", "style"));
        String color = style.getValue("color");
        String face = style.getValue("font-family");
        style.getValue("font-size");

        int len = text.length();
        text.setSpan(new Span(color, face, null), len, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * Does nothing on an empty buffer, so no empty TextView is made.
     */
    private void finishCurrentText() {
        if (mSpannableStringBuilder.length() > 0) {
            ArrayList span_list = new ArrayList();
            // Zero-length spans are marks whose closing tag has not been seen yet; they are saved
            // here so they can be set again in the next buffer.
            Object spans[] = mSpannableStringBuilder.getSpans(0, mSpannableStringBuilder.length(), Object.class);
            for (int i = 0; i < spans.length; i++) {
                Object span = spans[i];
                int spanEnd = mSpannableStringBuilder.getSpanEnd(span);
                if (spanEnd == mSpannableStringBuilder.getSpanStart(span)) {
                    span_list.add(span);
                }
            }
            // ParagraphStyle spans here are the QuoteSpans from blockquote. One trailing newline
            // is dropped when the span ends in two, and the span is set again with SPAN_PARAGRAPH.
            // Example: a span over abc plus two newlines (0..5) becomes 0..4; a span that would
            // become empty is removed.
            spans = mSpannableStringBuilder.getSpans(0, mSpannableStringBuilder.length(), ParagraphStyle.class);
            for (int i = 0; i < spans.length; i++) {
                int begin = mSpannableStringBuilder.getSpanStart(spans[i]);
                int end = mSpannableStringBuilder.getSpanEnd(spans[i]);
                int secondLast = end - 2;
                if (secondLast >= 0) {
                    if (mSpannableStringBuilder.charAt(end - 1) == '\n' && mSpannableStringBuilder.charAt(secondLast) == '\n') {
                        end -= 1;
                    }
                }
                if (end == begin) {
                    mSpannableStringBuilder.removeSpan(spans[i]);
                } else if (begin < end) {
                    mSpannableStringBuilder.setSpan(spans[i], begin, end, Spannable.SPAN_PARAGRAPH);
                }
            }
            // The TextView takes color, size, single-line mode, ellipsis and max lines from the
            // post view, and its style through getCurrentStyle so quoted text is italic.
            // LinkMovementMethod lets click spans inside the text respond to touches.
            TextView textview = new TextView(mCurrentView.getContext());
            textview.setTextColor(postData.getColor());
            textview.setTextSize(postData.getSize());
            textview.setTypeface(null, getCurrentStyle(postData.getStyle()));
            textview.setSingleLine(postData.getSingleLine());
            textview.setMovementMethod(LinkMovementMethod.getInstance());
            RecycleViewUtil.weakList.add(textview);
            if (postData.getEllipsize() != null) {
                textview.setEllipsize(postData.getEllipsize());
            }
            textview.setMaxLines(postData.getMaxLines());
            // If setting the styled text throws, this view shows the whole source through
            // Html.fromHtml instead of this block.
            try {
                textview.setText(mSpannableStringBuilder);
            } catch (Exception e) {
                textview.setText(Html.fromHtml(mSource));
            }
            mCurrentView.addView(textview);
            // A new builder takes over; the old one now belongs to the TextView.
            mSpannableStringBuilder = new SpannableStringBuilder();

            // Carry still-open marks over to the next text block
            for (Object span : span_list) {
                // Marks are set again at offset 0, so a tag closed in the next block styles from
                // the start of that block.
                mSpannableStringBuilder.setSpan(span, 0, 0, Spannable.SPAN_MARK_MARK);
            }
        }
    }

    /**
     * Built once when the class loads; keys are lower-case names, values 24-bit RGB without alpha.
     */
    private static HashMap<String, Integer> COLORS = buildColorMap();

    /**
     * Looks the lower-cased name up first, then reads the string as hex with an optional leading
     * #. Examples: Red gives 0xFF0000, #00ff00 gives 0x00FF00, rgb(1,2,3) gives -1. The string
     * must be non-empty because charAt(0) is read; both callers check TextUtils.isEmpty first.
     */
    private static int getHtmlColor(String color) {
        Integer i = COLORS.get(color.toLowerCase());
        if (i != null) {
            return i.intValue();
        } else {
            try {
                if (color.charAt(0) == '#') {
                    return Integer.parseInt(color.substring(1), 16);
                } else {
                    return Integer.parseInt(color, 16);
                }
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /**
     * Several names are put more than once, and HashMap.put keeps the last value, so sienna ends
     * up 0xA0522D rather than the first 0x882D17. Some keys contain a space, such as cadet blue,
     * and match only with that space.
     */
    private static HashMap<String, Integer> buildColorMap() {
        HashMap<String, Integer> colors = new HashMap<String, Integer>();
        colors.put("aqua", 0x00FFFF);
        colors.put("black", 0x000000);
        colors.put("blue", 0x0000FF);
        colors.put("fuchsia", 0xFF00FF);
        colors.put("green", 0x008000);
        colors.put("grey", 0x808080);
        colors.put("lime", 0x00FF00);
        colors.put("maroon", 0x800000);
        colors.put("navy", 0x000080);
        colors.put("olive", 0x808000);
        colors.put("purple", 0x800080);
        colors.put("red", 0xFF0000);
        colors.put("silver", 0xC0C0C0);
        colors.put("teal", 0x008080);
        colors.put("white", 0xFFFFFF);
        colors.put("yellow", 0xFFFF00);
        colors.put("sienna", 0x882D17);
        colors.put("magenta", 0xFF00FF);
        colors.put("darkgreen", 0x006400);
        colors.put("darkred", 0x8b0000);
        colors.put("pink", 0xffc0cb);
        colors.put("darkorange", 0xFF8C00);
        colors.put("sandybrown", 0xF4A460);
        colors.put("orange", 0xFFA500);
        colors.put("wheat", 0xF5DEB3);
        colors.put("darkolivegreen", 0x556b2f);
        colors.put("yellowgreen", 0x9ACD32);
        colors.put("lemonchiffon", 0xFFFACD);
        colors.put("seagreen", 0x2E8B57);
        colors.put("palegreen", 0x98FB98);
        colors.put("darkslateblue", 0x483D8B);
        colors.put("mediumturquoise", 0x48D1CC);
        colors.put("cyan", 0x00FFFF);
        colors.put("paleturquoise", 0xAFEEEE);
        colors.put("royalblue", 0x4169E1);
        colors.put("deepskyblue", 0x00BFFF);
        colors.put("lightblue", 0xADD8E6);
        colors.put("indigo", 0x4B0082);
        colors.put("slategray", 0x778899);
        colors.put("darkslategray", 0x2f4f4f);
        colors.put("darkorchid", 0x9932cc);
        colors.put("plum", 0xdda0dd);
        colors.put("dimgray", 0x696969);
        colors.put("gray", 0x808080);
        colors.put("silver", 0xc0c0c0);
        colors.put("white", 0xffffff);
        colors.put("ivory", 0xfffff0);
        colors.put("snow", 0xfffafa);
        colors.put("mintcream", 0xf5fffa);
        colors.put("lightyellow", 0xffffe0);
        colors.put("azure", 0xf0ffff);
        colors.put("ghostwhite", 0xf8f8ff);
        colors.put("floralwhite", 0xfffaf0);
        colors.put("aliceblue", 0xf0f8ff);
        colors.put("lavenderblush", 0xfff0f5);
        colors.put("seashell", 0xfff5ee);
        colors.put("honeydew", 0xf0fff0);
        colors.put("whitesmoke", 0xf5f5f5);
        colors.put("lightcyan", 0xe0ffff);
        colors.put("oldlace", 0xfdf5e6);
        colors.put("cornsilk", 0xfff8dc);
        colors.put("linen", 0xfaf0e6);
        colors.put("lavender", 0xe6e6fa);
        colors.put("beige", 0xf5f5dc);
        colors.put("lightgoldenrodyellow", 0xfafad2);
        colors.put("lemonchiffon", 0xfffacd);
        colors.put("mistyrose", 0xffe4e1);
        colors.put("papayawhip", 0xffefd5);
        colors.put("antiquewhite", 0xfaebd7);
        colors.put("blanchedalmond", 0xffebcd);
        colors.put("bisque", 0xffe4c4);
        colors.put("moccasin", 0xffe4b5);
        colors.put("gainsboro", 0xdcdcdc);
        colors.put("pink", 0xffc0cb);
        colors.put("peachpuff", 0xffdab9);
        colors.put("paleturquoise", 0xafeeee);
        colors.put("navajowhite", 0xffdead);
        colors.put("wheat", 0xf5deb3);
        colors.put("mauve", 0xE0B0FF);
        colors.put("palegoldenrod", 0xeee8aa);
        colors.put("lightgrey", 0xd3d3d3);
        colors.put("powderblue", 0xb0e0e6);
        colors.put("lightpink", 0xffb6c1);
        colors.put("thistle", 0xd8bfd8);
        colors.put("lightblue", 0xadd8e6);
        colors.put("khaki", 0xf0e68c);
        colors.put("violet", 0xee82ee);
        colors.put("plum", 0xdda0dd);
        colors.put("aquamarine", 0x7fffd4);
        colors.put("lightsteelblue", 0xb0c4de);
        colors.put("lightskyblue", 0x87cefa);
        colors.put("skyblue", 0x87CEEB);
        colors.put("silver", 0xc0c0c0);
        colors.put("palegreen", 0x98FB98);
        colors.put("orchid", 0xda70d6);
        colors.put("burlywood", 0xdeb887);
        colors.put("hotpink", 0xff69b4);
        colors.put("lightsalmon", 0xffa07a);
        colors.put("tan", 0xd2b48c);
        colors.put("lightgreen", 0x90ee90);
        colors.put("cyan", 0x00ffff);
        colors.put("yellow", 0xffff00);
        colors.put("darkgray", 0xa9a9a9);
        colors.put("darksalmon", 0xe9967a);
        colors.put("sandybrown", 0xf4a460);
        colors.put("turquoise", 0x40e0d0);
        colors.put("lightcoral", 0xf08080);
        colors.put("salmon", 0xfa8072);
        colors.put("cornflowerblue", 0x6495ed);
        colors.put("mediumturquoise", 0x48d1cc);
        colors.put("darkkhaki", 0xbdb76b);
        colors.put("mediumpurple", 0x9370db);
        colors.put("palevioletred", 0xdb7093);
        colors.put("mediumaquamarine", 0x66CDAA);
        colors.put("greenyellow", 0xadff2f);
        colors.put("rosybrown", 0xbc8f8f);
        colors.put("darkseagreen", 0x8dbc8f);
        colors.put("gold", 0xffd700);
        colors.put("coral", 0xff7f50);
        colors.put("deepskyblue", 0x00bfff);
        colors.put("darkturquoise", 0x00ced1);
        colors.put("tomato", 0xff6347);
        colors.put("orange", 0xffa500);
        colors.put("goldenrod", 0xdaa520);
        colors.put("cadet blue", 0x5F9EA0);
        colors.put("yellow green", 0x9ACD32);
        colors.put("mediumspringgreen", 0x00FA9A);
        colors.put("peru", 0xCD853F);
        colors.put("darkorange", 0xFF8C00);
        colors.put("springgreen", 0x00FF7F);
        colors.put("chartreuse", 0x7FFF00);
        colors.put("lawngreen", 0x7CFC00);
        colors.put("mediumseagreen", 0x3CB371);
        colors.put("limegreen", 0x32CD32);
        colors.put("lime", 0x00FF00);
        colors.put("darkgoldenrod", 0xB8860B);
        colors.put("lightseagreen", 0x20B2AA);
        colors.put("lightslategray", 0x778899);
        colors.put("medium orchid", 0xBA55D3);
        colors.put("gray", 0x808080);
        colors.put("chocolate", 0xD2691E);
        colors.put("indianred", 0xCD5C5C);
        colors.put("mediumslateblue", 0x7B68EE);
        colors.put("dodger blue", 0x1E90FF);
        colors.put("olivedrab", 0x6B8E23);
        colors.put("steelblue", 0x4682B4);
        colors.put("orangered", 0xFF4500);
        colors.put("slate blue", 0x6A5ACD);
        colors.put("royal blue", 0x4169E1);
        colors.put("seagreen", 0x2E8B57);
        colors.put("magenta", 0xFF00FF);
        colors.put("dimgray", 0x696969);
        colors.put("deep pink", 0xFF1493);
        colors.put("sienna", 0xA0522D);
        colors.put("dark orchid", 0x9932CC);
        colors.put("darkcyan", 0x008B8B);
        colors.put("forestgreen", 0x228B22);
        colors.put("darkolivegreen", 0x556B2F);
        colors.put("blue violet", 0x8A2BE2);
        colors.put("teal", 0x008080);
        colors.put("mediumvioletred", 0xC71585);
        colors.put("saddlebrown", 0x8B4513);
        colors.put("crimson", 0xDC143C);
        colors.put("brown", 0xA52A2A);
        colors.put("firebrick", 0xB22222);
        colors.put("red", 0xFF0000);
        colors.put("green", 0x008000);
        colors.put("darkslateblue", 0x483D8B);
        colors.put("darkslategray", 0x2F4F4F);
        colors.put("darkviolet", 0x9400D3);
        colors.put("darkgreen", 0x006400);
        colors.put("darkmagenta", 0x8B008B);
        colors.put("purple", 0x800080);
        colors.put("darkred", 0x8B0000);
        colors.put("maroon", 0x800000);
        colors.put("indigo", 0x4B0082);
        colors.put("midnightblue", 0x191970);
        colors.put("blue", 0x0000FF);
        colors.put("mediumblue", 0x0000CD);
        colors.put("darkblue", 0x00008B);
        colors.put("navy", 0x000080);
        colors.put("black", 0x000000);
        return colors;
    }

    /**
     * Indexed by heading level 0 to 5, that is h1 to h6.
     */
    private static final float[] HEADER_SIZES = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f,};

    /**
     * Indexed by HTML font size minus one, for sizes 1 to 7.
     */
    private static final float[] FONT_SIZES = {1f, 1.1f, 1.2f, 1.4f, 1.8f, 2.6f, 3.8f,};
    private static final float DEFAULT_FONT_SIZE = FONT_SIZES[0];

    // Look up the text size, e.g. convert a Html size to an actual value.
    private static float lookupTextSize(String sizeStr) {
        // Sizes above 7 are capped to 7; zero or negative sizes index out of range and, like
        // non-numbers, fall back to 1x. Examples: 9 gives 3.8f, 0 gives 1f, abc gives 1f.
        try {
            int size = Integer.parseInt(sizeStr);
            if (size > FONT_SIZES.length) {
                size = FONT_SIZES.length;
            }

            return FONT_SIZES[size - 1];
        } catch (NumberFormatException e) {
            return DEFAULT_FONT_SIZE;
        } catch (ArrayIndexOutOfBoundsException e) {
            return DEFAULT_FONT_SIZE;
        }
    }

    /**
     * A br adds a single newline, while handleP makes a blank line.
     */
    private void handleBr(SpannableStringBuilder text) {
        text.append("\n");
    }

    /**
     * Makes the buffer end in exactly one blank line without stacking more: ab becomes ab plus two
     * newlines, ab plus one newline gains one more, two trailing newlines stay as they are, and an
     * empty buffer stays empty so no leading gap appears.
     */
    private void handleP(SpannableStringBuilder text) {
        int len = text.length();
        if (len >= 1 && text.charAt(len - 1) == '\n') {
            if (len >= 2 && text.charAt(len - 2) == '\n') {
                return;
            }
            text.append("\n");
            return;
        }

        if (len != 0) {
            text.append("\n\n");
        }
    }


    private Object getLast(Spanned text, Class kind) {
        /*
         * This knows that the last returned object from getSpans() will be the
         * most recently added.
         */
        Object[] objs = text.getSpans(0, text.length(), kind);

        // With no span of that kind null is returned; callers pass it on to getSpanStart, which
        // gives -1 for a span that is not attached.
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * Drops a zero-length mark at the end; end later finds it as the newest span of its class.
     */
    private void start(SpannableStringBuilder text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * Replaces the newest mark of kind with repl over the text written since the mark. With no
     * mark the start of -1 is clamped to 0, so repl covers the whole buffer; an empty range sets
     * no span. Nested tags of one kind close innermost first because getLast returns the newest
     * mark.
     */
    private void end(SpannableStringBuilder text, Class kind, Object repl) {
        int len = text.length();
        Object obj = getLast(text, kind);
        int where = text.getSpanStart(obj);

        text.removeSpan(obj);

        if (where <= 0) {
            where = 0;
        }
        if (where != len) {
            text.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void startA(SpannableStringBuilder text, Attributes attributes) {
        String href = attributes.getValue("", "href");

        if (href != null && href.startsWith("http://\"")) {
            href = href.replace("http://\"", "").replace("\"", "");
        }

        int len = text.length();
        // The id stays null for ordinary links; only startUser fills it.
        text.setSpan(new Href(href, null), len, len, Spannable.SPAN_MARK_MARK);
    }

    private void startVideo(SpannableStringBuilder text, Attributes attributes) {
        // Flushes first so the mark sits at offset 0; the text up to the closing video tag then
        // becomes a URLSpan in handleEndTag. The field is read again after the flush because
        // finishCurrentText may have replaced the builder.
        finishCurrentText();
        text = mSpannableStringBuilder;
        String src = text.toString();

        int len = text.length();
        text.setSpan(new Href(src, null), len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * True while inside a hide block for a logged-out user; startImg and startAttach check it, and
     * endHide resets it.
     */
    private boolean hideImage = false;


    /**
     * Adds an ImageView for the given image URL to the current container.
     *
     * @param imageId URL of the image to insert
     */

    private void insertImage(final String imageId) {
        // Flushes first so the image follows the text before it. The download runs asynchronously
        // and the listener gets the view passed as the last argument; for an ImageView it stops a
        // running AnimationDrawable, sets full width and one third of the window height, then sets
        // the bitmap through safeSetImageBitmap.
        finishCurrentText();
        final ImageView img = new ImageView(mCurrentView.getContext());
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ServicesManager.getHtmlImageCache().asyncDownloadImage(imageId, new HtmlImageViewDownloadImageListener() {
            @Override
            public void onImageAvailable(String url, Object viewToUpdate, Bitmap bitmap) {
                if (viewToUpdate instanceof ImageView) {
                    ImageView imageV = (ImageView) viewToUpdate;
                    imageV.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    if (imageV.getDrawable() instanceof AnimationDrawable)
                        ((AnimationDrawable) imageV.getDrawable()).stop();
                    imageV.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            PhoneDeviceInfo.getWinHeight() / 3));
                    safeSetImageBitmap(url, imageV, bitmap);
                } else if (viewToUpdate instanceof ZoomableImageView) {
                    ZoomableImageView zoomableImageV = (ZoomableImageView) viewToUpdate;
                    zoomableImageV.setImageBitmap(bitmap);
                }
            }
        }, img);
        // A tap opens the full-screen picture for this URL.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationActivityHelper.startFullScreenPictureActivity(MyApp.getGlobalContext(), imageId);
            }
        });

        // Returning true consumes the long press, so the tap listener does not also fire.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupMenuManager.showPopupMenu(v, imageId);
                return true;
            }
        });

        RecycleViewUtil.weakList.add(img);
        mCurrentView.addView(img);
    }

    /**
     * Adds a clickable "@name" view that opens the user's profile.
     *
     * @param userId id of the user to open
     */

    private void insertUserView(final SpannableStringBuilder text, final String userId) {
        // Unlike the other insert methods this does not flush; endUser replaces the buffer
        // afterwards. The label is @ plus the buffer text in publish_tags_color, and a tap while
        // NetworkConfig.isNetConnected is false shows a toast instead of opening the profile.
        final TextView tv = new TextView(MyApp.getGlobalContext());
        tv.setTextColor(MyApp.getGlobalContext().getResources().getColor(R.color.publish_tags_color));
        tv.setTextSize(postData.getSize());
        tv.setTypeface(null, getCurrentStyle(postData.getStyle()));
        tv.setSingleLine(postData.getSingleLine());
        tv.setText("@" + text.toString());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkConfig.isNetConnected) {
                    ShowToastUtil.showToast(R.string.no_network_tip);
                    return;
                }
                NavigationActivityHelper.startProfile(MyApp.getGlobalContext(), userId);
            }
        });
        RecycleViewUtil.weakList.add(tv);
        mCurrentView.addView(tv);
    }

    /**
     * Flushes first, then inflates the prompt layout without a parent; inflating with a null root
     * drops the root's XML layout params, so they are set below with 16/16/16/8 pixel margins. The
     * tip reads tip1, a clickable login word, tip2, then a clickable register word, and
     * LinkMovementMethod makes those click spans respond.
     */
    private void insertHideView() {
        finishCurrentText();

        View cv = LayoutInflater.from(mCurrentView.getContext()).inflate(R.layout.bbcode_hideview, null, false);
        SpannableString loginStirng = new SpannableString(MyApp.getGlobalContext().getResources().getString(R.string.login_login_button));
        SpannableString registerStirng = new SpannableString(MyApp.getGlobalContext().getResources().getString(R.string.register_register));
        TSLoginClickText logintTsLoginClickText = new TSLoginClickText(MyApp.getGlobalContext());
        TSRegisterClickText registerClickText = new TSRegisterClickText(MyApp.getGlobalContext());
        loginStirng.setSpan(logintTsLoginClickText, 0, loginStirng.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        registerStirng.setSpan(registerClickText, 0, registerStirng.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tipText = cv.findViewById(R.id.tip_text);
        tipText.setText(R.string.login_reply_to_show_info_tip1);
        tipText.append(loginStirng);
        tipText.append(MyApp.getGlobalContext().getResources().getString(R.string.login_reply_to_show_info_tip2));
        tipText.append(registerStirng);
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout.LayoutParams tempLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tempLP.setMargins(16, 16, 16, 8);
        cv.setLayoutParams(tempLP);

        RecycleViewUtil.weakList.add(logintTsLoginClickText);
        RecycleViewUtil.weakList.add(registerClickText);
        RecycleViewUtil.weakList.add(tipText);
        RecycleViewUtil.weakList.add(cv);

        mCurrentView.addView(cv);
    }

    /**
     * Parses an inline css "style" attribute into lower-cased key/value pairs.
     */
    private class Style {
        private Map styles = new HashMap();

        /**
         * Splits on semicolons, then on colons; keys and values are trimmed and lower-cased, and
         * entries without a colon are skipped. Example: Color: Red; font-family:Arial gives
         * color=red and font-family=arial. Only the part between the first and second colon is
         * kept as the value, so a:b:c gives a=b.
         */
        private Style(String s) {
            if (s != null) {
                String[] attrs = s.split(";");
                for (int i = 0; i < attrs.length; i++) {
                    String[] content = attrs[i].split(":");
                    if (content.length < 2) {
                        continue;
                    }
                    styles.put(content[0].trim().toLowerCase(), content[1].trim().toLowerCase());
                }
            }
        }

        /**
         * Returns null for a key that was not in the style.
         */
        public String getValue(String key) {
            return (String) styles.get(key);
        }
    }

    /**
     * Empty classes used only as span kinds, so end can find the open mark for the matching
     * closing tag; em, b and strong all share Bold.
     */
    private static class Bold {
    }

    private static class Italic {
    }

    private static class Underline {
    }

    private static class Big {
    }

    private static class Small {
    }

    private static class Monospace {
    }

    private static class Blockquote {
    }

    private static class Super {
    }

    private static class Sub {
    }

    /**
     * Holds the font tag's attributes from open until endFont; any of them may be null.
     */
    private static class Font {
        public String mColor;
        public String mFace;
        public String mSize;

        public Font(String color, String face, String size) {
            mColor = color;
            mFace = face;
            mSize = size;
        }
    }

    /**
     * Holds the span tag's style values until endSpan.
     */
    private static class Span {
        public String mColor;
        public String mFace;
        public String mSize;

        public Span(String color, String face, String size) {
            mColor = color;
            mFace = face;
            mSize = size;
        }
    }

    /**
     * Mark for the start of a link, user or video. mHref is the target; mId is the user id, set
     * only by startUser.
     */
    private static class Href {
        public String mHref;
        public String mId;

        public Href(String href, String id) {
            mHref = href;
            mId = id;
        }
    }

    private static class Hide {
        public String mHide;

        public Hide(String hide) {
            mHide = hide;
        }
    }

    /**
     * mLevel runs from 0 for h1 to 5 for h6 and indexes HEADER_SIZES.
     */
    private static class Header {
        private int mLevel;

        public Header(int level) {
            mLevel = level;
        }
    }

    /**
     * SAX callbacks that the conversion needs nothing from are left empty.
     */
    @Override
    public void setDocumentLocator(Locator locator) {
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void endDocument() throws SAXException {
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
    }

    /**
     * Tags are dispatched by localName and compared ignoring case.
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        handleStartTag(localName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        handleEndTag(localName);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // A space or newline is kept as one space only when the character before it is not a space
        // or newline. That character comes from sb, then from the buffer's end, and counts as a
        // newline when both are empty, so leading whitespace is dropped. Example: buffer a plus
        // chars of two spaces, a newline, a space and b appends a space and b. Tabs and carriage
        // returns are copied as they are.
        StringBuilder sb = new StringBuilder();
    /*
     * Ignore whitespace that immediately follows other whitespace; newlines count
     * as spaces.
     */

        for (int i = 0; i < length; i++) {
            char c = ch[i + start];
            if (c == ' ' || c == '\n') {
                char pred;
                int len = sb.length();
                if (len == 0) {
                    len = mSpannableStringBuilder.length();
                    if (len == 0) {
                        pred = '\n';
                    } else {
                        pred = mSpannableStringBuilder.charAt(len - 1);
                    }
                } else {
                    pred = sb.charAt(len - 1);
                }
                if (pred == ' ' || pred == '\n') {

                } else {
                    sb.append(' ');
                }
            } else {
                sb.append(c);
            }
        }
        mSpannableStringBuilder.append(sb);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
    }

    /**
     * Registers this handler, parses the whole source, and wraps IO and SAX errors in
     * RuntimeException. The final flush puts trailing text in a view. Views are only appended
     * here; the constructor is the only place the container is cleared.
     */
    public HtmlView convert() {
        mReader.setContentHandler(this);
        try {
            mReader.parse(new InputSource(new StringReader(mSource)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }

        finishCurrentText();

        // Requests a new layout and redraw, since children were added directly to the container
        // tree.
        postData.forceLayout();
        postData.invalidate();
        return postData;
    }

    /**
     * Mirrors handleStartTag: each closing tag ends the mark its opening tag set, and em counts as
     * bold here as it does at the start.
     */
    private void handleEndTag(String tag) {
        if ("br".equalsIgnoreCase(tag)) {
            handleBr(mSpannableStringBuilder);
        } else if ("p".equalsIgnoreCase(tag)) {
            handleP(mSpannableStringBuilder);
        } else if ("div".equalsIgnoreCase(tag)) {
            handleP(mSpannableStringBuilder);
        } else if ("em".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Bold.class, new StyleSpan(Typeface.BOLD));
        } else if ("b".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Bold.class, new StyleSpan(Typeface.BOLD));
        } else if ("strong".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Bold.class, new StyleSpan(Typeface.BOLD));
        } else if ("cite".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Italic.class, new StyleSpan(Typeface.ITALIC));
        } else if ("dfn".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Italic.class, new StyleSpan(Typeface.ITALIC));
        } else if ("i".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Italic.class, new StyleSpan(Typeface.ITALIC));
        } else if ("big".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Big.class, new RelativeSizeSpan(1.25f));
        } else if ("small".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Small.class, new RelativeSizeSpan(0.8f));
        } else if ("span".equalsIgnoreCase(tag)) {
            endSpan(mSpannableStringBuilder);
        } else if ("font".equalsIgnoreCase(tag)) {
            endFont(mSpannableStringBuilder);
        } else if ("blockquote".equalsIgnoreCase(tag)) {
            // handleP runs before end so the QuoteSpan covers the paragraph break;
            // finishCurrentText later trims one trailing newline from it.
            handleP(mSpannableStringBuilder);
            end(mSpannableStringBuilder, Blockquote.class, new QuoteSpan());
        } else if ("tt".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Monospace.class, new TypefaceSpan("monospace"));
        } else if ("a".equalsIgnoreCase(tag)) {
            endA(mSpannableStringBuilder);
        } else if ("u".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Underline.class, new UnderlineSpan());
        } else if ("sup".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Super.class, new SuperscriptSpan());
        } else if ("sub".equalsIgnoreCase(tag)) {
            end(mSpannableStringBuilder, Sub.class, new SubscriptSpan());
        } else if (tag.length() == 2 &&
                Character.toLowerCase(tag.charAt(0)) == 'h' &&
                tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
            // The blank line is added before endHeader, which then stops the heading span short of
            // it.
            handleP(mSpannableStringBuilder);
            endHeader(mSpannableStringBuilder);
        } else if ("myquote".equalsIgnoreCase(tag)) {
            if (!ServicesManager.getAuthenticator().isUserLogged()) {
                endQuote(new SpannableStringBuilder());
            } else {
                endQuote(mSpannableStringBuilder);
            }
        } else {
            // hide and user are separate checks, so after their own handler they also reach
            // mTagHandler; video returns before it.
            if ("hide".equalsIgnoreCase(tag)) {
                endHide(mSpannableStringBuilder);
            }
            if ("user".equalsIgnoreCase(tag)) {
                endUser(mSpannableStringBuilder);
            }
            if ("video".equalsIgnoreCase(tag)) {
                int len = mSpannableStringBuilder.length();
                Object obj = getLast(mSpannableStringBuilder, Href.class);
                int where = mSpannableStringBuilder.getSpanStart(obj);
                mSpannableStringBuilder.removeSpan(obj);

                // No mark or empty text sets nothing. Otherwise the text inside the tag becomes a
                // URLSpan whose URL is that same text: a video tag around abc gives URLSpan(abc)
                // over abc.
                if (where == len || where == -1) {
                    return;
                } else {
                    Href h = (Href) obj;
                    if (h != null && h.mHref != null) {
                        mSpannableStringBuilder.setSpan(new URLSpan(mSpannableStringBuilder.subSequence(where, len).toString()), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return;
            }
            if (mTagHandler != null) {
                mTagHandler.handleTag(false, tag, mSpannableStringBuilder, mReader);
            }
        }
    }

    private void handleStartTag(String tag, Attributes attributes) {
        // Tags are compared ignoring case, so B and b both start bold.
        if ("br".equalsIgnoreCase(tag)) {
            // The line break is appended when the tag ends
        } else if ("p".equalsIgnoreCase(tag)) {
            handleP(mSpannableStringBuilder);
        } else if ("div".equalsIgnoreCase(tag)) {
            handleP(mSpannableStringBuilder);
        } else if ("em".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Bold());
        } else if ("b".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Bold());
        } else if ("strong".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Bold());
        } else if ("cite".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Italic());
        } else if ("dfn".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Italic());
        } else if ("i".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Italic());
        } else if ("big".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Big());
        } else if ("small".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Small());
        } else if ("font".equalsIgnoreCase(tag)) {
            startFont(mSpannableStringBuilder, attributes);
        } else if ("span".equalsIgnoreCase(tag)) {
            startSpan(mSpannableStringBuilder, attributes);
        } else if ("blockquote".equalsIgnoreCase(tag)) {
            handleP(mSpannableStringBuilder);
            start(mSpannableStringBuilder, new Blockquote());
        } else if ("tt".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Monospace());
        } else if ("a".equalsIgnoreCase(tag)) {
            startA(mSpannableStringBuilder, attributes);
        } else if ("u".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Underline());
        } else if ("sup".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Super());
        } else if ("sub".equalsIgnoreCase(tag)) {
            start(mSpannableStringBuilder, new Sub());
        } else if (tag.length() == 2 &&
                Character.toLowerCase(tag.charAt(0)) == 'h' &&
                tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
            // h1 to h6 start on a fresh blank line and record the digit minus one as level: h3
            // gives 2.
            handleP(mSpannableStringBuilder);
            start(mSpannableStringBuilder, new Header(
                    tag.charAt(1) - '1'));
        } else if ("img".equalsIgnoreCase(tag)) {
            startImg(mSpannableStringBuilder, attributes, mImageGetter);
        } else {
            // Of the tags below, attach and myquote return early; hide, user, video and unknown
            // tags also reach mTagHandler.
            if ("hide".equalsIgnoreCase(tag)) {
                startHide(mSpannableStringBuilder, attributes);
            }
            if ("user".equalsIgnoreCase(tag)) {
                startUser(mSpannableStringBuilder, attributes);
            }
            if ("video".equalsIgnoreCase(tag)) {
                startVideo(mSpannableStringBuilder, attributes);
            }
            if ("attach".equalsIgnoreCase(tag)) {
                startAttach(mSpannableStringBuilder, attributes, mImageGetter);
                return;
            }
            if ("myquote".equalsIgnoreCase(tag)) {
                startQuote(mSpannableStringBuilder, attributes);
                return;
            }
            if (mTagHandler != null) {
                mTagHandler.handleTag(true, tag, mSpannableStringBuilder, mReader);
            }
        }
    }

    /**
     * <user>
     */
    private void startUser(SpannableStringBuilder text,
                           Attributes attributes) {

        // The tag must carry href; a null value makes startsWith throw NullPointerException.
        String userID = attributes.getValue("", "href");

        // Some user links arrive wrapped as http://"id"; strip the wrapper
        if (userID.startsWith("http://\"")) {
            userID = userID.replace("http://\"", "").replace("\"", "");
        }

        int len = text.length();

        // Both the cleaned href and the derived id go into the mark; endUser adds a view only if
        // both are set and the id is non-empty.
        String idTemp = StringUtils.getUserId(userID.toString());

        text.setSpan(new Href(userID, idTemp), len, len, Spannable.SPAN_MARK_MARK);
    }


    /**
     * <attach>
     */
    private void startAttach(SpannableStringBuilder text,
                             Attributes attributes, CustomHtml.ImageGetter imageGetter) {
        // src holds an attachment id rather than a URL, and buildAttachmentURL turns it into one;
        // nothing is inserted while hideImage is set.
        if (!hideImage) {
            String src = attributes.getValue("", "src");
            insertImage(buildAttachmentURL(src));
        }
    }

}
