/*
 * Common view of a text foreground: alpha, packed color and brush.
 */
package textstyle;

import androidx.compose.ui.graphics.r;

public interface TextForegroundStyle {
    float getAlpha();

    long getColor();

    r getBrush();
}
