package app.ui.list;

/**
 * Mutable holder for one list row's display values: main and sub text, left and right icons held
 * as CharSequence, a divider flag, and the source object the row was built from. Every field stays
 * null or false until its setter is called.
 */
public final class ListItemData {
    public CharSequence mainText;
    public CharSequence subText;
    public CharSequence leftIcon;
    public CharSequence rightIcon;
    /**
     * Has a setter but no getter, so it is read through this public field.
     */
    public boolean dividerEnabled;
    /**
     * Stored untyped, so callers must cast it back to the type they put in.
     */
    public Object originalData;

    public CharSequence getLeftIcon() {
        return leftIcon;
    }

    public CharSequence getMainText() {
        return mainText;
    }

    public Object getOriginalData() {
        return originalData;
    }

    public CharSequence getRightIcon() {
        return rightIcon;
    }

    public CharSequence getSubText() {
        return subText;
    }

    public void setEnableDivider(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setLeftIcon(CharSequence leftIcon) {
        this.leftIcon = leftIcon;
    }


    public void setMainText(CharSequence mainText) {
        this.mainText = mainText;
    }

    public void setOriginalData(Object originalData) {
        this.originalData = originalData;
    }

    public void setRightIcon(CharSequence rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setSubText(CharSequence subText) {
        this.subText = subText;
    }
}
