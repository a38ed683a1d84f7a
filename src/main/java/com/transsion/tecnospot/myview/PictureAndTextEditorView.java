package com.transsion.tecnospot.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The post editor's text field: text with pictures in it. A picture stands in the text as its
 * attachment tag, [attach]id[/attach], drawn as the picture.
 */
public class PictureAndTextEditorView extends AppCompatEditText {

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the picture at path in under its attachment id: at the cursor, or at the end while a
     * post is rebuilt for editing.
     */
    public void insertImage(String path, String aid, boolean editing) {
        String tag = "[attach]" + aid + "[/attach]";
        SpannableString picture = new SpannableString(tag);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0 && bitmap.getWidth() > width) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
            }
            picture.setSpan(new ImageSpan(getContext(), bitmap), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Editable text = getEditableText();
        int at = getSelectionStart();
        if (editing || at < 0 || at >= text.length()) {
            text.append(picture);
        } else {
            text.insert(at, picture);
        }
    }
}
