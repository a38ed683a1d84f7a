/*
 * Draws the image view's content into an offscreen layer, then draws a subclass-supplied bitmap
 * over it with DST_IN, so the image stays visible only where that bitmap has alpha. The mask is
 * built lazily on the first draw after construction or after a size change, because onSizeChanged
 * drops the cached one.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its drawable only where the mask from createMask() is opaque. The mask
 * is made again when the view's size changes.
 */
public abstract class MaskedImage extends AppCompatImageView {
  /**
   * DST_IN scales each drawn image pixel by the mask's alpha at that point: a transparent mask
   * pixel removes it, and a half-opaque one halves it.
   */
  private static final PorterDuffXfermode MASK_MODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Bitmap mask;

  public MaskedImage(Context context) {
    super(context);
  }

  public MaskedImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public abstract Bitmap createMask();

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    mask = null;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    if (drawable == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    if (mask == null) {
      mask = createMask();
    }
    // The offscreen layer lets DST_IN combine the mask with this view's drawing alone; on the
    // shared canvas it would also cut away whatever lies behind the view.
    int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
    super.onDraw(canvas);
    paint.setXfermode(MASK_MODE);
    canvas.drawBitmap(mask, 0, 0, paint);
    // Cleared so the shared paint carries no transfer mode into the next draw.
    paint.setXfermode(null);
    canvas.restoreToCount(layer);
  }
}
