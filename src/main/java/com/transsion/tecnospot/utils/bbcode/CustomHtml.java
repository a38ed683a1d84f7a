package com.transsion.tecnospot.utils.bbcode;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.ViewGroup;

import com.transsion.tecnospot.view.HtmlView;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml for the post views: parses the HTML with TagSoup and lays its text, pictures and
 * quotes out as views in an HtmlView; tags it does not know go to the TagHandler.
 */
public class CustomHtml {

    public interface ImageGetter {
        Drawable getDrawable(String source);
    }

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader);
    }

    private static final HTMLSchema SCHEMA = new HTMLSchema();

    /** Lays html out into parent, which must be an HtmlView, and returns it. */
    public static HtmlView fromHtml(String html, ViewGroup parent, ImageGetter imageGetter, TagHandler tagHandler) {
        Parser parser = new Parser();
        try {
            parser.setProperty(Parser.schemaProperty, SCHEMA);
        } catch (org.xml.sax.SAXException e) {
            throw new RuntimeException(e);
        }
        return new HtmlToSpannedConverter(html, parent, imageGetter, tagHandler, parser).convert();
    }
}
