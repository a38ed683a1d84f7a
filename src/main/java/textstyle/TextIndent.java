/*
 * Immutable pair of indents, one for the first line of a paragraph and one for the remaining
 * lines, each a packed unit value in a long; None is 0 sp for both.
 */
package textstyle;

import units.UnitType;
import units.UnitValues;
import app.util4.AppUtils;

public final class TextIndent {
    public static final TextIndent None = new TextIndent(AppUtils.spFromInt(0), AppUtils.spFromInt(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        // Fields are compared through UnitValues.isEqual rather than ==, while hashCode combines
        // the raw long hashes as 31 * first + rest.
        if (!UnitValues.isEqual(this.firstLine, textIndent.firstLine)) {
            return false;
        }
        return UnitValues.isEqual(this.restLine, textIndent.restLine);
    }

    @Override
    public final int hashCode() {
        UnitType[] types = UnitValues.types;
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine=" + UnitValues.format(this.firstLine) + ", restLine=" + UnitValues.format(this.restLine) + ')';
    }
}
