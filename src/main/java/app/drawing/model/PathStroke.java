/*
 * Records one drawn stroke: its Path, edit mode, brush size, and a stroke width picked from the
 * mode.
 */
package app.drawing.model;

import android.graphics.Path;

import com.calretro.editor.EditMode;


public class PathStroke {
    public int brushSize;
    public EditMode mode;
    public final Path path;
    public float strokeWidth;

    public PathStroke(Path path, EditMode mode, int brushSize) {
        float width;
        // DOODLE gets width 14; every other mode, MOSAIC included, gets 25.
        if (mode == EditMode.DOODLE) {
            width = 14.0F;
        } else {
            width = 25.0F;
        }
        this.path = path;
        this.mode = mode;
        this.brushSize = brushSize;
        this.strokeWidth = width;
        // Even-odd filling changes the caller's Path object itself, since the field stores it
        // without copying.
        if (mode == EditMode.MOSAIC) {
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }
}
