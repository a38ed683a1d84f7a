/*
 * Supplies MaskedImage with a mask that is a filled, anti-aliased black oval drawn inside the
 * view's bounds. It gives a circle when width equals height and an ellipse otherwise. The mask
 * bitmap takes the view's current size, so createMask needs the view to be laid out:
 * Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

  public CircularImage(Context context) {
    super(context);
  }

  public CircularImage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircularImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public Bitmap createMask() {
    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(mask);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    paint.setColor(Color.BLACK);

    float width = getWidth(),
        height = getHeight();

    canvas.drawOval(new RectF(0, 0, width, height), paint);

    return mask;
  }

}
