package text.undo;

import androidx.compose.foundation.text.input.internal.undo.TextDeleteType;
import androidx.compose.foundation.text.input.internal.undo.TextEditType;

import cursor.SerializedLongWrapper;

/**
 * A single edit of a text buffer.
 */
public final class TextEdit {
    public static final TextEditCompanion COMPANION = new TextEditCompanion();

    /**
     * The character index in the editing buffer where the edit happened.
     */
    public final int index;

    /**
     * The editing buffer text before the edit.
     */
    public final String preText;

    /**
     * The editing buffer text after the edit.
     */
    public final String postText;

    /**
     * The cursor selection for the editing buffer before the edit.
     */
    public final long preCursor;

    /**
     * The cursor selection for the editing buffer after the edit.
     */
    public final long postCursor;

    /**
     * The time in millis when this text edit was made.
     */
    public final long timeMillis;

    /**
     * Dictate if the edit can be merged with another edit.
     */
    public final boolean mergeable;

    /**
     * The type of edit that was done.
     */
    public final TextEditType type;

    // Bit 0x20 of mask uses the current time, bit 0x40 makes the edit mergeable.
    public TextEdit(int index, String preText, String postText, long preCursor, long postCursor, long timeMillis, boolean mergeable, int mask) {
        // Mask bits override the arguments. 0x20 discards the given timeMillis in favour of the
        // current time. 0x40 forces mergeable to true, while a clear bit keeps the argument. For
        // example, 0x60 applies both.
        timeMillis = (mask & 0x20) != 0 ? System.currentTimeMillis() : timeMillis;
        mergeable = (mask & 0x40) != 0 ? true : mergeable;
        this.index = index;
        this.preText = preText;
        this.postText = postText;
        this.preCursor = preCursor;
        this.postCursor = postCursor;
        this.timeMillis = timeMillis;
        this.mergeable = mergeable;
        // Because both-empty is rejected, type is always one of three values: "" to "ab" is
        // Insert, "ab" to "" is Delete, and "a" to "b" is Replace.
        if (preText.length() == 0 && postText.length() == 0) {
            throw new IllegalArgumentException("Either pre or post text must not be empty");
        }
        TextEditType type;
        if (preText.length() == 0 && postText.length() > 0) {
            type = TextEditType.Insert;
        } else if (preText.length() > 0 && postText.length() == 0) {
            type = TextEditType.Delete;
        } else {
            type = TextEditType.Replace;
        }
        this.type = type;
    }

    /**
     * Only Delete edits whose post cursor is valid can be classed as user deletions.
     */
    public final TextDeleteType deleteType() {
        if (type != TextEditType.Delete) return TextDeleteType.NotByUser;
        long _cursor = postCursor;
        if (!SerializedLongWrapper.isValid(_cursor)) return TextDeleteType.NotByUser;
        long cursor = preCursor;
        if (SerializedLongWrapper.isValid(cursor)) {
            // Compares the upper 32 bits of the two cursors. For example, pre 5 and post 4 gives
            // Start, a backward delete; pre 4 and post 4 gives End.
            if ((int) (cursor >> 32) > (int) (_cursor >> 32)) return TextDeleteType.Start;
            return TextDeleteType.End;
        }

        if ((int) (cursor >> 32) == (int) (_cursor >> 32) && (int) (cursor >> 32) == index) return TextDeleteType.Inner;

        return TextDeleteType.NotByUser;
    }
}
