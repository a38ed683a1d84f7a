/*
 * Holds optional picture-selector styles. getSelectMainStyle returns a new default SelectMainStyle
 * whenever none is set, without storing it, so changes to that default are lost.
 */
package picturestyle;

import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;

public final class PictureStyleConfig {

    public SelectMainStyle selectMainStyle;
    public PictureWindowAnimationStyle windowAnimationStyle;

    public final SelectMainStyle getSelectMainStyle() {
        SelectMainStyle selectMainStyle = this.selectMainStyle;
        return selectMainStyle == null ? new SelectMainStyle() : selectMainStyle;
    }
}
