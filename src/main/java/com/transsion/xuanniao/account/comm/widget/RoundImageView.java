/*
 * An ImageView that draws its image clipped to a circle and outlines that circle with a 1-pixel
 * stroke.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.transsion.tecnospot.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //裁剪为圆形后绘制图片，再画一圈描边
    @Override
    public final void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Centre and radius use integer halves, and the radius follows the height: a 100 x 80 view
        // gives centre (50, 40) and radius 40.
        path.addCircle(w / 2, h / 2, h / 2, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the circle; the outline drawn
        // afterwards is clipped too, so only its inner half shows.
        canvas.clipPath(path);
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(getContext().getColor(R.color.xn_circle_bg));
        //这里根据项目需求换成需要的颜色
        canvas.drawPath(path, paint);
    }
}
