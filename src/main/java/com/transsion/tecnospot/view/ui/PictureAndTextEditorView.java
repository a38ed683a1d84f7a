/*
 * Extends the edit text with two single-listener hooks, one forwarding every text change and one
 * seeing every touch before normal handling. It can also insert pictures as ImageSpans drawn over
 * their source text. Both insertBitmap forms build a SpannableString whose characters are the path
 * or the code and pass it to insert, which replaces the current selection and puts the cursor
 * after the inserted text. onDestroy drops both hooks.
 */
package com.transsion.tecnospot.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The post editor: text with pictures. insertBitmap puts the picture's path (or a smiley's code)
 * into the text at the cursor, drawn as the picture; the text keeps the path, so the form sends it.
 */
public class PictureAndTextEditorView extends AppCompatEditText {

    public interface TSTextWatcher {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface TSOnTouchListener {
        void onTouch(View v, MotionEvent event);
    }

    private TSTextWatcher tsTextWatcher;
    private TSOnTouchListener tsOnTouchListener;

    public PictureAndTextEditorView(Context context) {
        this(context, null);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        // Uses the theme's editTextStyle as the default style.
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every change, including the edits made by insert, which changes the
                // text in several steps, so one insertion may reach the hook more than once.
                if (tsTextWatcher != null) {
                    tsTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setTSTextWatcher(TSTextWatcher watcher) {
        this.tsTextWatcher = watcher;
    }

    public void setTSOnTouchListener(TSOnTouchListener listener) {
        this.tsOnTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tsOnTouchListener != null) {
            // The hook only observes: nothing it does is checked, and the event always goes on to
            // normal edit text handling.
            tsOnTouchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /** Inserts the picture at path, on its own line. */
    public void insertBitmap(String path) {
        // decodeFile returns null for a missing or unreadable file; the path text is then still
        // inserted, only without a picture.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        SpannableString span = new SpannableString(path);
        if (bitmap != null) {
            // The span covers the whole path, so "/sdcard/a.jpg" (13 characters) is drawn as one
            // image while getText() still holds the path.
            span.setSpan(new ImageSpan(getContext(), bitmap), 0, path.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        insert("\n", span, "\n");
    }

    /** Inserts the code of a smiley, drawn as its drawable resId (none when 0). */
    public void insertBitmap(String code, int resId) {
        SpannableString span = new SpannableString(code);
        if (resId != 0) {
            // An ImageSpan needs bounds set before drawing; the intrinsic size is used, so the
            // smiley shows at the drawable's own pixel size.
            Drawable drawable = getResources().getDrawable(resId, null);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span.setSpan(new ImageSpan(drawable), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Smileys go inline, with no line breaks around them.
        insert("", span, "");
    }

    private void insert(String before, CharSequence span, String after) {
        Editable text = getText();
        // max with 0 treats a missing selection (-1) as the start of the text, and the min/max
        // below order the ends so a backward selection works too.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), "");
        text.insert(Math.min(start, end), before);
        // Example: in "abcd" with the cursor at 2 and a 5-character path, nothing is removed, "\n"
        // goes in at 2, the span occupies 3..8, the second "\n" goes in at 8, and the cursor ends
        // at 9.
        int at = Math.min(start, end) + before.length();
        text.insert(at, span);
        text.insert(at + span.length(), after);
        setSelection(at + span.length() + after.length());
    }

    public void onDestroy() {
        tsTextWatcher = null;
        tsOnTouchListener = null;
    }
}
