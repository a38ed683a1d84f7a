/*
 * Dispatches each HTML tag seen during conversion to registered CustomHtml.TagHandler objects.
 * Handlers sit in three groups: one handler per explicit tag name, a list run for tags that have
 * no explicit handler, and a list run for every tag. The constructor and addHandler choose the
 * group by the key string, with the two public constants naming the list groups. getDefault builds
 * a single shared instance holding the smiley and alignment handlers.
 */
package com.transsion.tecnospot.utils.bbcode;

import android.content.Context;
import android.text.Editable;

import com.transsion.tecnospot.MyApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class CompositeHtmlTagHandler implements CustomHtml.TagHandler {
    private static final String TAG = CompositeHtmlTagHandler.class.getSimpleName();

    /**
     * Built from the class's canonical name, so these keys do not look like ordinary tag names.
     */
    public static final String ALLTAGS_TAG = CompositeHtmlTagHandler.class.getCanonicalName()
            + "alltags_tag";
    public static final String UNHANDLEDTAGS_TAG = CompositeHtmlTagHandler.class.getCanonicalName()
            + "unhandledtags_tag";

    private static CompositeHtmlTagHandler defaultHandler = null;

    private HashMap explicitHandlers;
    private ArrayList unhandledTagsHandlers;
    private ArrayList allTagsHandlers;

    public static CompositeHtmlTagHandler getDefault(Context context) {
        if (defaultHandler == null) {
            SmileyTagHandler smileyTagHandler = new SmileyTagHandler(MyApp.getGlobalContext());
            CenterTagHandler centerTagHandler = new CenterTagHandler();
            RightTagHandler rightTagHandler = new RightTagHandler();
            LeftTagHandler leftTagHandler = new LeftTagHandler();
            defaultHandler = new CompositeHtmlTagHandler(smileyTagHandler.getHandledTag(),
                    smileyTagHandler, centerTagHandler.getHandledTag(), centerTagHandler,
                    rightTagHandler.getHandledTag(), rightTagHandler, leftTagHandler.getHandledTag(),
                    leftTagHandler);
        }
        return defaultHandler;
    }

    /**
     * Takes keys and handlers in pairs: ("center", h1, ALLTAGS_TAG, h2) maps center to h1 and adds
     * h2 to the all-tags list. A key stays active after its handler, so ("a", h1, h2) maps a to h1
     * and then replaces it with h2. A handler with no preceding key is skipped, and any other
     * object clears the key.
     */
    public CompositeHtmlTagHandler(Object... par) {
        explicitHandlers = new HashMap();
        allTagsHandlers = new ArrayList();
        unhandledTagsHandlers = new ArrayList();

        String key = null;
        for (Object t : par) {
            if (t instanceof CustomHtml.TagHandler && key != null) {
                if (key.equals(ALLTAGS_TAG)) {
                    allTagsHandlers.add((CustomHtml.TagHandler)t);
                } else if (key.equals(UNHANDLEDTAGS_TAG)) {
                    unhandledTagsHandlers.add((CustomHtml.TagHandler)t);
                } else {
                    explicitHandlers.put(key, (CustomHtml.TagHandler)t);
                }
            } else if (t instanceof String) {
                key = (String)t;
            } else {
                key = null;
            }
        }
    }

    public void addHandler(String tag, CustomHtml.TagHandler handler) {
        if (tag.equals(ALLTAGS_TAG)) {
            allTagsHandlers.add(handler);
        } else if (tag.equals(UNHANDLEDTAGS_TAG)) {
            unhandledTagsHandlers.add(handler);
        } else {
            explicitHandlers.put(tag, handler);
        }
    }

    /**
     * For an explicit tag the mapping is dropped by tag name alone, whatever handler is passed.
     */
    public void removeHandler(String tag, CustomHtml.TagHandler handler) {
        if (tag.equals(ALLTAGS_TAG)) {
            allTagsHandlers.remove(handler);
        } else if (tag.equals(UNHANDLEDTAGS_TAG)) {
            unhandledTagsHandlers.remove(handler);
        } else {
            explicitHandlers.remove(tag);
        }
    }

    /**
     * An explicit handler takes the tag in place of the unhandled-tags list; the all-tags handlers
     * then run for every tag, after whichever handler ran first.
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (explicitHandlers.get(tag) != null) {
            ((CustomHtml.TagHandler)explicitHandlers.get(tag)).handleTag(opening, tag, output,
                    xmlReader);
        } else {
            for (CustomHtml.TagHandler h : (ArrayList<CustomHtml.TagHandler>)unhandledTagsHandlers) {
                h.handleTag(opening, tag, output, xmlReader);
            }
        }
        for (CustomHtml.TagHandler h : (ArrayList<CustomHtml.TagHandler>)allTagsHandlers) {
            h.handleTag(opening, tag, output, xmlReader);
        }
    }
}
