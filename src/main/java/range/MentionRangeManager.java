package range;

import com.transsion.lib_domain.entity.FormatRange;
import com.transsion.lib_domain.entity.LableJson;
import com.transsion.lib_domain.entity.Range;
import com.transsion.tecnospot.myview.mentionedittext.bean.DynamicPostResult;
import com.transsion.tecnospot.myview.mentionedittext.bean.DynamicSaveResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mentions and topics of a post's text, each turned by its own converter into the label that
 * is saved with a draft or sent with the post.
 */
public class MentionRangeManager extends RangeManager {

    /** The text with each range's label as a JSON string, in text order, as a draft keeps it. */
    public DynamicSaveResult getFormatCharSequence(String source) {
        List<CharSequence> labels = new ArrayList<>();
        for (FormatRange range : formatRanges()) {
            labels.add(range.getConvert().formatCharSequence(range));
        }
        return new DynamicSaveResult(source, labels);
    }

    /** The text with each range's label, in text order, as the post sends it. */
    public DynamicPostResult getFormatTarget(String source) {
        List<LableJson> labels = new ArrayList<>();
        for (FormatRange range : formatRanges()) {
            labels.add(range.getConvert().formatCharSequenceToTarget(range));
        }
        return new DynamicPostResult(source, labels);
    }

    private List<FormatRange> formatRanges() {
        List<FormatRange> result = new ArrayList<>();
        for (Range range : ranges) {
            if (range instanceof FormatRange && ((FormatRange) range).getConvert() != null) {
                result.add((FormatRange) range);
            }
        }
        Collections.sort(result);
        return result;
    }
}
