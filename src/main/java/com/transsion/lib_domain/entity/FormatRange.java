/*
 * A Range that can carry a Convert, which turns a range into a CharSequence or a LableJson. The
 * convert field is null until setConvert is called.
 */
package com.transsion.lib_domain.entity;

public class FormatRange extends Range {
    private Convert convert;

    public interface Convert {
        CharSequence formatCharSequence(Range range);

        LableJson formatCharSequenceToTarget(Range range);
    }

    public FormatRange(int from, int to) {
        super(from, to);
    }

    public Convert getConvert() {
        return this.convert;
    }

    public void setConvert(Convert convert) {
        this.convert = convert;
    }
}
