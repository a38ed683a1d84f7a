package tech.belraria.lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the tag text view library (not served): a TextView that shows one or more small
 * tags, each in its own colour, size and background, before or after its content. Only the
 * members that the address list calls.
 */
public class TagTextView extends TextView {
    private int tagsIndex;
    private int tagTextSize = 10;
    private int tagTextColor;
    private int tagsBackground;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 puts the tags before the content, any other value after it. */
    public void setTagsIndex(int index) {
        tagsIndex = index;
    }

    /** The tags' text size, in sp. */
    public void setTagTextSize(int size) {
        tagTextSize = size;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    /** The drawable resource whose colour backs each tag. */
    public void setTagsBackgroundStyle(int drawableRes) {
        tagsBackground = drawableRes;
    }

    public void setSingleTagAndContent(String tag, CharSequence content) {
        setMultiTagAndContent(java.util.Collections.singletonList(tag), content);
    }

    public void setMultiTagAndContent(List<String> tags, CharSequence content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (tagsIndex != 0) {
            text.append(content == null ? "" : content).append(' ');
        }
        int backColor = 0;
        Drawable background = tagsBackground == 0 ? null : getContext().getDrawable(tagsBackground);
        if (background instanceof android.graphics.drawable.ColorDrawable) {
            backColor = ((android.graphics.drawable.ColorDrawable) background).getColor();
        } else if (background instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) background).getColor() != null) {
            backColor = ((android.graphics.drawable.GradientDrawable) background).getColor().getDefaultColor();
        }
        int sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tagTextSize, getResources().getDisplayMetrics());
        for (String tag : tags) {
            int start = text.length();
            text.append(tag);
            int end = text.length();
            text.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(tagTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (backColor != 0) {
                text.setSpan(new BackgroundColorSpan(backColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.append(' ');
        }
        if (tagsIndex == 0) {
            text.append(content == null ? "" : content);
        }
        setText(text);
    }
}
