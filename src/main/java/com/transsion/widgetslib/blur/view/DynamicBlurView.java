/*
 * Draws a blurred copy of another view inside its own bounds, as if the blur showed through from
 * behind. updateBlur renders the target into a downsampled bitmap through a scaled canvas, shifted
 * by the two views' screen positions and the offsets, and passes it to the blur engine. onDraw
 * scales the result back up by downsampleFactor, and draw clips it to rounded corners when
 * cornerRadius is set. Setters chain by returning this; radius, mode and scale reach the engine at
 * the next prepareBuffers. With autoUpdate on, every onDraw re-renders; otherwise refresh or a
 * drag renders the blur on demand.
 */
package com.transsion.widgetslib.blur.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import lib.widgets.ui.blur.Blur;
import lib.widgets.ui.blur.engine.BlurEngine;

public class DynamicBlurView extends android.view.View {

    public View blurredView;// View to be blurred
    public BlurEngine blurEngine;

    public Bitmap sourceBitmap; // origin bitmap : draw blurredView view to this bitmap
    public Canvas canvas; // canvas to draw on : draw blurredView before blur
    public Bitmap blurredBitmap; // result of blurring sourceBitmap
    public float blurScale = 1.0F;
    public int blurRadius = 2;
    public int engineType = 1001;
    public int offsetX = 0;
    public int offsetY = 0;
    public int cornerRadius = 0;
    public int blurMode = 0;
    public int downsampleFactor = 4;
    /**
     * Reused on each draw; rewind keeps its storage rather than allocating a new path per frame.
     */
    public final Path clipPath = new Path();
    public boolean draggable = false;
    public boolean autoUpdate = false;

    /**
     * Scratch arrays for getLocationOnScreen, reused so updates allocate nothing.
     */
    public final int[] blurredViewLocation = new int[2];
    public final int[] selfLocation = new int[2];
    /**
     * Last raw touch position, the reference point for each drag delta.
     */
    public float touchX;
    public float touchY;

    public DynamicBlurView(Context context) {
        super(context);
        initEngine(context);
    }

    public DynamicBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEngine(context);
    }

    private void initEngine(Context context) {
        // Built once from engineType's initial value; changing engineType afterwards has no
        // effect, and setBlurEngine is the way to swap engines.
        blurEngine = Blur.with(context)
                .setEngineType(engineType)
                .build();
    }

    /**
     * Pushes current settings into the engine, then makes sure sourceBitmap and canvas match the
     * downsampled size; returns false when no buffer can be made.
     */
    private boolean prepareBuffers() {
        final int width = getWidth();
        final int height = getHeight();

        if (blurEngine != null) {
            blurEngine.setRadius(blurRadius);
            blurEngine.setMode(blurMode);
            blurEngine.setScale(blurScale);
        }


        // Rounds up so no edge pixels are lost, e.g. width 1081 with factor 4 gives ceil(270.25) =
        // 271.
        int scaledWidth = (int) Math.ceil(width / (float) downsampleFactor);
        int scaledHeight = (int) Math.ceil(height / (float) downsampleFactor);

        // Only a zero-size view fails here, such as before layout.
        if (scaledWidth < 1 || scaledHeight < 1) {
            return false;
        }

        boolean sourceNeedInit = false;
        if (sourceBitmap == null) {// init sourceBitmap
            sourceBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            sourceNeedInit = true;
        } else if (scaledWidth != sourceBitmap.getWidth() || scaledHeight != sourceBitmap.getHeight()) {
            if (!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
                sourceBitmap = null;
            }
            sourceBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            sourceNeedInit = true;
        }

        if (sourceBitmap == null) {
            return false;
        }

        // The canvas is rebuilt only for a new bitmap; its 1/downsampleFactor scale lets
        // blurredView draw in full-size coordinates into the small bitmap.
        if (sourceNeedInit) {
            canvas = new Canvas(sourceBitmap);
            canvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
        }

        return canvas != null;
    }


    public DynamicBlurView release() {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        // The identity check covers an engine that returned sourceBitmap itself, so one bitmap is
        // not recycled twice.
        if (blurredBitmap != null && blurredBitmap != sourceBitmap && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
        blurredView = null;
        return this;
    }

    public DynamicBlurView setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Rounded clipping applies only from Android O; earlier versions draw square corners.
        if (cornerRadius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            clipPath.rewind();
            clipPath.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }


    public DynamicBlurView setBlurRadius(int radius) {
        blurRadius = radius;
        return this;
    }

    public DynamicBlurView setBlurEngine(BlurEngine engine) {
        if (engine != null) {
            blurEngine = engine;
        }
        return this;
    }

    public DynamicBlurView setBlurMode(int mode) {
        // Negative modes are ignored and the previous mode stays.
        if (mode >= 0) {
            blurMode = mode;
        }
        return this;
    }

    public DynamicBlurView setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        return this;
    }

    public DynamicBlurView setDownsampleFactor(int factor) {
        // Factors below 1 are ignored; 1 means full resolution.
        if (factor >= 1) {
            downsampleFactor = factor;
        }
        return this;
    }

    public DynamicBlurView setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public DynamicBlurView setCornerRadius(int radius) {
        // Negative radii are ignored; 0 disables clipping in draw.
        if (radius >= 0) {
            cornerRadius = radius;
        }
        return this;
    }

    public DynamicBlurView setOffsetX(int offset) {
        this.offsetX = offset;
        return this;
    }

    public DynamicBlurView setOffsetY(int offset) {
        this.offsetY = offset;
        return this;
    }

    public DynamicBlurView updateBlur() {
        boolean changed = prepareBuffers();
        final View blurredView = this.blurredView;
        final Bitmap sourceBitmap = this.sourceBitmap;
        final Canvas canvas = this.canvas;
        // Without ready buffers or a target view, nothing is rendered and the previous
        // blurredBitmap is kept.
        if (changed && blurredView != null && sourceBitmap != null && canvas != null) {
            // A plain color background pre-fills the bitmap; else uncovered areas stay transparent.
            if (blurredView.getBackground() != null && blurredView.getBackground() instanceof ColorDrawable) {
                sourceBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
            } else {
                sourceBitmap.eraseColor(Color.TRANSPARENT);
            }
            int saveCount = canvas.save();
            blurredView.getLocationOnScreen(blurredViewLocation);
            getLocationOnScreen(selfLocation);

            // Places the target where it sits relative to this view, minus the offsets; e.g.
            // target at screen y 200, this view at y 500, offsetY 0 gives translate(0, -300), so
            // the part behind this view lands at the bitmap origin. The canvas's downscale applies
            // on top.
            canvas.translate(blurredViewLocation[0] - selfLocation[0] - offsetX, blurredViewLocation[1] - selfLocation[1] - offsetY);
            blurredView.draw(canvas);
            // Restoring keeps only the base downscale for the next update.
            canvas.restoreToCount(saveCount);

            // The old result is recycled before replacement, unless it is sourceBitmap, which is
            // reused.
            if (blurredBitmap != null && blurredBitmap != this.sourceBitmap && !blurredBitmap.isRecycled()) {
                blurredBitmap.recycle();
            }

            blurredBitmap = blurEngine.blur(sourceBitmap);
        }
        return this;
    }

    /**
     * With autoUpdate on, onDraw re-renders anyway, so invalidating is enough.
     */
    public DynamicBlurView refresh() {
        if (!autoUpdate) {
            updateBlur();
        }

        invalidate();
        return this;
    }


    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Renders when no usable result exists or autoUpdate asks for a fresh frame.
        if (blurredBitmap == null || blurredBitmap.isRecycled() || autoUpdate) {
            updateBlur();
        }

        Bitmap prepared = blurredBitmap;
        if (prepared != null && !prepared.isRecycled()) {
            int saveCount = canvas.save();
            // Scales back up, e.g. a 271-pixel-wide bitmap with factor 4 covers 1084 pixels.
            canvas.scale(downsampleFactor, downsampleFactor);
            canvas.drawBitmap(prepared, 0, 0, null);
            canvas.restoreToCount(saveCount);

            // Recycling after drawing means the next onDraw finds the result recycled and renders
            // again.
            if (prepared != sourceBitmap && !prepared.isRecycled()) {
                prepared.recycle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggable) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    // Returning true on down keeps the move events coming to this view.
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    float deltaX = event.getRawX() - touchX;
                    float deltaY = event.getRawY() - touchY;
                    // Moves the view by the raw delta, then resets the reference so the next move
                    // is measured from here.
                    offsetLeftAndRight((int) deltaX);
                    offsetTopAndBottom((int) deltaY);
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    if (!autoUpdate) {
                        updateBlur();
                    }
                    invalidate();
                    break;
                }
                default:
                    break;
            }
        }
        // When not draggable, and after moves and other actions, normal View touch handling
        // decides the return value.
        return super.onTouchEvent(event);
    }

}
