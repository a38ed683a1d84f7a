/*
 * Holds a list of shape segments and applies each visible segment's trim values to an Android Path
 * through PathRenderer.applyTrim. The constructor argument changes nothing, because both branches
 * start with an empty list.
 */
package app.drawing;

import android.graphics.Path;

import androidx.compose.ui.platform.d0;

import java.util.ArrayList;

import ba.PathRenderer;
import q9.ShapeSegment;

public final class PathList {
    public final ArrayList items;

    public PathList(int i) {
        switch (i) {
            case 1:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    // Applies every visible segment to the path, starting with the last one.
    public void applyPaths(Path path) {
        ArrayList arrayList = this.items;
        // The loop walks from the last index down to 0, so the segment added last is applied
        // first.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ShapeSegment boxRegion = (ShapeSegment) arrayList.get(size);
            d0 anchor = PathRenderer.SHARED;
            if (boxRegion != null && !boxRegion.hidden) {
                // Start and end are divided by 100 and offset by 360 before the call, so start 25,
                // end 75 and offset 90 arrive as 0.25, 0.75 and 0.25.
                PathRenderer.applyTrim(path, ((Float) boxRegion.start.getValue()).floatValue() / 100.0f, ((Float) boxRegion.end.getValue()).floatValue() / 100.0f, ((Float) boxRegion.offset.getValue()).floatValue() / 360.0f);
            }
        }
    }
}
