package emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.File;

/**
 * A picked emoji as text: its placeholder, drawn as the emoji's picture that the emoji panel saved
 * under that name in the app's files, small within a line or big on a line of its own. Where no
 * picture is saved the placeholder's own text shows.
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    public static CharSequence getEmojiText(String placeholder, Context context, boolean big) {
        SpannableString text = new SpannableString(placeholder);
        File file = context.getFileStreamPath(placeholder);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap == null || placeholder.isEmpty()) {
            return text;
        }
        int size = (int) (context.getResources().getDisplayMetrics().density * (big ? 120 : 20));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        text.setSpan(new ImageSpan(drawable, placeholder), 0, placeholder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
