/*
 * Movement method that makes ClickableSpans in a TextView respond to touch and recolours them. The
 * pressed link takes the theme's disabled colour, and a release, a cancel or a touch off any link
 * repaints every link in the platform link colour. getInstance hands out one shared instance, and
 * highlightLinks does the repainting for the touch handler.
 */
package app.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import app.effects.AccessibilityConfig;
import com.transsion.tecnospot.R;

public final class LinkHighlightMovementMethod extends LinkMovementMethod 
{ public static LinkHighlightMovementMethod instance;

    public static LinkMovementMethod getInstance() 
    {
        // Created on the first call; later calls return the same object.
        if (instance == null) 
        {

            instance = new LinkHighlightMovementMethod();

        }
        return instance;
    }

    public static void highlightLinks(TextView widget, Spannable buffer) 
    {
        ClickableSpan[] linkSpans = buffer.getSpans(0, buffer.length(), ClickableSpan.class);
        int linkColor;
            // Any Throwable from the theme lookup falls back to the fixed xn_link_color.
            try 
            {
                linkColor = AccessibilityConfig.getThemeColor(widget.getContext(), R.attr.os_platform_basic_color, R.color.os_platform_basic_color_hios);
            } catch (Throwable th) 
            {
                linkColor = widget.getContext().getColor(R.color.xn_link_color);
            }
        try {
        for (int index = 0; index < linkSpans.length; index++) 
        {
                ClickableSpan currentLink = linkSpans[index];
            // Each pass adds a new colour span over each link's current range rather than changing
            // an earlier span.
            buffer.setSpan(new ForegroundColorSpan(linkColor), buffer.getSpanStart(currentLink), buffer.getSpanEnd(currentLink), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        // Clears any selection so no highlight is left on the text after a tap.
        Selection.removeSelection(buffer);
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) 
    {
        int action = event.getAction();
        // Other actions return false so the TextView handles them itself.
        if (action !=  MotionEvent.ACTION_UP && action !=  MotionEvent.ACTION_DOWN 
            && action !=  MotionEvent.ACTION_MOVE && action !=  MotionEvent.ACTION_CANCEL) 
        {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Converts the touch point to layout coordinates: a touch at x 50 with 10 px of left
        // padding and a scroll of 0 becomes 40.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // Finds the spans covering the touched character; only the first one is acted on.
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
        if (link.length != 0) 
        {
            if (action ==  MotionEvent.ACTION_UP) 
            {
                // A release fires the link and then restores the normal link colour.
                link[0].onClick(widget);
                highlightLinks(widget, buffer);
            } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) 
            {
                // pressed link takes the disabled colour
                int color = 0;
                // color stays 0 when the attribute does not resolve; the fixed disabled colour is
                // used only when the lookup throws.
                try {
                        Context context = widget.getContext();
                        TypedValue typedValue = new TypedValue();
                        Resources.Theme theme = context.getTheme();
                        if (theme.resolveAttribute(R.attr.os_platform_disabled_color, typedValue, true)) {
                            color = context.getColor(typedValue.resourceId);
                        }
                } catch (Exception e) {
                    color = widget.getContext().getColor(R.color.xn_link_color_dis);
                }
                try {
                    buffer.setSpan(new ForegroundColorSpan(color), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    Log.d("com.palm.id.log", Log.getStackTraceString(e));
                }
            } else {
                highlightLinks(widget, buffer);
            }
            return true;
        }
        // A touch off every link restores the link colours and returns false so the event passes
        // on.
        highlightLinks(widget, buffer);
        return false;
    }
}
