package com.calretro.editor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calretro.editor.EditMode;
import com.calretro.editor.clip.Anchor;
import com.calretro.editor.clip.ClipStyle;
import com.calretro.editor.ui.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.drawing.model.ItemState;
import app.drawing.model.PathStroke;
import app.editor.PictureEditorState;
import paint.OnSaveListener;
import path.OnPathListener;

/**
 * The picture editor's canvas. It shows the picture fitted to the view, turned by the state's
 * rotation about the clip's centre and cut to the clip; pen and mosaic strokes are kept in picture
 * pixels, so that saving draws them on the picture itself. In CLIP mode the whole picture shows,
 * with the clip frame (the clip state's frame, in view coordinates) whose edges a finger moves.
 */
public class PictureEditView extends View {
    /** The mode before clipping began; the clip's done and cancel return to it. */
    public EditMode a = EditMode.NONE;
    /** The picture, its place in the view, its clip and rotation, and the text laid on it. */
    public final PictureEditorState b = new PictureEditorState();

    public final ArrayList<PathStroke> strokes = new ArrayList<>();
    public final ArrayList<Integer> strokeColors = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ClipStyle clipStyle = new ClipStyle();
    public OnPathListener pathListener;
    public int penColor = Color.RED;
    public PathStroke stroke;
    public float lastX, lastY;
    /** The clip, picture place and rotation as they were when clipping began, for cancel. */
    public final RectF savedClip = new RectF();
    public final RectF savedContent = new RectF();
    public float savedRotation;

    public PictureEditView(Context context) {
        super(context);
    }

    public PictureEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditMode getMode() {
        return b.editMode;
    }

    /**
     * Entering CLIP keeps the mode it left in a and what cancel restores, and puts the frame on
     * the clip as it shows; MOSAIC makes the coarse copy of the picture that its strokes reveal.
     */
    public void setMode(EditMode mode) {
        EditMode old = b.editMode;
        if (mode == old) {
            return;
        }
        if (mode == EditMode.CLIP) {
            a = old;
            savedClip.set(b.clipRect);
            savedContent.set(b.contentRect);
            savedRotation = b.rotation;
            shownRect(b.clipRect, b.clipState.frame);
        }
        b.clipState.clipping = mode == EditMode.CLIP;
        b.editMode = mode;
        b.prepareMosaic();
        invalidate();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setOnPathListener(OnPathListener listener) {
        pathListener = listener;
    }

    /** A new picture: its strokes and text go, and it is fitted to the view again. */
    public void setImageBitmap(Bitmap bitmap) {
        b.bitmap = bitmap;
        b.mosaicBitmap = null;
        b.sized = false;
        b.rotation = 0f;
        b.stickers.clear();
        strokes.clear();
        strokeColors.clear();
        b.resizeClip(getWidth(), getHeight());
        b.prepareMosaic();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        b.resizeClip(w, h);
        e();
    }

    /** Lays the text of state.title on the middle of the clip, in the pen's colour. */
    public void a(ItemState state) {
        if (state == null || state.title == null || state.title.isEmpty()) {
            return;
        }
        b.stickers.add(new StickerView(this, state.title, penColor, b.clipRect.centerX(), b.clipRect.centerY()));
        invalidate();
    }

    /** Cancels clipping: the clip, place and rotation go back, and the mode before it returns. */
    public void b() {
        if (b.editMode != EditMode.CLIP) {
            return;
        }
        b.clipRect.set(savedClip);
        b.contentRect.set(savedContent);
        b.rotation = savedRotation;
        setMode(a);
    }

    /** Turns the picture a quarter to the left; while clipping, the frame as moved so far is kept and turns with it. */
    public void c() {
        if (b.editMode == EditMode.CLIP) {
            b.buildClipTransform(getScrollX(), getScrollY());
        }
        b.rotation = (b.rotation + 270f) % 360f;
        e();
        if (b.editMode == EditMode.CLIP) {
            shownRect(b.clipRect, b.clipState.frame);
        }
        invalidate();
    }

    /** Fits the clip, as it shows turned, to the view and centres it (the picture moves with it). */
    public void e() {
        if (getWidth() == 0 || getHeight() == 0 || b.clipRect.isEmpty()) {
            return;
        }
        RectF shown = new RectF();
        shownRect(b.clipRect, shown);
        float factor = Math.min(getWidth() / shown.width(), getHeight() / shown.height());
        b.zoomStickers(factor, b.clipRect.centerX(), b.clipRect.centerY());
        float dx = getWidth() / 2f - b.clipRect.centerX();
        float dy = getHeight() / 2f - b.clipRect.centerY();
        b.contentRect.offset(dx, dy);
        b.clipRect.offset(dx, dy);
        for (Object sticker : b.stickers) {
            ((StickerView) sticker).frame.offset(dx, dy);
        }
        invalidate();
    }

    /** Resets the clip to the whole picture, unturned. */
    public void i() {
        b.clipRect.set(b.contentRect);
        b.rotation = 0f;
        e();
        if (b.editMode == EditMode.CLIP) {
            shownRect(b.clipRect, b.clipState.frame);
        }
        invalidate();
    }

    /**
     * Saves the edited picture: the clip of the picture at its own pixels, turned, with the strokes
     * and text on it, as a PNG in the cache folder, then tells listener the path.
     */
    public void j(OnSaveListener listener) {
        pictureMatrix(matrix);
        Matrix toPicture = new Matrix();
        matrix.invert(toPicture);
        RectF crop = new RectF();
        toPicture.mapRect(crop, b.clipRect);
        if (!crop.intersect(0, 0, b.bitmap.getWidth(), b.bitmap.getHeight())) {
            return;
        }
        boolean sideways = Math.round(b.rotation) % 180 != 0;
        int width = Math.max(1, Math.round(sideways ? crop.height() : crop.width()));
        int height = Math.max(1, Math.round(sideways ? crop.width() : crop.height()));
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate(b.rotation);
        canvas.translate(-crop.centerX(), -crop.centerY());
        drawPicture(canvas, 1f / b.getScale());
        canvas.concat(toPicture);
        canvas.rotate(-b.rotation, b.clipRect.centerX(), b.clipRect.centerY());
        b.drawStickers(canvas, true);
        File dir = new File(getContext().getCacheDir(), "picture_edit");
        dir.mkdirs();
        File file = new File(dir, "EDIT_" + System.currentTimeMillis() + ".png");
        try (OutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        listener.onSaved(file.getAbsolutePath());
    }

    /** Takes back the last pen or mosaic stroke. */
    public void l() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            strokeColors.remove(strokeColors.size() - 1);
            invalidate();
        }
    }

    /** Maps picture pixels to the picture's place in the view. */
    public void pictureMatrix(Matrix into) {
        into.setRectToRect(new RectF(0, 0, b.bitmap.getWidth(), b.bitmap.getHeight()), b.contentRect, Matrix.ScaleToFit.FILL);
    }

    /** The bounds of rect (view coordinates before turning) as it shows turned about the clip's centre. */
    public void shownRect(RectF rect, RectF into) {
        Matrix turn = new Matrix();
        turn.setRotate(b.rotation, b.clipRect.centerX(), b.clipRect.centerY());
        turn.mapRect(into, rect);
    }

    /** Draws the picture with its mosaic and pen strokes in picture pixels; lines are widthScale thick per view pixel. */
    public void drawPicture(Canvas canvas, float widthScale) {
        Bitmap bitmap = b.bitmap;
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (b.mosaicBitmap != null) {
            int layer = canvas.saveLayer(0, 0, bitmap.getWidth(), bitmap.getHeight(), null);
            paint.setColor(Color.BLACK);
            boolean any = false;
            for (PathStroke each : strokes) {
                if (each.mode == EditMode.MOSAIC) {
                    paint.setStrokeWidth(each.strokeWidth * widthScale);
                    canvas.drawPath(each.path, paint);
                    any = true;
                }
            }
            if (any) {
                canvas.drawBitmap(b.mosaicBitmap, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), b.mosaicPaint);
            }
            canvas.restoreToCount(layer);
        }
        for (int k = 0; k < strokes.size(); k++) {
            PathStroke each = strokes.get(k);
            if (each.mode == EditMode.DOODLE) {
                b.strokePaint.setColor(strokeColors.get(k));
                b.strokePaint.setStrokeWidth(each.strokeWidth * widthScale);
                canvas.drawPath(each.path, b.strokePaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean clipping = b.editMode == EditMode.CLIP;
        canvas.save();
        canvas.rotate(b.rotation, b.clipRect.centerX(), b.clipRect.centerY());
        if (!clipping) {
            canvas.clipRect(b.clipRect);
        }
        pictureMatrix(matrix);
        canvas.concat(matrix);
        drawPicture(canvas, 1f / b.getScale());
        canvas.restore();
        b.drawStickers(canvas, clipping);
        if (clipping) {
            RectF frame = b.clipState.frame;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(clipStyle.frameColor);
            paint.setStrokeWidth(clipStyle.frameWidth);
            canvas.drawRect(frame, paint);
        }
    }

    /**
     * DOODLE and MOSAIC draw a stroke under the finger (kept in picture pixels); CLIP moves the
     * frame's edges within reach of the finger, inside the picture. The pager behind keeps off
     * while a finger works here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EditMode mode = b.editMode;
        if (mode == EditMode.NONE) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                if (mode == EditMode.CLIP) {
                    b.anchor = Anchor.at(b.clipState.frame, x, y, clipStyle.cornerSize);
                } else {
                    float[] point = toPicture(x, y);
                    Path path = new Path();
                    path.moveTo(point[0], point[1]);
                    stroke = new PathStroke(path, mode, 0);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == EditMode.CLIP) {
                    if (b.anchor != null) {
                        RectF bounds = new RectF();
                        shownRect(b.contentRect, bounds);
                        b.anchor.move(bounds, b.clipState.frame, x - lastX, y - lastY, clipStyle.cornerSize * 2);
                    }
                } else if (stroke != null) {
                    float[] point = toPicture(x, y);
                    stroke.path.lineTo(point[0], point[1]);
                    if (!strokes.contains(stroke)) {
                        strokes.add(stroke);
                        strokeColors.add(penColor);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                b.anchor = null;
                stroke = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** A view point, turned back about the clip's centre, in picture pixels. */
    public float[] toPicture(float x, float y) {
        float[] point = {x, y};
        Matrix back = new Matrix();
        back.setRotate(-b.rotation, b.clipRect.centerX(), b.clipRect.centerY());
        back.mapPoints(point);
        pictureMatrix(matrix);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        return point;
    }
}
