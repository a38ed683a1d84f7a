/*
 * Groups thread-prefix options under a label with an extra string; the options list is raw and
 * stored as given.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class ThreadPrefixOptionGroup {
    private String extra;
    private String label;
    /**
     * Null until setOptions is called; no element type is fixed.
     */
    private List options;

    public String getExtra() {
        return extra;
    }

    public String getLabel() {
        return label;
    }

    public List getOptions() {
        return options;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOptions(List options) {
        this.options = options;
    }

}
