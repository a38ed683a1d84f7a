package sticker;

import android.graphics.RectF;

/**
 * Something laid on the edited picture: its frame on the canvas, and the view's own rotation,
 * position and pivot.
 */
public interface StickerItem {
    RectF getFrame();

    float getRotation();

    void setRotation(float rotation);

    void setX(float x);

    void setY(float y);

    float getPivotX();

    float getPivotY();
}
