/*
 * Makes a post's plain text tappable. The constructor installs LinkMovementMethod so taps reach
 * spans. setText wraps the text, then marks web addresses, then e-mail addresses, then phone
 * numbers, each as a ClickableSpan. A tap passes the kind name and the matched text to the
 * listener set by onAutoLinkClick.
 */
package com.transsion.tecnospot.activity.home.topicdetail.textlink;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;
import java.util.regex.Matcher;

import autolink.AutoLinkParser;
import linkitem.PollResult;

/**
 * A post's text with its web addresses, e-mail addresses and phone numbers made tappable; a tap
 * tells the listener which link it was.
 */
public class AutoLinkTextView extends AppCompatTextView {
    private AutoLinkParser.LinkClickListener linkClickListener;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this movement method the spans are drawn but taps never reach their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void onAutoLinkClick(AutoLinkParser.LinkClickListener listener) {
        this.linkClickListener = listener;
    }

    /** The text with its emoji codes; the codes stay as they are written. */
    public void setEmojiText(List<?> emojis, String text) {
        // This call goes through the overridden two-argument setText, so links are marked here
        // too.
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned text is passed on as it is, so text that already carries spans is not linked
        // again.
        if (text == null || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        link(spannable, "Url", Patterns.WEB_URL.matcher(text));
        link(spannable, "Email", Patterns.EMAIL_ADDRESS.matcher(text));
        // The order sets priority: a range already linked as a URL is not linked again as an
        // e-mail or phone.
        link(spannable, "Phone", Patterns.PHONE.matcher(text));
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private void link(SpannableString spannable, final String mode, Matcher matcher) {
        while (matcher.find()) {
            // Any overlap with an existing span skips the whole match, so a match is never split
            // across two kinds.
            if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) continue;
            final String link = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The listener is read at tap time, so one set after setText still gets the
                    // taps.
                    if (linkClickListener != null) {
                        linkClickListener.onClick(new PollResult(new PollResult.Type(mode), link));
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
