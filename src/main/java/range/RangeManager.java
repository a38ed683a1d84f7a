package range;

import com.transsion.lib_domain.entity.Range;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The ranges of an editor's text that stand as one unit (mentions, topics), kept in step with the
 * text as it changes.
 */
public class RangeManager {

    protected final List<Range> ranges = new ArrayList<>();
    /** The range that the first delete selected, so that the selection it sets is not moved again. */
    private Range lastSelectedRange;

    public void add(Range range) {
        ranges.add(range);
    }

    public void clear() {
        ranges.clear();
        lastSelectedRange = null;
    }

    public void setLastSelectedRange(Range range) {
        lastSelectedRange = range;
    }

    public boolean isSameSelection(int selStart, int selEnd) {
        return lastSelectedRange != null && lastSelectedRange.isEqual(selStart, selEnd);
    }

    /** The range that holds the selection, edges included. */
    public Range getContainingRange(int selStart, int selEnd) {
        for (Range range : ranges) {
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /** The range that one end of the selection lies strictly inside. */
    public Range getInsideRange(int selStart, int selEnd) {
        for (Range range : ranges) {
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Before count characters at start are replaced by after others: a range that the change
     * touches is dropped, one behind it moves by the difference.
     */
    public void onTextChange(int start, int count, int after) {
        int end = start + count;
        for (Iterator<Range> it = ranges.iterator(); it.hasNext(); ) {
            Range range = it.next();
            if (range.getFrom() >= end) {
                range.setOffset(after - count);
            } else if (start < range.getTo() && (end > range.getFrom() || start > range.getFrom())) {
                it.remove();
            }
        }
    }
}
