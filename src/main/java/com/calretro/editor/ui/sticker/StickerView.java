package com.calretro.editor.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import com.calretro.editor.ui.PictureEditView;

import sticker.StickerItem;

/**
 * A line of text laid on the edited picture. The canvas draws it in its frame (canvas
 * coordinates); it is no child view of the canvas.
 */
public class StickerView extends View implements StickerItem {
    /** Whether it is lifted for editing: then the canvas draws it last and unclipped. */
    public boolean p;
    /** Where the finger that moves it went down; null while it rests. */
    public PointF l;
    /** The canvas it lies on. */
    public final PictureEditView n;
    public final String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF frame = new RectF();

    /** A text of the given colour, its line 48 px high, centred on (centerX, centerY). */
    public StickerView(PictureEditView canvas, String text, int color, float centerX, float centerY) {
        super(canvas.getContext());
        this.n = canvas;
        this.text = text;
        paint.setColor(color);
        paint.setTextSize(48f);
        float width = paint.measureText(text);
        frame.set(centerX - width / 2, centerY - 24f, centerX + width / 2, centerY + 24f);
    }

    @Override
    public RectF getFrame() {
        return frame;
    }

    /** Draws the text filling its frame's height, turned by its rotation about the frame's centre. */
    public void c(Canvas canvas, int clipHeight) {
        canvas.save();
        canvas.rotate(getRotation(), frame.centerX(), frame.centerY());
        paint.setTextSize(frame.height());
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = frame.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, frame.left, baseline, paint);
        canvas.restore();
    }

    /** Scales its frame with the canvas: matrix already holds the scale by factor. */
    public void d(float factor, Matrix matrix) {
        matrix.mapRect(frame);
    }

    /** Lifts it for editing and hands it to the canvas's selection. */
    public void e() {
        p = true;
        n.b.selectSticker(this);
        n.invalidate();
    }
}
