/*
 * Mutable bag of seekbar settings: the value range and progress, plus track, thumb, dot and
 * section text sizes and colors, with separate disabled colors. Each getter returns its field and
 * each setter stores its argument unchanged, with no range or consistency checks. Values such as
 * min above max or progress outside them are kept exactly as given. The owner is reached only
 * through a WeakReference, so this object does not keep it alive.
 */
package app.seekbar;

import java.lang.ref.WeakReference;

public final class SeekbarParams {

    /**
     * get() can return null once the owner has been collected, so readers must check it before
     * use.
     */
    public WeakReference ownerRef;

    /**
     * No ordering between min, max and progress is enforced, and a change to one never adjusts the
     * others.
     */
    public float min;
    public float max;
    public float progress;
    public boolean floatType;

    public int trackSize;
    public int thumbOutWidth;
    public int thumbInWidth;
    /**
     * Color fields hold packed ints exactly as passed in, with no parsing or alpha handling.
     */
    public int thumbInsideColor;
    public int thumbOutColor;

    public int dotsSize;
    public int dotsColor;
    public int dotsSelectedColor;
    public boolean displayCharacters;

    /**
     * Disabled colors sit beside the normal ones; nothing here chooses between the two sets.
     */
    public int thumbOutColorDisable;
    public int dotsSelectedColorDisable;
    public int thumbInsideColorDisable;

    /**
     * Section text spacing, size, color and margins are independent ints with no defaults other
     * than zero.
     */
    public int sectionTextInterval;
    public int sectionTextSize;
    public int sectionTextColor;
    public int textTopMargin;
    public int textBottomMargin;
    public int processMarginTopBottom;

    public int secondTrackSize;
    public int secondTrackColor;

    public int trackColor;
    public int secondTrackColorDisable;
    /**
     * Nothing ties trackSizeMax to trackSize, so a trackSize above it is still stored.
     */
    public int trackSizeMax;
    /**
     * Zero or negative counts are stored unchanged.
     */
    public int sectionCount;

    public final float getMin() {
        return min;
    }

    /**
     * Setting min does not move progress back into range.
     */
    public final void setMin(float min) {
        this.min = min;
    }

    public final float getMax() {
        return max;
    }

    public final void setMax(float max) {
        this.max = max;
    }

    public final float getProgress() {
        return progress;
    }

    /**
     * Progress is stored as passed, not clamped to min and max; e.g. setting 150 with a max of 100
     * keeps 150.
     */
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final boolean getFloatType() {
        return floatType;
    }

    public final void setFloatType(boolean floatType) {
        this.floatType = floatType;
    }

    public final int getTrackSize() {
        return trackSize;
    }

    public final void setTrackSize(int trackSize) {
        this.trackSize = trackSize;
    }

    public final int getThumbOutWidth() {
        return thumbOutWidth;
    }

    public final void setThumbOutWidth(int thumbOutWidth) {
        this.thumbOutWidth = thumbOutWidth;
    }

    public final int getThumbInWidth() {
        return thumbInWidth;
    }

    public final void setThumbInWidth(int thumbInWidth) {
        this.thumbInWidth = thumbInWidth;
    }

    public final int getThumbInsideColor() {
        return thumbInsideColor;
    }

    public final void setThumbInsideColor(int thumbInsideColor) {
        this.thumbInsideColor = thumbInsideColor;
    }

    public final int getThumbOutColor() {
        return thumbOutColor;
    }

    public final void setThumbOutColor(int thumbOutColor) {
        this.thumbOutColor = thumbOutColor;
    }

    public final int getDotsSize() {
        return dotsSize;
    }

    public final void setDotsSize(int dotsSize) {
        this.dotsSize = dotsSize;
    }

    public final int getDotsColor() {
        return dotsColor;
    }

    public final void setDotsColor(int dotsColor) {
        this.dotsColor = dotsColor;
    }

    public final int getDotsSelectedColor() {
        return dotsSelectedColor;
    }

    public final void setDotsSelectedColor(int dotsSelectedColor) {
        this.dotsSelectedColor = dotsSelectedColor;
    }

    public final boolean getDisplayCharacters() {
        return displayCharacters;
    }

    public final void setDisplayCharacters(boolean displayCharacters) {
        this.displayCharacters = displayCharacters;
    }

    public final int getThumbOutColorDisable() {
        return thumbOutColorDisable;
    }

    public final void setThumbOutColorDisable(int thumbOutColorDisable) {
        this.thumbOutColorDisable = thumbOutColorDisable;
    }

    public final int getDotsSelectedColorDisable() {
        return dotsSelectedColorDisable;
    }

    public final void setDotsSelectedColorDisable(int dotsSelectedColorDisable) {
        this.dotsSelectedColorDisable = dotsSelectedColorDisable;
    }

    public final int getThumbInsideColorDisable() {
        return thumbInsideColorDisable;
    }

    public final void setThumbInsideColorDisable(int thumbInsideColorDisable) {
        this.thumbInsideColorDisable = thumbInsideColorDisable;
    }

    public final int getSectionTextInterval() {
        return sectionTextInterval;
    }

    public final void setSectionTextInterval(int sectionTextInterval) {
        this.sectionTextInterval = sectionTextInterval;
    }

    public final int getSectionTextSize() {
        return sectionTextSize;
    }

    public final void setSectionTextSize(int sectionTextSize) {
        this.sectionTextSize = sectionTextSize;
    }

    public final int getSectionTextColor() {
        return sectionTextColor;
    }

    public final void setSectionTextColor(int sectionTextColor) {
        this.sectionTextColor = sectionTextColor;
    }

    public final int getTextTopMargin() {
        return textTopMargin;
    }

    public final void setTextTopMargin(int textTopMargin) {
        this.textTopMargin = textTopMargin;
    }

    public final int getTextBottomMargin() {
        return textBottomMargin;
    }

    public final void setTextBottomMargin(int textBottomMargin) {
        this.textBottomMargin = textBottomMargin;
    }

    /**
     * The accessors are named ProcessMarginTopBottow while the field is processMarginTopBottom, so
     * bean or reflection lookups find the property under the accessor name.
     */
    public final int getProcessMarginTopBottow() {
        return processMarginTopBottom;
    }

    public final void setProcessMarginTopBottow(int processMarginTopBottom) {
        this.processMarginTopBottom = processMarginTopBottom;
    }

    public final int getSecondTrackSize() {
        return secondTrackSize;
    }

    public final void setSecondTrackSize(int secondTrackSize) {
        this.secondTrackSize = secondTrackSize;
    }

    public final int getSecondTrackColor() {
        return secondTrackColor;
    }

    public final void setSecondTrackColor(int secondTrackColor) {
        this.secondTrackColor = secondTrackColor;
    }

    public final int getTrackColor() {
        return trackColor;
    }

    public final void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    public final int getSecondTrackColorDisable() {
        return secondTrackColorDisable;
    }

    public final void setSecondTrackColorDisable(int secondTrackColorDisable) {
        this.secondTrackColorDisable = secondTrackColorDisable;
    }

    public final int getTrackSizeMax() {
        return trackSizeMax;
    }

    public final void setTrackSizeMax(int trackSizeMax) {
        this.trackSizeMax = trackSizeMax;
    }

    public final int getSectionCount() {
        return sectionCount;
    }

    public final void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

}
