/*
 * Gives an ImageFilterView a rounded-rectangle outline over its full current size. The mode, fixed
 * at construction, decides which of two fields of the view supplies the corner radius.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final int mode;
    public final ImageFilterView imageView;

    public RoundedOutlineProvider(ImageFilterView imageView, int mode) {
        this.mode = mode;
        this.imageView = imageView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // mode 0: radius is a fraction of the shorter side; otherwise a fixed radius
        switch (mode) {
            case 0: {
                ImageFilterView target = imageView;
                int width = target.getWidth();
                int height = target.getHeight();
                // Example: a 200×100 view with i of 0.5 gets radius 100 × 0.5 / 2 = 25, and an i
                // of 1 rounds the short sides fully.
                outline.setRoundRect(0, 0, width, height, Math.min(width, height) * target.i / 2.0F);
                return;
            }
            default: {
                ImageFilterView target = imageView;
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), target.j);
                return;
            }
        }
    }
}
