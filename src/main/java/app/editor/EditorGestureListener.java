/*
 * Sends gesture callbacks to one of two owners and casts owner to the type that matches mode. For
 * mode 0 it claims every down event and turns each scroll into one of two actions. In clip mode
 * with an anchor it drags the crop anchor and hands a recomputed view transform to the editor.
 * Otherwise it scrolls the view by the rounded deltas. For mode 1 it reports flings as unhandled
 * and forwards long presses to the presenter's listener. Any other pairing of callback and mode
 * falls back to the default SimpleOnGestureListener behavior.
 */
package app.editor;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.calretro.editor.EditMode;
import com.calretro.editor.clip.Anchor;
import com.calretro.editor.clip.c_2;
import com.calretro.editor.ui.PictureEditView;

import geometry.RectTransform;
import presenter.LoginPresenter;
import app.drawing.model.ViewTransform;

/**
 * Gesture listener shared by PictureEditView (mode 0) and LoginPresenter (mode 1).
 */
public final class EditorGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Values other than 0 and 1 get the default behavior for every gesture.
     */
    public final int mode;
    /**
     * Cast on each use, so its runtime type must match mode or a ClassCastException is thrown.
     */
    public final Object owner;

    public EditorGestureListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Mode 0 claims the down event; the default implementation returns false.
        if (mode == 0) {
            return true;
        }
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        // Mode 1 takes no action on a fling and reports it as unhandled.
        if (mode == 1) {
            ((LoginPresenter) owner).getClass();
            return false;
        }
        return super.onFling(e1, e2, vX, vY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (mode == 1) {
            LoginPresenter this1 = (LoginPresenter) owner;
            View.OnLongClickListener listener = this1.longClickListener;
            // With no listener set, the long press is dropped without a default fallback.
            if (listener == null) {
                return;
            }
            listener.onLongClick(this1.view);
            return;
        }
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent userTouch, MotionEvent scrollMotion, float deltaX, float deltaY) {
        if (mode == 0) {
            PictureEditView editor = (PictureEditView) owner;
            PictureEditorState state = editor.b;
            float f = editor.getScrollX();
            float f2 = editor.getScrollY();
            // Scroll deltas run opposite to the finger's motion, so they are negated to get the
            // anchor movement.
            float moveX = -deltaX;
            float moveY = -deltaY;
            Matrix matrix = state.matrix;
            c_2 controller = state.clipState;
            RectF clipRect = state.clipRect;

            // In clip-edit mode, move the anchor and derive the transform that keeps the crop in view.
            ViewTransform transform = null;
            if (state.editMode == EditMode.CLIP) {
                controller.getClass();
                RectF cropBounds = controller.a;
                Anchor anchor = state.anchor;
                if (anchor != null) {
                    anchor.move(controller.e, cropBounds, moveX, moveY, controller.a());
                    RectF rect2 = new RectF();
                    // Rotating contentRect about the clip center gives rect2, the rotated
                    // content's bounds, which the crop is measured against.
                    matrix.setRotate(state.rotation, clipRect.centerX(), clipRect.centerY());
                    matrix.mapRect(rect2, state.contentRect);
                    RectF copy = new RectF(cropBounds);
                    // The crop copy is shifted by the current scroll before it is compared with
                    // rect2.
                    copy.offset(f, f2);
                    ViewTransform current = new ViewTransform(
                            f, f2, state.getScale(), state.savedRotation);
                    ViewTransform delta = RectTransform.calculate(copy, rect2,
                            clipRect.centerX(), clipRect.centerY());
                    // The delta is folded into the current transform: scales multiply and scroll
                    // offsets subtract; e.g. a current scale of 2 and a delta scale of 0.5 give 1.
                    current.scale *= delta.scale;
                    current.scrollX -= delta.scrollX;
                    current.scrollY -= delta.scrollY;
                    transform = current;
                }
            }
            boolean scrolled = true;
            if (transform != null) {
                // The combined transform goes to k in place of a direct scroll.
                editor.k(transform);
            } else {
                // Otherwise the rounded deltas are added to the current scroll; e.g. a scrollX of
                // 100 and a deltaX of 4.6 give 105.
                int scrollX = Math.round(deltaX) + editor.getScrollX();
                int scrollY = Math.round(deltaY) + editor.getScrollY();
                // Returns false when rounding leaves the position unchanged, e.g. deltas of 0.3 on
                // both axes.
                if (editor.getScrollX() == scrollX && editor.getScrollY() == scrollY) {
                    scrolled = false;
                } else {
                    editor.scrollTo(scrollX, scrollY);
                }
            }
            return scrolled;
        }
        return super.onScroll(userTouch, scrollMotion, deltaX, deltaY);
    }

}
