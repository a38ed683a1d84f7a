/*
 * Rotates a list of strings through a ViewFlipper, one TextView per string, while the view is
 * attached to a window. startFlipping sets running and posts flipTask once. Each run loads the
 * slide animations, shows the next child and reposts itself; stopFlipping or detaching removes the
 * pending task. The running and detached flags keep a second task from being posted, and attaching
 * restarts the cycle.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

import res.AnimRes;

/**
 * 描述：文字轮播控件
 */
public class TextBannerView extends RelativeLayout {
    public ViewFlipper viewFlipper;
    public List datas;
    /**
     * Milliseconds before the first flip; later flips wait this plus animDuration.
     */
    public int interval = 4000;// 广告条暂停时间
    public int animDuration = 600;// 广告条动画持续时间
    public boolean running;// 广告条轮播是否开始
    public boolean detached;// 是否已从窗口分离
    /**
     * -1 means no line limit. Any other value fixes the line count and ends overflowing text with
     * an ellipsis.
     */
    public int textLines = -1;
    public int textColor = 0xff000000;
    /**
     * Passed to TextView.setTextSize(float), so it is read as sp.
     */
    public int textSize = 12;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    // 广告条进入动画
    public final int inAnimRes = AnimRes.banner_bottom_in;

    // 广告条退出动画
    public final int outAnimRes = AnimRes.banner_top_out;

    /**
     * 自定义ItemClickListener接口
     */
    public interface OnItemClickListener {
    }

    public final AutoFlipTask flipTask = new AutoFlipTask();

    public void setItemOnClickListener(final OnItemClickListener listener) {
    }

    /**
     * 自定义Task
     */
    public class AutoFlipTask implements Runnable {
        /**
         * With the defaults, the first flip comes 4000ms after start and each later flip 4600ms
         * after the previous one. So each text rests about 4000ms after its 600ms slide.
         */
        @Override
        public void run() {
            // 是否开始轮播
            if (running) {
                // Animations are reloaded on each flip, so a changed animDuration applies from the
                // next flip.
                setAnimations(inAnimRes, outAnimRes);

                // 显示下一个
                viewFlipper.showNext();
                // 延时后再次执行
                postDelayed(this, interval + animDuration);
            } else { // 停止轮播
                stopFlipping();
            }
        }
    }

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 初始化广告条
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 属性
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        viewFlipper = new ViewFlipper(getContext());
        viewFlipper.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(viewFlipper);

        // Starts the timer during construction; with no children yet, showNext has nothing to show
        // until setDatas adds views.
        startFlipping();

        viewFlipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                viewFlipper.getDisplayedChild();
            }
        });
    }

    public final boolean isListEmpty(final List list) {
        return list == null || list.size() == 0;
    }

    public final boolean isListNotEmpty(final List list) {
        return !isListEmpty(list);
    }

    public void setDatas(final List<String> datas) {
        this.datas = datas;
        // Null or empty input returns before removeAllViews, so the previous texts stay on screen
        // although datas now holds the new value.
        if (!isListNotEmpty(datas)) {
            return;
        }
        viewFlipper.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            final TextView textView = new TextView(getContext());
            textView.setText((CharSequence) this.datas.get(i));
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setGravity(gravity);

            if (textLines != -1) {
                textView.setLines(textLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
            // Colour, size, gravity and line settings are read here, so setters called after
            // setDatas affect only the next call.
            viewFlipper.addView(textView, i);
        }
    }

    /**
     * 设置进入和退出动画
     *
     * @param inAnimResId
     * @param outAnimResId
     */
    public final void setAnimations(final int inAnimResId, final int outAnimResId) {
        // 进入动画init
        final Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        // 设置动画时长
        inAnim.setDuration(animDuration);
        // 设置进入动画
        viewFlipper.setInAnimation(inAnim);
        // 退出动画
        final Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        // 设置动画时长
        outAnim.setDuration(animDuration);
        // 设置退出动画
        viewFlipper.setOutAnimation(outAnim);
    }

    /**
     * 设置间隔
     *
     * @param interval
     */
    public void setInterval(final int interval) {
        // The pending task keeps its old delay; the new interval applies from the next repost.
        this.interval = interval;
    }

    /**
     * 开始
     */
    public void startFlipping() {
        // This is a no-op while already running or detached, which keeps a single flip task in the
        // queue.
        if (!running && !detached) {
            running = true;
            postDelayed(flipTask, interval);
        }
    }

    /**
     * 暂停
     */
    public void stopFlipping() {
        if (running) {
            removeCallbacks(flipTask);
            running = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        startFlipping();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stopFlipping();
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTextLines(final int lines) {
        this.textLines = lines;
    }

    public void setMGravity(final int g) {
        this.gravity = g;
    }
}
