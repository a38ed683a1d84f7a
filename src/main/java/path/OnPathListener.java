package path;

import app.drawing.model.ItemState;

/**
 * Takes what the picture editor's text dialog made (its text in title) to put on the canvas.
 */
public interface OnPathListener {
    void addPath(ItemState path);
}
