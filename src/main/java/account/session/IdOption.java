/*
 * Wraps a mutable string as an IndexedText: the CharSequence methods read from text, findIndex
 * always returns -1 and isSupported always returns false.
 */
package account.session;

import text.IndexedText;

public final class IdOption implements IndexedText {
    public final int mode;
    public String text;

    public IdOption(int i) {
        this.mode = i;
    }

    @Override
    public final int findIndex(int i) {
        return -1;
    }

    @Override
    public final boolean isSupported(int i) {
        return false;
    }

    @Override
    public final char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public final int length() {
        return text.length();
    }

    @Override
    public final java.lang.CharSequence subSequence(int startIndex, int endIndex) {
        return text.subSequence(startIndex, endIndex);
    }

    @Override
    public final java.lang.String toString() {
        // Mode 1 yields the wrapped text, which is null if text was never set; any other mode
        // gives Object's default class-and-hash string.
        switch (this.mode) {
            case 1:
                return text;
            default:
                return super.toString();
        }
    }
}
