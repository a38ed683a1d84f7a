/*
 * PathStroke with extra mutable fields for a start point, radius, index and fill flag. The
 * constructor sets none of them, so they begin as 0 and false.
 */
package app.drawing.model;

import android.graphics.Path;

import com.calretro.editor.EditMode;

public final class ExtendedStroke extends PathStroke {
    public boolean filled;
    public int index;
    public float radius;
    public float startX;
    public float startY;

    public ExtendedStroke(Path path, EditMode mode, int brushSize) {
        super(path, mode, brushSize);
    }
}
