/*
 * Each FontSize's packedValue is decoded through FontSize.getValue, and the two results are
 * compared with Logger2.compareValues. An element that is not a FontSize throws ClassCastException
 * at the cast.
 */
package com.transsion.tecnospot.ui.widget.auto_size_text;

import units.FontSize;

import java.util.Comparator;

import logging.Logger2;

/** Orders font sizes by their value, ascending. */
public final class SuggestedFontSizesStatusComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Logger2.compareValues(FontSize.getValue(((FontSize) first).packedValue), FontSize.getValue(((FontSize) second).packedValue));
    }
}
