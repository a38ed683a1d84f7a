/*
 * Edit field that undoes any insertion of two or more characters when the inserted chunk holds a
 * character outside the accepted set. Before each change it saves a snapshot of the text. If the
 * check fails, it restores that snapshot and puts the cursor at the end. The ignoreChange flag is
 * raised before the restoring setText. That makes the resulting callbacks skip the snapshot and
 * the check, and the next onTextChanged lowers the flag again.
 */
package com.transsion.tudcui.customview;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ContainsEmojiEditText extends AppCompatEditText {
    /**
     * Text as it was before the change in progress; it is what gets restored when an insertion is
     * rejected.
     */
    private String previousText;
    private int cursorPosition;
    /**
     * True only between the restoring setText and its onTextChanged callback; without it, the
     * restore would itself be snapshotted and checked.
     */
    private boolean ignoreChange;

    public ContainsEmojiEditText(Context context) {
        super(context);
        setupTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }

    /**
     * Scans UTF-16 chars one at a time and returns true at the first one that isAllowedChar
     * rejects. An empty string gives false, and a null source would throw.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i += 1) {
            char codePoint = source.charAt(i);
            if (!isAllowedChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private void setupTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The snapshot is skipped while a restore is running, so the text from before the
                // rejected insertion is kept.
                if (!ignoreChange) {
                    cursorPosition = getSelectionEnd();
                    previousText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreChange) {
                    try {
                        // Inserts of a single char skip the check altogether; for example, typing
                        // one disallowed char is kept.
                        if (count >= 2) {//表情符号的字符长度最小为2
                            CharSequence input = s.subSequence(start, start + count);
                            if (containsEmoji(input.toString())) {
                                ignoreChange = true;
                                // Restores the pre-change text. Because ignoreChange is now true,
                                // the callback this triggers only resets the flag.
                                setText(previousText);
                                Editable editable = getText();

                                // 新输入的表情不显示
                                if (editable instanceof Spannable) {
                                    Selection.setSelection(editable, editable.length());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch runs for the restoring setText's own callback and re-arms
                    // checking for the next real edit.
                    ignoreChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Takes a single UTF-16 char, so surrogate halves 0xD800–0xDFFF fall outside every accepted
     * range. For example, "a" followed by a surrogate pair is reported as containing a disallowed
     * char. The values 0xFFFE and 0xFFFF and control chars below 0x20 are also rejected, except
     * tab, newline, carriage return and 0.
     */
    private static boolean isAllowedChar(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
