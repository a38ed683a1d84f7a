/*
 * One view class whose behaviour is fixed by the constructor used. The Context-only constructor
 * sets mode 0, where holder and extra are a reusable Path and RectF. Each draw then clips to a
 * rounded rectangle whose corner radius is half the width. The second constructor sets mode 1,
 * where holder is a container and extra a ViewHolderRef. On a configuration change it reads the
 * container's background colour and notifies the ref's listeners when the colour differs.
 */
package app.damping;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.viewholder.BackgroundColorListener;
import app.viewholder.ViewHolderRef;

/**
 * 圆角裁剪视图；另一模式下把容器背景色通知给监听者。
 */
public final class RoundedClipView extends View {
    public final Object extra;
    public final Object holder;
    public final int mode;

    public RoundedClipView(Context context) {
        super(context);
        this.mode = 0;
        this.holder = new Path();
        this.extra = new RectF();
    }

    public RoundedClipView(ViewHolderRef viewHolderRef, Context context, ViewGroup target) {
        super(context);
        this.mode = 1;
        this.extra = viewHolderRef;
        this.holder = target;
    }

    @Override // android.view.View
    public final void draw(Canvas canvas) {
        switch (this.mode) {
            case 0:
                Path path = (Path) this.holder;
                // Clearing the previous frame's shape keeps paths from piling up across draws.
                path.reset();
                RectF rectF = (RectF) this.extra;
                rectF.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
                // Example: a 100 by 100 view gets radius 50 on both axes and is clipped to a
                // circle.
                float width = ((float) getWidth()) / 2.0f;
                path.addRoundRect(rectF, width, width, Path.Direction.CCW);
                canvas.clipPath(path);
                super.draw(canvas);
                break;
            default:
                super.draw(canvas);
                break;
        }
    }

    @Override // android.view.View
    public void onConfigurationChanged(Configuration newConfig) {
        switch (this.mode) {
            case 1:
                ViewHolderRef viewHolderRef = (ViewHolderRef) this.extra;
                Drawable background = ((ViewGroup) this.holder).getBackground();
                // A background that is not a ColorDrawable, or no background at all, counts as
                // colour 0.
                int colorInt =
                        background instanceof ColorDrawable
                                ? ((ColorDrawable) background).getColor()
                                : 0;
                // Listeners hear only of a real change. Looping from the end means a listener that
                // removes itself does not cause another to be skipped.
                if (viewHolderRef.backgroundColor != colorInt) {
                    viewHolderRef.backgroundColor = colorInt;
                    for (int size = viewHolderRef.colorListeners.size() - 1; size >= 0; size--) {
                        ((BackgroundColorListener) viewHolderRef.colorListeners.get(size)).onColorChanged(colorInt);
                    }
                    break;
                }
                break;
            default:
                super.onConfigurationChanged(newConfig);
                break;
        }
    }
}
