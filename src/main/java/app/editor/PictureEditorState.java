/*
 * Holds the editable picture's geometry, sticker lists and paints, and changes them in place as
 * the view is sized, zoomed, rotated and cropped. contentRect and clipRect track the picture and
 * the crop in view coordinates. One shared Matrix is reset and reused as scratch by each method,
 * so no method can rely on its value across calls. Stickers move between the stickers list and a
 * single selectedSticker. drawStickers paints the list clipped and the selection on top. getScale
 * reads zero until resizeClip has fit contentRect to the view.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calretro.editor.EditMode;
import com.calretro.editor.clip.Anchor;
import com.calretro.editor.clip.ClipController;
import com.calretro.editor.ui.PictureEditView;
import com.calretro.editor.ui.sticker.StickerView;

import sticker.StickerItem;
import app.drawing.model.ViewTransform;

import java.util.ArrayList;
import java.util.Iterator;

public final class PictureEditorState {

    /**
     * Read by resizeClip, prepareMosaic and the gesture listener to pick clip or mosaic behavior;
     * starts as NONE.
     */
    public EditMode editMode;
    public final ClipController clipState;
    public final Path clipPath;
    public final Paint strokePaint;
    /**
     * When null, clip-mode scrolls in the gesture listener fall back to plain scrolling.
     */
    public Anchor anchor;
    public Paint mosaicPaint;
    /**
     * Stays false until a resizeClip call meets a non-empty clipRect; after that, resizeClip only
     * recenters.
     */
    public boolean sized;
    public final RectF viewRect;
    public boolean flipped;
    /**
     * Unselected stickers; drawStickers paints them under the clip, and selectSticker takes a
     * selected sticker out of this list.
     */
    public final ArrayList stickers;
    public boolean rotated;
    public final ArrayList stickerOrder;
    public final ArrayList removedStickers;
    /**
     * Records whether setRotatedState last rotated the stickers by -rotation; it starts false
     * because editMode starts as NONE.
     */
    public boolean rotatedState;
    public Paint clipPaint;
    /**
     * Scratch transform; each method sets it afresh with setRotate, setScale or setTranslate
     * before mapping.
     */
    public final Matrix matrix;
    /**
     * Starts as the shared placeholder; getScale and zoomStickers divide by its width.
     */
    public Bitmap bitmap;
    /**
     * Picture bounds in view coordinates; its width over the bitmap width is the display scale.
     */
    public final RectF contentRect;
    public Bitmap mosaicBitmap;
    public final ArrayList pendingStickers;
    public StickerView selectedSticker;
    /**
     * Crop bounds; resizeClip first sets them equal to contentRect and then fits both together,
     * and buildClipTransform overwrites them.
     */
    public final RectF clipRect;
    /**
     * Reused destination for the rotated clip bounds in drawStickers, so no rectangle is allocated
     * per frame.
     */
    public final RectF tempRect;
    public final RectF tempRect2;
    public float clipLeft;
    public float clipTop;
    public float clipRight;
    public float savedRotation;
    public boolean rotationLocked;
    public float scale;
    public float rotation;
    /**
     * Static, so every instance starts with the same placeholder bitmap.
     */
    public static Bitmap sharedBitmap;


    public PictureEditorState() {
        this.contentRect = new RectF();
        this.clipRect = new RectF();
        this.tempRect = new RectF();
        this.tempRect2 = new RectF();
        this.scale = 0f;
        this.flipped = true;
        this.rotation = 0f;
        this.savedRotation = 0f;
        this.rotationLocked = false;
        this.rotated = false;
        this.clipPath = new Path();
        this.clipState = new ClipController();
        this.editMode = EditMode.NONE;
        this.rotatedState = editMode == EditMode.CLIP;
        this.viewRect = new RectF();
        this.sized = false;
        this.stickers = new ArrayList<>();
        this.stickerOrder = new ArrayList<>();
        this.removedStickers = new ArrayList<>();
        this.pendingStickers = new ArrayList<>();
        this.matrix = new Matrix();
        // Replaced when it is missing or recycled, because a recycled bitmap can no longer be
        // drawn or measured.
        if (sharedBitmap == null || sharedBitmap.isRecycled()) {
            sharedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        }
        this.bitmap = sharedBitmap;
        EditMode expected = EditMode.CLIP;
        if (editMode == expected) {
            if (clipPaint == null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(-872415232);
                paint.setStyle(Paint.Style.FILL);
                this.clipPaint = paint;
            }
        }
        this.clipPath.setFillType(Path.FillType.WINDING);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The corner radius equals the stroke width of 14, which rounds the path's joins.
        this.strokePaint.setStrokeWidth(14f);
        this.strokePaint.setColor(Color.RED);
        this.strokePaint.setPathEffect(new CornerPathEffect(14f));
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Draws stickers, skipping those with p set and the selected one. Unless skipClip is set,
     * drawing is clipped to the rotated clip area, or to the whole content when clipState.clipping is
     * set. The selected sticker is drawn last, after restore, so it is on top and unclipped.
     */
    public final void drawStickers(Canvas canvas, boolean skipClip) {
        ArrayList stickers = this.stickers;
        // With no stickers and no selection, nothing is drawn and no canvas save is made.
        if (!stickers.isEmpty() || this.selectedSticker != null) {
            if (!skipClip) {
                canvas.save();
                float rotation = this.rotation;
                RectF clipRect = this.clipRect;
                float centerX = clipRect.centerX();
                float centerY = clipRect.centerY();
                Matrix matrix = this.matrix;
                // The clip rectangle is rotated about its own center and its axis-aligned bounds
                // are used, so the clip covers the whole rotated area.
                matrix.setRotate(rotation, centerX, centerY);
                RectF fullBounds = this.contentRect;
                ClipController controller = this.clipState;
                if (controller.clipping) {
                    clipRect = fullBounds;
                }
                RectF dest = this.tempRect;
                matrix.mapRect(dest, clipRect);
                canvas.clipRect(dest);
            }
            // Measured after clipping, so each sticker's c call receives the height of the clipped
            // area.
            Rect bounds = canvas.getClipBounds();
            int height = bounds.height();
            Iterator it = stickers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                StickerItem stickerItem = (StickerItem) it.next();
                if (((StickerView) stickerItem).p || stickerItem.equals(this.selectedSticker)) {
                    continue;
                } else {
                    ((StickerView) stickerItem).c(canvas, height);
                }
            }
            // Restores only when a save was made above, which keeps the canvas save stack
            // balanced.
            if (!skipClip) {
                canvas.restore();
            }
            StickerView selectedSticker = this.selectedSticker;
            if (selectedSticker != null) {
                selectedSticker.c(canvas, height);
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Builds the mosaic source once, only in MOSAIC mode and only when a bitmap exists. Each side
     * is scaled to about a twelfth and kept at no less than 8, without filtering; e.g. 1200 by 60
     * becomes 100 by 8. Later calls do nothing while mosaicBitmap is set.
     */
    public final void prepareMosaic() {
        if (this.mosaicBitmap == null) {
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                EditMode mosicMode = EditMode.MOSAIC;
                if (editMode == mosicMode) {
                    int round = Math.round(bitmap.getWidth() / 12f);
                    int round2 = Math.round(this.bitmap.getHeight() / 12f);
                    int max = Math.max(round, 8);
                    int max2 = Math.max(round2, 8);
                    if (mosaicPaint == null) {
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setFilterBitmap(false);
                        // SRC_IN draws the source only where the destination already has alpha.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        this.mosaicPaint = paint;
                    }
                    this.mosaicBitmap = Bitmap.createScaledBitmap(this.bitmap, max, max2, false);
                }
            }
        }
    }

    /**
     * Ignores null. With p clear, the sticker goes back into the stickers list and stops being the
     * selection. With p set, p and l are cleared first, the sticker is invalidated, and the owning
     * view's state is called again with it.
     */
    public final void removeSticker(StickerItem sticker) {
        if (sticker != null) {
            StickerView tile = (StickerView) sticker;
            boolean removed = tile.p;
            if (!removed) {
                ArrayList stickers = this.stickers;
                // The contains check keeps a sticker from being listed twice.
                if (!stickers.contains(sticker)) {
                    stickers.add(sticker);
                }
                if (this.selectedSticker == sticker) {
                    this.selectedSticker = null;
                    return;
                }
                return;
            }
            if (removed) {
                tile.p = false;
                tile.l = null;
                tile.invalidate();
                PictureEditView editView = tile.n;
                if (editView != null) {
                    PictureEditorState pictureEditorState = editView.b;
                    // p was cleared just above, so this call takes the first branch and ends
                    // instead of recursing again.
                    pictureEditorState.removeSticker(tile);
                    editView.invalidate();
                }
            }
        }
    }

    /**
     * Ignores a zero width or height. On the first sized call, contentRect and clipRect take the
     * bitmap size, then are scaled uniformly to fit and centered in the view. For example, a 200
     * by 100 bitmap in a 400 by 400 view gets factor min(2, 4) = 2 and ends as 400 by 200,
     * centered. Later calls only translate both rectangles so the clip center meets the view
     * center.
     */
    public final void resizeClip(float width, float height) {
        if (width != 0.0f && height != 0.0f) {
            RectF viewRect = this.viewRect;
            viewRect.set(0.0f, 0.0f, width, height);
            ClipController clipState = this.clipState;
            RectF contentRect = this.contentRect;
            Matrix matrix = this.matrix;
            RectF clipRect = this.clipRect;
            if (!this.sized) {
                contentRect.set(0.0f, 0.0f, this.bitmap.getWidth(), this.bitmap.getHeight());
                clipRect.set(contentRect);
                clipState.setWindowSize(width, height);
                // An empty clipRect leaves sized false, so the next call tries the fit again.
                if (!clipRect.isEmpty()) {
                    if (!clipRect.isEmpty()) {
                        float min = Math.min(viewRect.width() / clipRect.width(), viewRect.height() / clipRect.height());
                        // Scaling about the clip center and then translating by the center
                        // difference keeps the fitted result centered wherever the bitmap rect
                        // started.
                        matrix.setScale(min, min, clipRect.centerX(), clipRect.centerY());
                        matrix.postTranslate(viewRect.centerX() - clipRect.centerX(), viewRect.centerY() - clipRect.centerY());
                        matrix.mapRect(contentRect);
                        matrix.mapRect(clipRect);
                    }
                    this.sized = true;
                    if (this.editMode == EditMode.CLIP) {
                        // In clip mode the controller's frame is reset to the freshly fitted clip
                        // and the saved rotation.
                        clipState.resetFrame(clipRect, this.savedRotation);
                    }
                }
            } else {
                matrix.setTranslate(viewRect.centerX() - clipRect.centerX(), viewRect.centerY() - clipRect.centerY());
                matrix.mapRect(contentRect);
                matrix.mapRect(clipRect);
            }
            // The window size is pushed to the controller on every call with a nonzero size,
            // including calls that only recenter.
            clipState.setWindowSize(width, height);
        }
    }

    /**
     * The current selection is first passed to removeSticker. The new sticker becomes the
     * selection and leaves the list only if its p is set. Otherwise its e is called and the
     * selection stays as removeSticker left it.
     */
    public final void selectSticker(StickerView sticker) {
        this.removeSticker(this.selectedSticker);
        if (sticker.p) {
            this.selectedSticker = sticker;
            this.stickers.remove(sticker);
        } else {
            sticker.e();
        }
    }

    /**
     * Does nothing when state is unchanged. Switching to true rotates each listed sticker by
     * -rotation about the clip center, and switching to false rotates it by savedRotation. Each
     * frame is mapped to its rotated bounds and the sticker's angle grows by the same amount. The
     * sticker is then placed so that its pivot sits at the frame center. Only stickers in the list
     * are moved.
     */
    public final void setRotatedState(boolean state) {
        if (state != this.rotatedState) {
            float rotation;
            if (state) {
                rotation = -this.rotation;
            } else {
                rotation = this.savedRotation;
            }
            RectF clipRect = this.clipRect;
            float centerX = clipRect.centerX();
            float centerY = clipRect.centerY();
            Matrix matrix = this.matrix;
            matrix.setRotate(rotation, centerX, centerY);
            ArrayList stickers = this.stickers;
            Iterator it = stickers.iterator();
            while (it.hasNext()) {
                StickerItem stickerItem = (StickerItem) it.next();
                matrix.mapRect(stickerItem.getFrame());
                stickerItem.setRotation(stickerItem.getRotation() + rotation);
                stickerItem.setX(stickerItem.getFrame().centerX() - stickerItem.getPivotX());
                stickerItem.setY(stickerItem.getFrame().centerY() - stickerItem.getPivotY());
            }
            this.rotatedState = state;
        }
    }

    /**
     * For example, a contentRect 400 wide over a 200-wide bitmap gives 2. The result is 0 before
     * the first fit, since contentRect starts empty.
     */
    public final float getScale() {
        return this.contentRect.width() / this.bitmap.getWidth();
    }

    /**
     * Offsets the controller's frame by the scroll, rotates it by -rotation about the clip center
     * and writes those bounds into clipRect. The returned translation is the center shift caused
     * by that rotation plus the scroll, so at rotation 0 it equals the scroll. Scale and rotation
     * are taken from the current state.
     */
    public final ViewTransform buildClipTransform(float scrollX, float scrollY) {
        ClipController clipState = this.clipState;
        RectF cropBounds = clipState.frame;
        RectF copy = new RectF(cropBounds);
        copy.offset(scrollX, scrollY);

        float rotation = -this.rotation;
        RectF clipRect = this.clipRect;
        float centerX = clipRect.centerX();
        float centerY = clipRect.centerY();

        Matrix matrix = this.matrix;
        matrix.setRotate(rotation, centerX, centerY);
        matrix.mapRect(clipRect, copy);

        float centerX2 = clipRect.centerX();
        RectF originalRect = copy;
        float centerX3 = originalRect.centerX();
        float translationX = centerX2 - centerX3 + scrollX;
        float translationY = clipRect.centerY() - originalRect.centerY() + scrollY;

        return new ViewTransform(translationX, translationY, this.getScale(), this.rotation);
    }

    /**
     * A factor of exactly 1 does nothing. Content, clip and stickers are scaled about the given
     * point, with the scale capped at 12 times the view-width-to-bitmap-width ratio. For example,
     * a 1080-wide view and a 540-wide bitmap give a cap of 24, so at scale 20 a factor of 1.5 is
     * cut to 1.2.
     */
    public final void zoomStickers(float factor, float centerX, float centerY) {
        if (factor != 1.0f) {
            RectF clipRect = this.clipRect;
            boolean large = Math.max(clipRect.width(), clipRect.height()) >= 10000.0f;
            boolean small = Math.min(clipRect.width(), clipRect.height()) <= 360.0f;
            if (large || small) {
                // For clips with a side of at least 10000 or at most 360, only half of the change
                // is made.
                factor = 1.0f + (factor - 1.0f) / 2.0f;
            }
            float minScale = this.getScale() * factor;
            RectF viewRect = this.viewRect;
            float viewW = viewRect.width();
            float bitmapW = this.bitmap.getWidth();
            if (minScale > viewW / bitmapW * 12.0f) {
                viewW = viewRect.width();
                bitmapW = this.bitmap.getWidth();
                minScale = viewW / bitmapW * 12.0f;
                float currentScale = this.getScale();
                factor = minScale / currentScale;
                // Already at the cap, so nothing changes.
                if (factor == 1.0f) {
                    return;
                }
            }
            Matrix matrix = this.matrix;
            matrix.setScale(factor, factor, centerX, centerY);
            RectF contentRect = this.contentRect;
            matrix.mapRect(contentRect);
            matrix.mapRect(clipRect);
            boolean contains = contentRect.contains(clipRect);
            ArrayList stickers = this.stickers;
            for (StickerItem stickerItem : (ArrayList<StickerItem>) stickers) {
                // The selected sticker is skipped here and scaled once afterwards, so it is never
                // scaled twice.
                if (!stickerItem.equals(this.selectedSticker)) {
                    ((StickerView) stickerItem).d(factor, matrix);
                }
            }
            StickerView selected = this.selectedSticker;
            if (selected != null) {
                selected.d(factor, matrix);
            }
        }
    }

}
